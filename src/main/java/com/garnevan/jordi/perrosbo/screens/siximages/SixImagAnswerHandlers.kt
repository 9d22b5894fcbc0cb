package com.garnevan.jordi.perrosbo.screens.siximages

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.screens.settings.UserPreferences

// Button-press handlers, the question speech check and the round-end check of SixImagScreen.
// The state accessors they use:
private fun isReadyToSpeak(state: State<Boolean>): Boolean = state.value
private fun userPreferences(state: State<UserPreferences>): UserPreferences = state.value
private fun roundLimit(index: MutableIntState): Int = index.intValue
private fun currentIndex(index: MutableIntState): Int = index.intValue
private fun setCurrentIndex(index: MutableIntState, value: Int) { index.intValue = value }
private fun randomDogs(state: State<ArrayList<DogsModel>>): ArrayList<DogsModel> = state.value
private fun newDogs(state: State<ArrayList<DogsModel>>): ArrayList<DogsModel> = state.value
private fun savedDogs(state: State<ArrayList<DogsModel>>): ArrayList<DogsModel> = state.value
private fun setButton1Color(state: MutableState<Color>, color: Color) { state.value = color }
private fun setButton2Color(state: MutableState<Color>, color: Color) { state.value = color }
private fun setButton3Color(state: MutableState<Color>, color: Color) { state.value = color }
private fun setButton4Color(state: MutableState<Color>, color: Color) { state.value = color }
private fun setButton5Color(state: MutableState<Color>, color: Color) { state.value = color }
private fun setButton6Color(state: MutableState<Color>, color: Color) { state.value = color }

internal fun speakQuestion(
    state: SixImagScreenState,
    viewModel: SixImagScreenViewModel,
    preferences: State<UserPreferences>,
    isReady: State<Boolean>
) {
    // Speaks only when the question has text, voice is enabled for this screen and the ready flag
    // is set, so a blank question never reaches speech.
    if (state.questionTextSixImag.isNotBlank() && userPreferences(preferences).isVoiceEnabledSixImages && isReadyToSpeak(
            isReady
        )
    ) {
        // Stops any speech still running before the new question is spoken, so repeated calls do
        // not overlap or queue.
        viewModel.stopSpeaking()
        viewModel.speakText(state.questionTextSixImag)
    }
}

/**
 * Scores a press on button 1. Every onButtonNClicked handler follows the same steps; only the
 * pressed button and the set of other buttons differ.
 */
internal fun onButton1Clicked(
    showMarksSixImag: MutableState<Boolean>,
    selectedAnswer: MutableState<String?>,
    state: SixImagScreenState,
    success: Color,
    viewModel: SixImagScreenViewModel,
    error: Color,
    color1: MutableState<Color>,
    preferences: State<UserPreferences>,
    color2: MutableState<Color>,
    color3: MutableState<Color>,
    color4: MutableState<Color>,
    color5: MutableState<Color>,
    color6: MutableState<Color>
) {
    // showMarksSixImag works as a one-shot gate: it is cleared at the end of this block, so only
    // the first press on a question is scored until checkRoundResult sets it again.
    if (showMarksSixImag.value) {
        // Records the pressed label whether it is right or wrong.
        selectedAnswer.value = state.button1SixImag

        // A press counts as correct only when the label equals the question text exactly, case
        // included.
        if (state.button1SixImag == state.questionTextSixImag) {
            setButton1Color(color1, success)
            // Each scored press adds exactly one to either the correct or the wrong count, so
            // their sum is the number of answered questions that checkRoundResult compares with
            // 142.
            state.correctHitsSixImag++

            if (userPreferences(preferences).isSfxEnabledSixImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            setButton1Color(color1, error)
            state.wrongHitsSixImag++

            if (userPreferences(preferences).isSfxEnabledSixImages) {
                viewModel.playSoundEffect(false)
            }
        }

        // Show correct answer
        if (state.button2SixImag == state.questionTextSixImag) {
            // Only the other five buttons are checked, and only the first match is colored. If no
            // label matches, no button shows success.
            setButton2Color(color2, success)
        } else if (state.button3SixImag == state.questionTextSixImag) {
            setButton3Color(color3, success)
        } else if (state.button4SixImag == state.questionTextSixImag) {
            setButton4Color(color4, success)
        } else if (state.button5SixImag == state.questionTextSixImag) {
            setButton5Color(color5, success)
        } else if (state.button6SixImag == state.questionTextSixImag) {
            setButton6Color(color6, success)
        }
        // Closing the gate last means the colors and counts above are already set when presses
        // stop being accepted.
        showMarksSixImag.value = false

    }
}

internal fun onButton2Clicked(
    showMarksSixImag: MutableState<Boolean>,
    selectedAnswer: MutableState<String?>,
    state: SixImagScreenState,
    success: Color,
    viewModel: SixImagScreenViewModel,
    error: Color,
    color2: MutableState<Color>,
    preferences: State<UserPreferences>,
    color1: MutableState<Color>,
    color3: MutableState<Color>,
    color4: MutableState<Color>,
    color5: MutableState<Color>,
    color6: MutableState<Color>
) {
    // Same one-shot gate as in onButton1Clicked.
    if (showMarksSixImag.value) {
        selectedAnswer.value = state.button2SixImag

        if (state.button2SixImag == state.questionTextSixImag) {
            setButton2Color(color2, success)
            state.correctHitsSixImag++

            if (userPreferences(preferences).isSfxEnabledSixImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            setButton2Color(color2, error)
            state.wrongHitsSixImag++

            if (userPreferences(preferences).isSfxEnabledSixImages) {
                viewModel.playSoundEffect(false)
            }
        }

        // Show correct answer
        if (state.button1SixImag == state.questionTextSixImag) {
            setButton1Color(color1, success)
        } else if (state.button3SixImag == state.questionTextSixImag) {
            setButton3Color(color3, success)
        } else if (state.button4SixImag == state.questionTextSixImag) {
            setButton4Color(color4, success)
        } else if (state.button5SixImag == state.questionTextSixImag) {
            setButton5Color(color5, success)
        } else if (state.button6SixImag == state.questionTextSixImag) {
            setButton6Color(color6, success)
        }
        showMarksSixImag.value = false
    }
}

internal fun onButton3Clicked(
    showMarksSixImag: MutableState<Boolean>,
    selectedAnswer: MutableState<String?>,
    state: SixImagScreenState,
    success: Color,
    viewModel: SixImagScreenViewModel,
    error: Color,
    color3: MutableState<Color>,
    preferences: State<UserPreferences>,
    color1: MutableState<Color>,
    color2: MutableState<Color>,
    color4: MutableState<Color>,
    color5: MutableState<Color>,
    color6: MutableState<Color>
) {
    // Same one-shot gate as in onButton1Clicked.
    if (showMarksSixImag.value) {
        selectedAnswer.value = state.button3SixImag

        if (state.button3SixImag == state.questionTextSixImag) {
            setButton3Color(color3, success)
            state.correctHitsSixImag++

            if (userPreferences(preferences).isSfxEnabledSixImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            setButton3Color(color3, error)
            state.wrongHitsSixImag++

            if (userPreferences(preferences).isSfxEnabledSixImages) {
                viewModel.playSoundEffect(false)
            }
        }

        // Show correct answer
        if (state.button1SixImag == state.questionTextSixImag) {
            setButton1Color(color1, success)
        } else if (state.button2SixImag == state.questionTextSixImag) {
            setButton2Color(color2, success)
        } else if (state.button4SixImag == state.questionTextSixImag) {
            setButton4Color(color4, success)
        } else if (state.button5SixImag == state.questionTextSixImag) {
            setButton5Color(color5, success)
        } else if (state.button6SixImag == state.questionTextSixImag) {
            setButton6Color(color6, success)
        }
        showMarksSixImag.value = false
    }
}

internal fun onButton4Clicked(
    showMarksSixImag: MutableState<Boolean>,
    selectedAnswer: MutableState<String?>,
    state: SixImagScreenState,
    success: Color,
    viewModel: SixImagScreenViewModel,
    error: Color,
    color4: MutableState<Color>,
    preferences: State<UserPreferences>,
    color1: MutableState<Color>,
    color2: MutableState<Color>,
    color3: MutableState<Color>,
    color5: MutableState<Color>,
    color6: MutableState<Color>
) {
    // Same one-shot gate as in onButton1Clicked.
    if (showMarksSixImag.value) {
        selectedAnswer.value = state.button4SixImag

        if (state.button4SixImag == state.questionTextSixImag) {
            setButton4Color(color4, success)
            state.correctHitsSixImag++

            if (userPreferences(preferences).isSfxEnabledSixImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            setButton4Color(color4, error)
            state.wrongHitsSixImag++

            if (userPreferences(preferences).isSfxEnabledSixImages) {
                viewModel.playSoundEffect(false)
            }
        }

        // Show correct answer
        if (state.button1SixImag == state.questionTextSixImag) {
            setButton1Color(color1, success)
        } else if (state.button2SixImag == state.questionTextSixImag) {
            setButton2Color(color2, success)
        } else if (state.button3SixImag == state.questionTextSixImag) {
            setButton3Color(color3, success)
        } else if (state.button5SixImag == state.questionTextSixImag) {
            setButton5Color(color5, success)
        } else if (state.button6SixImag == state.questionTextSixImag) {
            setButton6Color(color6, success)
        }
        showMarksSixImag.value = false
    }
}

internal fun onButton5Clicked(
    showMarksSixImag: MutableState<Boolean>,
    selectedAnswer: MutableState<String?>,
    state: SixImagScreenState,
    success: Color,
    viewModel: SixImagScreenViewModel,
    error: Color,
    color5: MutableState<Color>,
    preferences: State<UserPreferences>,
    color1: MutableState<Color>,
    color2: MutableState<Color>,
    color3: MutableState<Color>,
    color4: MutableState<Color>,
    color6: MutableState<Color>
) {
    // Same one-shot gate as in onButton1Clicked.
    if (showMarksSixImag.value) {
        selectedAnswer.value = state.button5SixImag

        if (state.button5SixImag == state.questionTextSixImag) {
            setButton5Color(color5, success)
            state.correctHitsSixImag++

            if (userPreferences(preferences).isSfxEnabledSixImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            setButton5Color(color5, error)
            state.wrongHitsSixImag++

            if (userPreferences(preferences).isSfxEnabledSixImages) {
                viewModel.playSoundEffect(false)
            }
        }

        // Show correct answer
        if (state.button1SixImag == state.questionTextSixImag) {
            setButton1Color(color1, success)
        } else if (state.button2SixImag == state.questionTextSixImag) {
            setButton2Color(color2, success)
        } else if (state.button3SixImag == state.questionTextSixImag) {
            setButton3Color(color3, success)
        } else if (state.button4SixImag == state.questionTextSixImag) {
            setButton4Color(color4, success)
        } else if (state.button6SixImag == state.questionTextSixImag) {
            setButton6Color(color6, success)
        }
        showMarksSixImag.value = false
    }
}

internal fun onButton6Clicked(
    showMarksSixImag: MutableState<Boolean>,
    selectedAnswer: MutableState<String?>,
    state: SixImagScreenState,
    success: Color,
    viewModel: SixImagScreenViewModel,
    error: Color,
    color6: MutableState<Color>,
    preferences: State<UserPreferences>,
    color1: MutableState<Color>,
    color2: MutableState<Color>,
    color3: MutableState<Color>,
    color4: MutableState<Color>,
    color5: MutableState<Color>
) {
    // Same one-shot gate as in onButton1Clicked.
    if (showMarksSixImag.value) {
        selectedAnswer.value = state.button6SixImag

        if (state.button6SixImag == state.questionTextSixImag) {
            setButton6Color(color6, success)
            state.correctHitsSixImag++

            if (userPreferences(preferences).isSfxEnabledSixImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            setButton6Color(color6, error)
            state.wrongHitsSixImag++

            if (userPreferences(preferences).isSfxEnabledSixImages) {
                viewModel.playSoundEffect(false)
            }
        }

        // Show correct answer
        if (state.button1SixImag == state.questionTextSixImag) {
            setButton1Color(color1, success)
        } else if (state.button2SixImag == state.questionTextSixImag) {
            setButton2Color(color2, success)
        } else if (state.button3SixImag == state.questionTextSixImag) {
            setButton3Color(color3, success)
        } else if (state.button4SixImag == state.questionTextSixImag) {
            setButton4Color(color4, success)
        } else if (state.button5SixImag == state.questionTextSixImag) {
            setButton5Color(color5, success)
        }
        showMarksSixImag.value = false
    }
}

/**
 * Moves to the next question or finishes the round, based on the answered count (correct plus
 * wrong). When more than 142 are answered, neither branch runs and only the colors are reset.
 */
internal fun checkRoundResult(
    state: SixImagScreenState,
    context: Context,
    message: String,
    showMarksSixImag: MutableState<Boolean>,
    showCorrectSixImag: MutableState<Boolean>,
    selectedAnswer: MutableState<String?>,
    roundWon: MutableState<Boolean>,
    roundOverSixImag: MutableState<Boolean>,
    index: MutableIntState,
    randomDogsState: State<ArrayList<DogsModel>>,
    newDogsState: State<ArrayList<DogsModel>>,
    savedDogsState: State<ArrayList<DogsModel>>,
    mapSize: MutableIntState,
    color1: MutableState<Color>,
    color2: MutableState<Color>,
    color3: MutableState<Color>,
    color4: MutableState<Color>,
    color5: MutableState<Color>,
    color6: MutableState<Color>
) {
    // While fewer than 142 are answered, play continues through the active list.
    if (state.correctHitsSixImag + state.wrongHitsSixImag < 142) {
        // Check for end condition before incrementing index
        val isEndOfListSixImag = when (state.isRandomOrNewSixImag) {
            // Checks index + 1 against the list size, so the end is found before stepping past the
            // last item. For example, with 5 dogs and index 4, 5 >= 5 counts as the end.
            state.mapsSixImagRandom -> currentIndex(index) + 1 >= randomDogs(randomDogsState).size
            state.mapsSixImagNew -> currentIndex(index) + 1 >= newDogs(newDogsState).size
            // Any mode matching none of the three maps falls to the else branch and is treated as
            // the end of the list, so nothing is saved or advanced.
            state.mapsSixImagSaved -> currentIndex(index) + 1 >= savedDogs(savedDogsState).size
            else -> true
        }

        // This early return also skips the color reset at the bottom, so the last answer's colors
        // stay visible.
        if (isEndOfListSixImag) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            // Do not increment index and keep the current button colors
            return
        } else {
            // Save progress before moving to the next question
            if (state.isRandomOrNewSixImag == state.mapsSixImagRandom) {
                // Progress is saved before the index moves, so the stored state matches the
                // question just answered.
                DataSavedSixImag.baseDeDataSixImagRandom(
                    context,
                    state.namePlayerSixImag,
                    state
                )
            }

            // New and saved modes share one store. Random mode uses the other.
            if (state.isRandomOrNewSixImag == state.mapsSixImagNew || state.isRandomOrNewSixImag == state.mapsSixImagSaved) {
                DataSavedSixImag.baseDeDataSixImagNew(
                    context,
                    state.namePlayerSixImag,
                    state
                )
            }

            // Prepare the next question
            showMarksSixImag.value = true
            // Re-opening the gate here lets the next question be scored once.
            showCorrectSixImag.value = true
            // Clears the previous selection so it does not carry over to the new question.
            selectedAnswer.value = null

            // Increments the index only after the end check and the save above.
            setCurrentIndex(index, currentIndex(index) + 1)
        }
    } else if (state.correctHitsSixImag + state.wrongHitsSixImag == 142) {
        // The win test is strict. For example, with a limit of 100, 101 correct answers win and
        // 100 do not.
        val over = state.correctHitsSixImag > roundLimit(mapSize)
        val output = over
        roundWon.value = output

        // The final counts are saved in the same way as during play, before the round is marked
        // over.
        if (state.isRandomOrNewSixImag == state.mapsSixImagRandom) {
            DataSavedSixImag.baseDeDataSixImagRandom(
                context,
                state.namePlayerSixImag,
                state
            )
        }

        if (state.isRandomOrNewSixImag == state.mapsSixImagNew || state.isRandomOrNewSixImag == state.mapsSixImagSaved) {
            DataSavedSixImag.baseDeDataSixImagNew(
                context,
                state.namePlayerSixImag,
                state
            )
        }

        // This is set after roundWon and the save, so anything watching it sees the final result
        // already stored.
        roundOverSixImag.value = true
    }

    // Reset button colors for the next question
    setButton1Color(color1, Color.Transparent)
    // All six buttons go back to transparent after every call that does not take the early return,
    // including the one that ends the round.
    setButton2Color(color2, Color.Transparent)
    setButton3Color(color3, Color.Transparent)
    setButton4Color(color4, Color.Transparent)
    setButton5Color(color5, Color.Transparent)
    setButton6Color(color6, Color.Transparent)
}
