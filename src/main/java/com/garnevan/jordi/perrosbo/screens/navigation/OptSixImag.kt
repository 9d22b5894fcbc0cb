/*
 * Serializable singleton without properties, so equality and encoding depend only on its type.
 */
package com.garnevan.jordi.perrosbo.screens.navigation

import kotlinx.serialization.Serializable

@Serializable
object OptSixImag
