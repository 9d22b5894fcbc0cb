/*
 * Value type carrying one String, randomOrNewFourImag, encodable with kotlinx.serialization and
 * compared by value.
 */
package com.garnevan.jordi.perrosbo.screens.navigation

import kotlinx.serialization.Serializable

@Serializable
data class FourImagesScreen(val randomOrNewFourImag: String)
