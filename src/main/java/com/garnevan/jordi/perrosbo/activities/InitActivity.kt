/*
 * Launches the app: it installs the splash screen, locks portrait, builds a SettingsManager from
 * the application context and passes it to a SettingsViewModel made by SettingsViewModelFactory.
 * The composed UI collects the view model's settings and loading flags. The splash stays visible
 * while loading is true, and NavigationWrapper gets the same view model only after loading ends.
 */
package com.garnevan.jordi.perrosbo.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garnevan.jordi.perrosbo.screens.navigation.NavigationWrapper
import com.garnevan.jordi.perrosbo.screens.settings.AppsThemes
import com.garnevan.jordi.perrosbo.screens.settings.SettingsManager
import com.garnevan.jordi.perrosbo.screens.settings.SettingsViewModel
import com.garnevan.jordi.perrosbo.screens.settings.SettingsViewModelFactory
import com.garnevan.jordi.perrosbo.ui.theme.DogQuizTheme

class InitActivity : AppCompatActivity() {

    /**
     * Set in onCreate before setContent, whose view model factory reads it.
     */
    private lateinit var settingsManager: SettingsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash screen must be installed before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Crear el Settings Manager
        settingsManager = SettingsManager(applicationContext)

        enableEdgeToEdge()
        setContent {
            val settingsViewModel: SettingsViewModel =
                viewModel(factory = SettingsViewModelFactory(settingsManager))

            val settings by settingsViewModel.settingsState.collectAsState()
            val isLoading by settingsViewModel.isLoading.collectAsState()

            // Indicar al splashScreen que debe seguir visible mientras se carga la configuración
            splashScreen.setKeepOnScreenCondition(remember(isLoading) { SplashScreen.KeepOnScreenCondition { isLoading } })

            // Only the Oscuro theme gives dark colors; every other theme value renders light.
            DogQuizTheme(darkTheme = settings.theme == AppsThemes.Oscuro) {
                // While loading, nothing is drawn beneath the splash screen.
                if (!isLoading) {
                    NavigationWrapper(settingsViewModel)
                }
            }
        }
    }
}
