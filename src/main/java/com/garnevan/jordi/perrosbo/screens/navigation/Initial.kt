/*
 * Stateless serializable singleton; with no properties, only its serial type identifies it when
 * encoded.
 */
package com.garnevan.jordi.perrosbo.screens.navigation

import kotlinx.serialization.Serializable

@Serializable
object Initial
