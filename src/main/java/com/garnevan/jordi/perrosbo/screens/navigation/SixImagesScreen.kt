/*
 * Holds a single String so kotlinx.serialization can encode and decode it as a one-field object.
 */
package com.garnevan.jordi.perrosbo.screens.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SixImagesScreen(val randomOrNewSixImag: String)
