/*
 * Deletes the saved-game databases when the device language differs from the one stored on the
 * previous check, warns with a toast, then stores the current language.
 */
package com.garnevan.jordi.perrosbo.utils

import android.content.Context
import android.widget.Toast
import com.garnevan.jordi.perrosbo.R
import java.util.Locale

object LanguageChangeManager {

    fun checkAndResetSavedGamesOnLanguageChange(context: Context) {
        val currentLanguage = Locale.getDefault().language
        val sharedPref = context.getSharedPreferences("app_general_settings", Context.MODE_PRIVATE)
        val lastUsedLanguage = sharedPref.getString("last_used_language", null)

        // A null stored value means no earlier check, so nothing is deleted. For example, stored
        // "es" and current "en" triggers the reset.
        if (lastUsedLanguage != null && lastUsedLanguage != currentLanguage) {
            clearSavedGameDatabases(context)
            Toast.makeText(
                context,
                context.getString(R.string.language_change_detected_save_game_progress_has_been_reset),
                Toast.LENGTH_LONG
            ).show()
        }
        // The language is written on every call, first run included, so the next call compares
        // against it.
        with(sharedPref.edit()) {
            putString("last_used_language", currentLanguage)
            apply()
        }
    }

    private fun clearSavedGameDatabases(context: Context) {
        context.deleteDatabase("BOTONAb")
        context.deleteDatabase("BOTONA4TEXTSavedb")
        context.deleteDatabase("BOTONASIXb")
        context.deleteDatabase("BOTONA6TEXTSavedb")
        context.deleteDatabase("BUTTONASpellsSavedb")
    }
}
