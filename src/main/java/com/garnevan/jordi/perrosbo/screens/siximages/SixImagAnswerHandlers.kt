/*
 * Scores answers in a six-button picture quiz and moves the round on or ends it. A press handler
 * checks answerGate and records the pressed label in selectedAnswer. It then compares that label
 * with questionTextSixImag, adds to correctHitsSixImag or wrongHitsSixImag on the shared
 * SixImagScreenState, sets the six MutableState<Color> holders and may play a sound. Of these
 * functions, only checkRoundResult sets the gate back to true, so it must run between questions;
 * it saves progress through DataSavedSixImag and either increments index or, at 142 scored
 * answers, sets newRecord and gameOver. speakQuestion reads the current question aloud when the
 * voice setting and isReady allow it.
 */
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

internal fun speakQuestion(
    state: SixImagScreenState,
    viewModel: SixImagScreenViewModel,
    preferences: State<UserPreferences>,
    isReady: State<Boolean>
) {
    // Nothing is spoken unless all three conditions hold: the question text has a non-whitespace
    // character, the six-image voice preference is on, and isReady is true. Otherwise the call
    // does nothing.
    if (state.questionTextSixImag.isNotBlank() && preferences.value.isVoiceEnabledSixImages && isReady.value
    ) {
        viewModel.stopSpeaking()
        viewModel.speakText(state.questionTextSixImag)
    }
}

/**
 * Scores a press on button 1. The pressed button's colour holder is the seventh parameter, before
 * preferences, and the other five follow in ascending order; every onButtonNClicked uses this
 * layout. Example: question "A", button1 "B", button3 "A" gives color1 = error, wrongHitsSixImag
 * up by one, and color3 = success.
 */
internal fun onButton1Clicked(
    answerGate: MutableState<Boolean>,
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
    // answerGate works as a one-shot gate: it is cleared at the end of this block, so only
    // the first press on a question is scored until checkRoundResult sets it again.
    if (answerGate.value) {
        // The pressed label is stored whether or not it is right; checkRoundResult sets it back to
        // null when it advances.
        selectedAnswer.value = state.button1SixImag

        if (state.button1SixImag == state.questionTextSixImag) {
            color1.value = success
            // The counters live on the shared state object, and their sum is what checkRoundResult
            // compares with 142.
            state.correctHitsSixImag++

            if (preferences.value.isSfxEnabledSixImages) {
                // The boolean matches the outcome: true in the correct branch, false in the wrong
                // one.
                viewModel.playSoundEffect(true)
            }
        } else {
            color1.value = error
            state.wrongHitsSixImag++

            if (preferences.value.isSfxEnabledSixImages) {
                viewModel.playSoundEffect(false)
            }
        }

        // Show correct answer
        if (state.button2SixImag == state.questionTextSixImag) {
            // The chain stops at its first match, so if two other buttons carried the question
            // text, only the lower-numbered one gets success. When button 1 itself was right,
            // nothing here changes unless another button shares its label.
            color2.value = success
        } else if (state.button3SixImag == state.questionTextSixImag) {
            color3.value = success
        } else if (state.button4SixImag == state.questionTextSixImag) {
            color4.value = success
        } else if (state.button5SixImag == state.questionTextSixImag) {
            color5.value = success
        } else if (state.button6SixImag == state.questionTextSixImag) {
            color6.value = success
        }
        // The gate is cleared only after counters and colours are set. Because everything sits
        // inside the gate check, a press while it is false changes no state.
        answerGate.value = false

    }
}

/**
 * Same flow as onButton1Clicked with button 2 as the pressed one; color2 takes the seventh slot
 * and the reveal chain skips it.
 */
internal fun onButton2Clicked(
    answerGate: MutableState<Boolean>,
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
    if (answerGate.value) {
        selectedAnswer.value = state.button2SixImag

        if (state.button2SixImag == state.questionTextSixImag) {
            color2.value = success
            state.correctHitsSixImag++

            if (preferences.value.isSfxEnabledSixImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            color2.value = error
            state.wrongHitsSixImag++

            if (preferences.value.isSfxEnabledSixImages) {
                viewModel.playSoundEffect(false)
            }
        }

        // Show correct answer
        if (state.button1SixImag == state.questionTextSixImag) {
            color1.value = success
        } else if (state.button3SixImag == state.questionTextSixImag) {
            color3.value = success
        } else if (state.button4SixImag == state.questionTextSixImag) {
            color4.value = success
        } else if (state.button5SixImag == state.questionTextSixImag) {
            color5.value = success
        } else if (state.button6SixImag == state.questionTextSixImag) {
            color6.value = success
        }
        answerGate.value = false
    }
}

/**
 * Same flow as onButton1Clicked with button 3 pressed; color3 takes the seventh slot and is left
 * out of the reveal chain.
 */
internal fun onButton3Clicked(
    answerGate: MutableState<Boolean>,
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
    if (answerGate.value) {
        selectedAnswer.value = state.button3SixImag

        if (state.button3SixImag == state.questionTextSixImag) {
            color3.value = success
            state.correctHitsSixImag++

            if (preferences.value.isSfxEnabledSixImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            color3.value = error
            state.wrongHitsSixImag++

            if (preferences.value.isSfxEnabledSixImages) {
                viewModel.playSoundEffect(false)
            }
        }

        // Show correct answer
        if (state.button1SixImag == state.questionTextSixImag) {
            color1.value = success
        } else if (state.button2SixImag == state.questionTextSixImag) {
            color2.value = success
        } else if (state.button4SixImag == state.questionTextSixImag) {
            color4.value = success
        } else if (state.button5SixImag == state.questionTextSixImag) {
            color5.value = success
        } else if (state.button6SixImag == state.questionTextSixImag) {
            color6.value = success
        }
        answerGate.value = false
    }
}

/**
 * Same flow as onButton1Clicked with button 4 pressed; color4 takes the seventh slot and is left
 * out of the reveal chain.
 */
internal fun onButton4Clicked(
    answerGate: MutableState<Boolean>,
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
    if (answerGate.value) {
        selectedAnswer.value = state.button4SixImag

        if (state.button4SixImag == state.questionTextSixImag) {
            color4.value = success
            state.correctHitsSixImag++

            if (preferences.value.isSfxEnabledSixImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            color4.value = error
            state.wrongHitsSixImag++

            if (preferences.value.isSfxEnabledSixImages) {
                viewModel.playSoundEffect(false)
            }
        }

        // Show correct answer
        if (state.button1SixImag == state.questionTextSixImag) {
            color1.value = success
        } else if (state.button2SixImag == state.questionTextSixImag) {
            color2.value = success
        } else if (state.button3SixImag == state.questionTextSixImag) {
            color3.value = success
        } else if (state.button5SixImag == state.questionTextSixImag) {
            color5.value = success
        } else if (state.button6SixImag == state.questionTextSixImag) {
            color6.value = success
        }
        answerGate.value = false
    }
}

/**
 * Same flow as onButton1Clicked with button 5 pressed; color5 takes the seventh slot and is left
 * out of the reveal chain.
 */
internal fun onButton5Clicked(
    answerGate: MutableState<Boolean>,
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
    if (answerGate.value) {
        selectedAnswer.value = state.button5SixImag

        if (state.button5SixImag == state.questionTextSixImag) {
            color5.value = success
            state.correctHitsSixImag++

            if (preferences.value.isSfxEnabledSixImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            color5.value = error
            state.wrongHitsSixImag++

            if (preferences.value.isSfxEnabledSixImages) {
                viewModel.playSoundEffect(false)
            }
        }

        // Show correct answer
        if (state.button1SixImag == state.questionTextSixImag) {
            color1.value = success
        } else if (state.button2SixImag == state.questionTextSixImag) {
            color2.value = success
        } else if (state.button3SixImag == state.questionTextSixImag) {
            color3.value = success
        } else if (state.button4SixImag == state.questionTextSixImag) {
            color4.value = success
        } else if (state.button6SixImag == state.questionTextSixImag) {
            color6.value = success
        }
        answerGate.value = false
    }
}

/**
 * Same flow as onButton1Clicked with button 6 pressed; color6 takes the seventh slot, and the
 * reveal chain checks buttons 1 to 5.
 */
internal fun onButton6Clicked(
    answerGate: MutableState<Boolean>,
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
    if (answerGate.value) {
        selectedAnswer.value = state.button6SixImag

        if (state.button6SixImag == state.questionTextSixImag) {
            color6.value = success
            state.correctHitsSixImag++

            if (preferences.value.isSfxEnabledSixImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            color6.value = error
            state.wrongHitsSixImag++

            if (preferences.value.isSfxEnabledSixImages) {
                viewModel.playSoundEffect(false)
            }
        }

        // Show correct answer
        if (state.button1SixImag == state.questionTextSixImag) {
            color1.value = success
        } else if (state.button2SixImag == state.questionTextSixImag) {
            color2.value = success
        } else if (state.button3SixImag == state.questionTextSixImag) {
            color3.value = success
        } else if (state.button4SixImag == state.questionTextSixImag) {
            color4.value = success
        } else if (state.button5SixImag == state.questionTextSixImag) {
            color5.value = success
        }
        answerGate.value = false
    }
}

/**
 * Moves the game on after a press, branching on correct plus wrong hits. Below 142, it either
 * stops at the end of the active list or saves, reopens the gate and increments index. At exactly
 * 142 it decides newRecord, saves and sets gameOver. Above 142 only the colour reset at the end
 * runs.
 */
internal fun checkRoundResult(
    state: SixImagScreenState,
    context: Context,
    noMoreQuestionsText: String,
    setQuestion: MutableState<Boolean>,
    answerGate: MutableState<Boolean>,
    selectedAnswer: MutableState<String?>,
    newRecord: MutableState<Boolean>,
    gameOver: MutableState<Boolean>,
    index: MutableIntState,
    randomDogsState: State<ArrayList<DogsModel>>,
    newDogsState: State<ArrayList<DogsModel>>,
    savedDogsState: State<ArrayList<DogsModel>>,
    bestScore: MutableIntState,
    color1: MutableState<Color>,
    color2: MutableState<Color>,
    color3: MutableState<Color>,
    color4: MutableState<Color>,
    color5: MutableState<Color>,
    color6: MutableState<Color>
) {
    if (state.correctHitsSixImag + state.wrongHitsSixImag < 142) {
        // Check for end condition before incrementing index
        val isEndOfListSixImag = when (state.isRandomOrNewSixImag) {
            // Example: a random list of 10 dogs with index 9 gives 9 + 1 >= 10, so the round
            // stops; at index 8 it gives 9 < 10, and index moves to 9. A mode that matches none of
            // the three map values falls to else and counts as the end.
            state.mapsSixImagRandom -> index.intValue + 1 >= randomDogsState.value.size
            state.mapsSixImagNew -> index.intValue + 1 >= newDogsState.value.size
            state.mapsSixImagSaved -> index.intValue + 1 >= savedDogsState.value.size
            else -> true
        }

        if (isEndOfListSixImag) {
            // This return skips the gate reopening as well as the colour reset, so answerGate
            // keeps its current value. After a scored press that value is false, so further
            // presses are ignored.
            Toast.makeText(context, noMoreQuestionsText, Toast.LENGTH_SHORT).show()
            // Do not increment index and keep the current button colors
            return
        } else {
            // Save progress before moving to the next question
            if (state.isRandomOrNewSixImag == state.mapsSixImagRandom) {
                // Random mode saves through baseDeDataSixImagRandom, and New and Saved modes both
                // save through baseDeDataSixImagNew. A mode matching none of them cannot get here,
                // because the else branch above already returned.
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

            // Prepare the next question
            setQuestion.value = true
            // Reopening the gate is what lets the next press be scored. Clearing selectedAnswer on
            // the next line keeps the old pressed label from carrying over.
            answerGate.value = true
            selectedAnswer.value = null

            // index grows only in this branch, after the end-of-list test, so it never passes size
            // - 1 of the active list while that list keeps its size.
            index.intValue = index.intValue + 1
        }
    } else if (state.correctHitsSixImag + state.wrongHitsSixImag == 142) {
        // The win test is strict. For example, with a best score of 100, 101 correct answers win and
        // 100 do not.
        newRecord.value = state.correctHitsSixImag > bestScore.intValue

        // The final save uses the same mode routing as the advancing branch and runs after
        // newRecord has been decided.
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

        // This is set after newRecord and the save, so anything watching it sees the final result
        // already stored.
        gameOver.value = true
    }

    // Reset button colors for the next question
    color1.value = Color.Transparent
    // The reset also runs after gameOver is set, and when the total is already above 142; in that
    // last case it is the only effect of the call.
    color2.value = Color.Transparent
    color3.value = Color.Transparent
    color4.value = Color.Transparent
    color5.value = Color.Transparent
    color6.value = Color.Transparent
}
