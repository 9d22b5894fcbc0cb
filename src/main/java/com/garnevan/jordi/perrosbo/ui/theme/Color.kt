/*
 * These are the primary and secondary colours of DogQuizTheme's light scheme.
 */
package com.garnevan.jordi.perrosbo.ui.theme

import androidx.compose.ui.graphics.Color

val ColorBlue40 = Color(0xFF1E5AA8)
val ColorGreen40 = Color(0xFF2E7D32)
