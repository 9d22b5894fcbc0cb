/*
 * Gives ViewModelProvider SettingsViewModel instances built around the given SettingsManager,
 * which the ViewModel needs as a constructor argument.
 */
package com.garnevan.jordi.perrosbo.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// Factory para crear el ViewModel con su dependencia
class SettingsViewModelFactory(
    private val settingsManager: SettingsManager
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also passes when modelClass is a supertype such as ViewModel; any other class
        // reaches the exception below.
        if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SettingsViewModel(settingsManager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
