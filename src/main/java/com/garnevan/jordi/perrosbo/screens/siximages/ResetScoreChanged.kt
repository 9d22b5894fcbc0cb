package com.garnevan.jordi.perrosbo.screens.siximages

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Clears the score-changed flag shortly after it was raised
suspend fun resetScoreChanged(scoreChanged: MutableState<Boolean>) {
    // The short pause lets the raised flag be seen before it is cleared.
    delay(100)
    scoreChanged.value = false
}
