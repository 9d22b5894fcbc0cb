/*
 * Waits 100 milliseconds, then clears scoreChanged; a cancelled delay leaves it set.
 */
package com.garnevan.jordi.perrosbo.screens.fournames

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

suspend fun resetScoreChanged(scoreChanged: MutableState<Boolean>) {
    delay(100)
    scoreChanged.value = false
}
