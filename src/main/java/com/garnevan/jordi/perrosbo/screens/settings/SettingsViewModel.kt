/*
 * Connects the settings screen to SettingsManager: settingsState mirrors
 * settingsManager.settingsFlow, isLoading reports whether that flow has produced a value yet, and
 * each setter forwards one change to the manager. Every setter and resetSettings launches in
 * viewModelScope and returns the Job, so pending writes are cancelled when the ViewModel is
 * cleared.
 */
package com.garnevan.jordi.perrosbo.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * settingsState gives collectors the hard-coded initialValue until settingsFlow first emits, and
 * isLoading is what tells that placeholder apart from the stored preferences.
 */
class SettingsViewModel(private val settingsManager: SettingsManager) : ViewModel() {

    // Estado de carga inicial
    private val _isLoading = MutableStateFlow(true)
    /**
     * Starts true and is only ever set to false, once, by the init block.
     */
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // ESTADO DEL FLUJO DE CONFIGURACIÓN
    val settingsState: StateFlow<UserPreferences> = settingsManager.settingsFlow
        .stateIn(
            scope = viewModelScope,
            // Detiene la recolección de la upstream flow 5 segundos después de que el último suscriptor se desconecta
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = UserPreferences( // Valor inicial
                theme = AppsThemes.Claro,
                isSfxEnabledFourImages = true,
                isVoiceEnabledFourImages = true,
                isSfxEnabledSixImages = true,
                isVoiceEnabledSixImages = true,
                isSfxEnabledFourNames = true,
                isSfxEnabledSixNames = true,
                isSfxEnabledSpells = true
            )
        )

    init {
        //Marcar como cargado la primera vez que llega un valor
        viewModelScope.launch {
            // Collects settingsFlow separately from settingsState's WhileSubscribed sharing and
            // suspends until the first emission; if the flow never emits, isLoading stays true.
            settingsManager.settingsFlow.first()
            _isLoading.value = false
        }
    }

    // --- FUNCIONES PARA MODIFICAR LA CONFIGURACIÓN ---
    fun setTheme(theme: AppsThemes) = viewModelScope.launch {
        // Setters never write settingsState themselves; the new value shows up only when
        // settingsFlow emits after the manager stores it.
        settingsManager.setTheme(theme)
    }

    fun setSfxEnabledFourImages(isEnabled: Boolean) = viewModelScope.launch {
        settingsManager.setSfxEnabledFourImages(isEnabled)
    }

    fun setVoiceEnabledFourImages(isEnabled: Boolean) = viewModelScope.launch {
        settingsManager.setVoiceEnabledFourImages(isEnabled)
    }

    fun setSfxEnabledSixImages(isEnabled: Boolean) = viewModelScope.launch {
        settingsManager.setSfxEnabledSixImages(isEnabled)
    }

    fun setVoiceEnabledSixImages(isEnabled: Boolean) = viewModelScope.launch {
        settingsManager.setVoiceEnabledSixImages(isEnabled)
    }

    fun setSfxEnabledFourNames(isEnabled: Boolean) = viewModelScope.launch {
        settingsManager.setSfxEnabledFourNames(isEnabled)
    }

    fun setSfxEnabledSixNames(isEnabled: Boolean) = viewModelScope.launch {
        settingsManager.setSfxEnabledSixNames(isEnabled)
    }

    fun setSfxEnabledSpells(isEnabled: Boolean) = viewModelScope.launch {
        settingsManager.setSfxEnabledSpells(isEnabled)
    }

    fun resetSettings() = viewModelScope.launch {
        // After the reset, settingsState receives the defaults through settingsFlow, like any
        // other change.
        settingsManager.resetToDefaults()
    }
}
