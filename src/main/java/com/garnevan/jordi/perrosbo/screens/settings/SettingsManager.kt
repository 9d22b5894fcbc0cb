package com.garnevan.jordi.perrosbo.screens.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

// The app's one preferences DataStore for the process.
private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

fun Context.getDataStore(): DataStore<Preferences> = applicationContext.settingsDataStore

/**
 * Wraps the DataStore<Preferences> from context.getDataStore(): settingsFlow reads every setting
 * at once, and each setter writes a single key.
 */
class SettingsManager(context: Context) {

    private val dataStore: DataStore<Preferences> = context.getDataStore()


    // Lee el flujo de datos en crudo del DataStore
    val settingsFlow: Flow<UserPreferences> = dataStore.data
        .catch { exception ->
            // Si hay un error de lectura, se emiten preferencias vacías, lo que usará los valores por defecto.
            // Cualquier otro error se relanza.
            if (exception is IOException) {
                // Emitting emptyPreferences() keeps the flow alive after a read failure: every key
                // then reads as missing, which gives the default theme and true for every flag.
                emit(emptyPreferences())
            } else {
                // Errors other than IOException are rethrown, so they end the flow for the
                // collector instead of being hidden behind default values.
                throw exception
            }
        }
        .map { preferences ->
            // Mapea las Preferences a nuestro objeto UserPreferences

            // 1. Mapeo seguro del Tema
            val theme = try {
                // Intenta obtener el nombre guardado y convertirlo al enum
                preferences[KEY_THEME]?.let { AppsThemes.valueOf(it) } ?: DEFAULT_THEME
            } catch (e: IllegalArgumentException) {
                // Si el nombre guardado no existe en el enum,
                // usamos el tema por defecto.
                DEFAULT_THEME
            }

            // 2. Mapeo de los valores Boolean, usando el valor guardado o el default
            UserPreferences(
                theme = theme,
                isSfxEnabledFourImages = preferences[KEY_SFX_FOUR_IMAGES] ?: true,
                isVoiceEnabledFourImages = preferences[IS_VOICE_ENABLED_FOUR_IMAGES] ?: true,
                isSfxEnabledSixImages = preferences[KEY_SFX_SIX_IMAGES] ?: true,
                isVoiceEnabledSixImages = preferences[IS_VOICE_ENABLED_SIX_IMAGES] ?: true,
                isSfxEnabledFourNames = preferences[KEY_SFX_FOUR_NAMES] ?: true,
                isSfxEnabledSixNames = preferences[KEY_SFX_SIX_NAMES] ?: true,
                isSfxEnabledSpells = preferences[KEY_SFX_SPELLS] ?: true,
            )
        }

    // --- Funciones para Establecer (Actualizar) la Configuración ---

    // Guarda un nuevo tema (usa el nombre del enum como String)
    suspend fun setTheme(theme: AppsThemes) {
        // The theme is stored under its enum name, so renaming an AppsThemes constant makes saved
        // values fail valueOf and read back as the default theme.
        dataStore.edit { preferences ->
            preferences[KEY_THEME] = theme.name
        }
    }

    // Guarda un nuevo estado de SFX
    suspend fun setSfxEnabledFourImages(isEnabled: Boolean) {
        // Each setter runs as one DataStore edit transaction, so only this key changes and
        // settingsFlow emits the updated UserPreferences.
        dataStore.edit { preferences ->
            preferences[KEY_SFX_FOUR_IMAGES] = isEnabled
        }
    }

    suspend fun setVoiceEnabledFourImages(isEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_VOICE_ENABLED_FOUR_IMAGES] = isEnabled
        }
    }

    suspend fun setSfxEnabledSixImages(isEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[KEY_SFX_SIX_IMAGES] = isEnabled
        }
    }

    suspend fun setVoiceEnabledSixImages(isEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_VOICE_ENABLED_SIX_IMAGES] = isEnabled
        }
    }

    suspend fun setSfxEnabledFourNames(isEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[KEY_SFX_FOUR_NAMES] = isEnabled
        }
    }

    suspend fun setSfxEnabledSixNames(isEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[KEY_SFX_SIX_NAMES] = isEnabled
        }
    }

    suspend fun setSfxEnabledSpells(isEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[KEY_SFX_SPELLS] = isEnabled
        }
    }

    // Función para resetear a valores por defecto
    suspend fun resetToDefaults() {
        dataStore.edit { preferences ->
            preferences.clear() // Borra todas las preferencias guardadas
            // clear() leaves the store empty, and each default is then written back explicitly, so
            // after a reset every key holds a stored value instead of falling back to the ?:
            // defaults in settingsFlow.
            preferences[KEY_THEME] = DEFAULT_THEME.name
            preferences[KEY_SFX_FOUR_IMAGES] = DEFAULT_IS_SFX_ENABLED_FOUR_IMAGES
            preferences[IS_VOICE_ENABLED_FOUR_IMAGES] = DEFAULT_IS_VOICE_ENABLED_FOUR_IMAGES
            preferences[KEY_SFX_SIX_IMAGES] = DEFAULT_IS_SFX_ENABLED_SIX_IMAGES
            preferences[IS_VOICE_ENABLED_SIX_IMAGES] = DEFAULT_IS_VOICE_ENABLED_SIX_IMAGES
            preferences[KEY_SFX_FOUR_NAMES] = DEFAULT_IS_SFX_ENABLED_FOUR_NAMES
            preferences[KEY_SFX_SIX_NAMES] = DEFAULT_IS_SFX_ENABLED_SIX_NAMES
            preferences[KEY_SFX_SPELLS] = DEFAULT_IS_SFX_ENABLED_SPELLS
        }
    }

    /**
     * Keys are public so other code can reach the same entries, while the defaults stay private to
     * this class.
     */
    companion object {

        // Clave para el tema (se guarda como String)
        val KEY_THEME = stringPreferencesKey("theme")
        /**
         * Changing a key string orphans values already saved under the old string, and those
         * settings revert to their defaults.
         */
        val KEY_SFX_FOUR_IMAGES = booleanPreferencesKey("sfx_enabled_four_images")
        val IS_VOICE_ENABLED_FOUR_IMAGES = booleanPreferencesKey("is_voice_enabled_four_images")
        val KEY_SFX_SIX_IMAGES = booleanPreferencesKey("sfx_enabled_six_images")
        val IS_VOICE_ENABLED_SIX_IMAGES = booleanPreferencesKey("is_voice_enabled_six_images")
        val KEY_SFX_FOUR_NAMES = booleanPreferencesKey("sfx_enabled_four_names")
        val KEY_SFX_SIX_NAMES = booleanPreferencesKey("sfx_enabled_six_names")
        val KEY_SFX_SPELLS = booleanPreferencesKey("sfx_enabled_spells")

        // Valores por Defecto
        private val DEFAULT_THEME = AppsThemes.Claro
        /**
         * Each true here must match the matching "?: true" fallback in settingsFlow, or a missing
         * key and a reset would give different results.
         */
        private const val DEFAULT_IS_SFX_ENABLED_FOUR_IMAGES = true
        private const val DEFAULT_IS_VOICE_ENABLED_FOUR_IMAGES = true
        private const val DEFAULT_IS_SFX_ENABLED_SIX_IMAGES = true
        private const val DEFAULT_IS_VOICE_ENABLED_SIX_IMAGES = true
        private const val DEFAULT_IS_SFX_ENABLED_FOUR_NAMES = true
        private const val DEFAULT_IS_SFX_ENABLED_SIX_NAMES = true
        private const val DEFAULT_IS_SFX_ENABLED_SPELLS = true
    }



}
