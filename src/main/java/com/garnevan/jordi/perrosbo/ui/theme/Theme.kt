/*
 * Wraps content in Material 3 with a light or a dark colour scheme, chosen by the caller's flag.
 */
package com.garnevan.jordi.perrosbo.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colour roles not set here keep Material 3's light defaults.
 */
private val LightColors = lightColorScheme(
    primary = ColorBlue40,
    secondary = ColorGreen40,
    background = Color(0xFFF7F9FC),
    surface = Color.White
)

/**
 * Sets the same four roles for dark mode, and the rest keep the dark defaults.
 */
private val DarkColors = darkColorScheme(
    primary = Color(0xFF9EC2FF),
    secondary = Color(0xFF8FD694),
    background = Color(0xFF121418),
    surface = Color(0xFF1C1F24)
)

@Composable
fun DogQuizTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) DarkColors else LightColors, content = content)
}
