package com.garnevan.jordi.perrosbo.models

/** A breed in the info list: its picture and clip name (dog_image) and its name. */
data class Info(val infoImage: String, val infoText: String)
