package com.garnevan.jordi.perrosbo.models

import java.io.Serializable

/** One row of doggametable, in its column order. Serializable so screens can keep it in saved state. */
data class DogsModel(
    val dog_id: Int,
    val dog_name: String,
    val dog_image: String,
    val origin: String?,
    val heightf: String?,
    val weightf: String?,
    val heightm: String?,
    val weightm: String?,
    val life: String?,
    val temper: String?
) : Serializable
