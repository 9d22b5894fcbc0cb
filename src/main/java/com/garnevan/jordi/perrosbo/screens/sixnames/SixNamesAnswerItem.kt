/*
 * Renders one answer button of the six-names grid and scores the tap. The click handler saves the
 * chosen text and locks every button through the shared clickable flag. It then adds to the
 * correct or wrong count on the screen state, and plays a sound only if six-names sound effects
 * are enabled.
 */
package com.garnevan.jordi.perrosbo.screens.sixnames

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.garnevan.jordi.perrosbo.screens.settings.UserPreferences
import com.garnevan.jordi.perrosbo.utils.AnswerOptionButtons

import ir.kaaveh.sdpcompose.sdp

class SixNamesAnswerItem(
    private val items: List<*>,
    private val sNSS: SixNamesScreenState,
    private val settings: State<UserPreferences>,
    private val viewModel: SixNamesScreenViewModel,
    private val isAnswered: Boolean,
    private val isButtonsClickable: MutableState<Boolean>,
    private val selectedOption: MutableState<String>,
) {

    @Composable
    operator fun invoke(
        item: LazyGridItemScope,
        answer: Int,
    ) {
        // The answer index must address a String in items, or this cast throws.
        val option = items[answer] as String

        AnswerOptionButtons(
            text = option,
            onClick = {
                selectedOption.value = option
                isButtonsClickable.value = false
                if (option == sNSS.questionTextSixNames) {
                    sNSS.correctHitsSixNames += 1
                    if (settings.value.isSfxEnabledSixNames) viewModel.playSoundEffect(true)
                } else {
                    sNSS.wrongHitsSixNames += 1
                    if (settings.value.isSfxEnabledSixNames) viewModel.playSoundEffect(false)
                }
            },
            isSelected = selectedOption.value == option,
            isCorrect = option == sNSS.questionTextSixNames,
            isAnswered = isAnswered,
            isButtonsClickable = isButtonsClickable.value,
            height = 63.sdp
        )
    }
}
