package com.garnevan.jordi.perrosbo.screens.settings

/** The app's themes; stored by name in the settings DataStore. */
enum class AppsThemes { Claro, Oscuro }
