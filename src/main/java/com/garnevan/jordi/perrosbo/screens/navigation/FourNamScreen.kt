/*
 * Value type carrying one String, randomOrNewFourNam; the serializer encodes it under that
 * property name.
 */
package com.garnevan.jordi.perrosbo.screens.navigation

import kotlinx.serialization.Serializable

@Serializable
data class FourNamScreen(val randomOrNewFourNam: String)
