package com.garnevan.jordi.perrosbo.screens.navigation

import kotlinx.serialization.Serializable

//GENERAL
@Serializable
data class DogDetScreen(
    val nameDog: String,
    val imageDog: String,
    val originDog: String,
    val heightFDog: String,
    val weightFDog: String,
    val heightMDog: String,
    val weightMDog: String,
    val lifeDog: String,
    val temperDog: String
)
