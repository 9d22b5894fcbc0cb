/*
 * Clears a score-changed flag after a 100 ms pause, which ends a brief visual effect.
 */
package com.garnevan.jordi.perrosbo.screens.spells

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

//Efecto
internal suspend fun scaleScoreReset(scoreChanged: MutableState<Boolean>) {

    delay(100)
    scoreChanged.value = false
}
