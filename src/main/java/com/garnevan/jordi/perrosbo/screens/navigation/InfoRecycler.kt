/*
 * Stateless serializable singleton, so encoding it carries no fields and decoding returns the same
 * instance.
 */
package com.garnevan.jordi.perrosbo.screens.navigation

import kotlinx.serialization.Serializable

@Serializable
object InfoRecycler
