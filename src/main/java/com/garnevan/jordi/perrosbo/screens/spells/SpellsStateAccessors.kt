package com.garnevan.jordi.perrosbo.screens.spells

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.screens.settings.UserPreferences
import java.util.ArrayList

// Small accessors that read and write the state values of the spells screen.

private fun readPreferences(state: State<UserPreferences>): UserPreferences = state.value

internal fun readColor(state: State<Color>): Color = state.value

internal fun readFloat(state: State<Float>): Float = state.value

/**
 * Writing intValue stores the Int without boxing and triggers recomposition of readers.
 */
internal fun setIntState(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * Returns the list held by the state itself, not a copy, so changes made to it in place are not
 * seen by Compose as a new value and trigger no recomposition.
 */
internal fun readDogs(state: State<ArrayList<DogsModel>>): ArrayList<DogsModel> = state.value
