/*
 * Holds a single String in a serializable data class with value equality across its one field.
 */
package com.garnevan.jordi.perrosbo.screens.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SpeScreen(val randomOrNewSpe: String)
