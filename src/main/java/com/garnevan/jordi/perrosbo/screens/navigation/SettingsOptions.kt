/*
 * Stateless serializable singleton whose encoding carries no fields, only its fully qualified
 * serial name.
 */
package com.garnevan.jordi.perrosbo.screens.navigation

import kotlinx.serialization.Serializable

@Serializable
object SettingsOptions
