/*
 * Stateless serializable singleton; its encoded form holds no data beyond its serial name.
 */
package com.garnevan.jordi.perrosbo.screens.navigation

import kotlinx.serialization.Serializable

@Serializable
object OptFourNam
