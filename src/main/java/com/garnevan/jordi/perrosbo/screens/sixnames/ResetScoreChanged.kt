/*
 * Suspends for 100 milliseconds, then resets the score-changed flag to false.
 */
package com.garnevan.jordi.perrosbo.screens.sixnames

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

internal suspend fun resetScoreChanged(scoreChanged: MutableState<Boolean>) {
    delay(100)
    scoreChanged.value = false
}
