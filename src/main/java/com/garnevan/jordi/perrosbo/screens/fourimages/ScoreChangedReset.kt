package com.garnevan.jordi.perrosbo.screens.fourimages

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Clears the score-changed flag shortly after it was raised, ending the score scale effect.
suspend fun resetScoreChanged(scoreChanged: MutableState<Boolean>) {
    // Keep this pause short: while the flag stays true the score stays scaled, and clearing it at
    // once would skip the effect.
    delay(100L)
    scoreChanged.value = false
}
