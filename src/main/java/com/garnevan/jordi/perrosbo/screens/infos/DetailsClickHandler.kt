/*
 * Wraps a nine-string callback in a class that is itself a function of that same type, so an
 * instance can be passed anywhere such a callback is expected.
 */
package com.garnevan.jordi.perrosbo.screens.infos

class DetailsClickHandler(
    private val onDetailsClick: (
        String,
        String,
        String,
        String,
        String,
        String,
        String,
        String,
        String,

        ) -> Unit,
) : (String, String, String, String, String, String, String, String, String) -> Unit {
    override fun invoke(
        dogName: String,
        dogImage: String,
        dogOrigin: String,
        dogHeightF: String,
        dogWeightF: String,
        dogHeightM: String,
        dogWeightM: String,
        dogLife: String,
        dogTemper: String,
    ) {
        // Passes all nine values on unchanged and in the same order, so callers must keep the
        // argument order that the wrapped callback expects.
        onDetailsClick(
            dogName,
            dogImage,
            dogOrigin,
            dogHeightF,
            dogWeightF,
            dogHeightM,
            dogWeightM,
            dogLife,
            dogTemper,
        )
    }
}
