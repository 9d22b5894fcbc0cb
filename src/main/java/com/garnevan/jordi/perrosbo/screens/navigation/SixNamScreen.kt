/*
 * Holds a single String in a value kotlinx.serialization can encode, decode, and compare by
 * content.
 */
package com.garnevan.jordi.perrosbo.screens.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SixNamScreen (val randomOrNewSixNam: String)
