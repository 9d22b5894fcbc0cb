/*
 * Holds the chosen app theme plus one on/off flag per game mode for sound effects and, in the two
 * image modes, for voice.
 */
package com.garnevan.jordi.perrosbo.screens.settings

data class UserPreferences(val theme: AppsThemes, val isSfxEnabledFourImages: Boolean,
                           val isVoiceEnabledFourImages: Boolean,
                           val isSfxEnabledSixImages: Boolean,
                           val isVoiceEnabledSixImages: Boolean,
                           val isSfxEnabledFourNames: Boolean,
                           val isSfxEnabledSixNames: Boolean,
                           val isSfxEnabledSpells: Boolean)
