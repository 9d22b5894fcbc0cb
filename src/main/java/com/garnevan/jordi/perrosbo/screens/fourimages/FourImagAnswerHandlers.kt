/*
 * Grades answers in a four-picture quiz and moves the round forward, with an optional spoken
 * question. Each button handler compares its label with the question text, flashes button colours,
 * updates the hit counters and plays a sound effect if that preference is on. The handlers and
 * checkRoundProgress share the canAnswer flag: a handler scores the first press and clears the
 * flag, and checkRoundProgress sets it again when it advances to the next entry. At exactly 142
 * answers, checkRoundProgress saves the result, sets isNewRecord and sets launchConfetti.
 */
package com.garnevan.jordi.perrosbo.screens.fourimages

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.screens.settings.UserPreferences

/**
 * The question is read only when all three checks pass: the text is not blank, voice is enabled
 * for this screen, and text-to-speech reports ready. Otherwise nothing is spoken.
 */
fun speakQuestionIfReady(
    state: FourImagScreenState,
    viewModel: FourImagScreenViewModel,
    userPreferencesState: State<UserPreferences>,
    ttsReadyState: State<Boolean>
) {
    if (state.questionTextFourImag.isNotBlank() &&
        userPreferencesState.value.isVoiceEnabledFourImages && ttsReadyState.value) {
        // stopSpeaking runs before speakText so that any speech still in progress is ended before
        // the question is read.
        viewModel.stopSpeaking()
        viewModel.speakText(state.questionTextFourImag)
    }
}

/**
 * Grades button 1. For example, with question "Beagle", button1 "Boxer" and button3 "Beagle":
 * flashB1 turns red, wrongHitsFourImag rises by one, and the chain below marks flashB3 green.
 */
fun onButton1Pressed(canAnswer: MutableState<Boolean>,
                             selectedAnswer: MutableState<String?>,
                             state: FourImagScreenState,
                             neonGreen: Color,
                             viewModel: FourImagScreenViewModel,
                             neonRed: Color,
                             flashB1: MutableState<Color>,
                             userPreferencesState: State<UserPreferences>,
                             flashB2: MutableState<Color>,
                             flashB3: MutableState<Color>,
                             flashB4: MutableState<Color>) {
    // The canAnswer flag makes the handler run once per press. Clearing it at the end stops a
    // repeated call from counting the same answer again.
    if (canAnswer.value) {
        // The choice is stored whether or not it is right. checkRoundProgress sets it back to null
        // when it moves to the next entry.
        selectedAnswer.value = state.button1FourImag
        if (state.button1FourImag == state.questionTextFourImag) {
            flashB1.value = neonGreen
            state.correctHitsFourImag++
            if(userPreferencesState.value.isSfxEnabledFourImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            flashB1.value = neonRed
            state.wrongHitsFourImag++
            if(userPreferencesState.value.isSfxEnabledFourImages) {
                viewModel.playSoundEffect(false)
            }
        }
        // This reveals the right answer after a wrong pick. Only the first matching button in the
        // else-if chain turns green. If button 1 was right, none of these normally match, unless
        // another label repeats the question text.
        if (state.button2FourImag == state.questionTextFourImag) { flashB2.value = neonGreen }
        else if (state.button3FourImag == state.questionTextFourImag) { flashB3.value = neonGreen }
        else if (state.button4FourImag == state.questionTextFourImag) { flashB4.value = neonGreen }
        // The flag is cleared last, after the colours, counters and sound have been handled, so
        // the whole grading step runs once per question.
        canAnswer.value = false
    }
}

/**
 * Grades button 2 in the same way as onButton1Pressed. The parameter order differs: flashB2 comes
 * before userPreferencesState, and the other three flash states follow in ascending order. Callers
 * pass them by position, so a swap would flash the wrong button.
 */
fun onButton2Pressed(canAnswer: MutableState<Boolean>,
                             selectedAnswer: MutableState<String?>,
                             state: FourImagScreenState,
                             neonGreen: Color,
                             viewModel: FourImagScreenViewModel,
                             neonRed: Color,
                             flashB2: MutableState<Color>,
                             userPreferencesState: State<UserPreferences>,
                             flashB1: MutableState<Color>,
                             flashB3: MutableState<Color>,
                             flashB4: MutableState<Color>) {
    // While canAnswer is false, a press has no effect at all: no colour change, no counter update
    // and no sound.
    if (canAnswer.value) {
        selectedAnswer.value = state.button2FourImag
        if (state.button2FourImag == state.questionTextFourImag) {
            flashB2.value = neonGreen
            state.correctHitsFourImag++
            if(userPreferencesState.value.isSfxEnabledFourImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            flashB2.value = neonRed
            state.wrongHitsFourImag++
            if(userPreferencesState.value.isSfxEnabledFourImages) {
                viewModel.playSoundEffect(false)
            }
        }
        // The reveal chain checks buttons 1, 3 and 4, skipping the button that was pressed.
        if (state.button1FourImag == state.questionTextFourImag) { flashB1.value = neonGreen }
        else if (state.button3FourImag == state.questionTextFourImag) { flashB3.value = neonGreen }
        else if (state.button4FourImag == state.questionTextFourImag) { flashB4.value = neonGreen }
        canAnswer.value = false
    }
}

/**
 * Grades button 3. It matches onButton1Pressed, except that flashB3 is the pressed button's colour
 * and the other three follow userPreferencesState.
 */
fun onButton3Pressed(canAnswer: MutableState<Boolean>,
                             selectedAnswer: MutableState<String?>,
                             state: FourImagScreenState,
                             neonGreen: Color,
                             viewModel: FourImagScreenViewModel,
                             neonRed: Color,
                             flashB3: MutableState<Color>,
                             userPreferencesState: State<UserPreferences>,
                             flashB1: MutableState<Color>,
                             flashB2: MutableState<Color>,
                             flashB4: MutableState<Color>) {
    if (canAnswer.value) {
        selectedAnswer.value = state.button3FourImag
        if (state.button3FourImag == state.questionTextFourImag) {
            flashB3.value = neonGreen
            state.correctHitsFourImag++
            if(userPreferencesState.value.isSfxEnabledFourImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            flashB3.value = neonRed
            state.wrongHitsFourImag++
            if(userPreferencesState.value.isSfxEnabledFourImages) {
                viewModel.playSoundEffect(false)
            }
        }
        // The reveal chain checks buttons 1, 2 and 4.
        if (state.button1FourImag == state.questionTextFourImag) { flashB1.value = neonGreen }
        else if (state.button2FourImag == state.questionTextFourImag) { flashB2.value = neonGreen }
        else if (state.button4FourImag == state.questionTextFourImag) { flashB4.value = neonGreen }
        canAnswer.value = false
    }
}

/**
 * Grades button 4. flashB4 is the pressed button's colour and flashB1 to flashB3 are the others.
 */
fun onButton4Pressed(canAnswer: MutableState<Boolean>,
                             selectedAnswer: MutableState<String?>,
                             state: FourImagScreenState,
                             neonGreen: Color,
                             viewModel: FourImagScreenViewModel,
                             neonRed: Color,
                             flashB4: MutableState<Color>,
                             userPreferencesState: State<UserPreferences>,
                             flashB1: MutableState<Color>,
                             flashB2: MutableState<Color>,
                             flashB3: MutableState<Color>) {
    if (canAnswer.value) {
        selectedAnswer.value = state.button4FourImag
        if (state.button4FourImag == state.questionTextFourImag) {
            flashB4.value = neonGreen
            state.correctHitsFourImag++
            if(userPreferencesState.value.isSfxEnabledFourImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            flashB4.value = neonRed
            state.wrongHitsFourImag++
            if(userPreferencesState.value.isSfxEnabledFourImages) {
                viewModel.playSoundEffect(false)
            }
        }
        // The reveal chain checks buttons 1, 2 and 3.
        if (state.button1FourImag == state.questionTextFourImag) { flashB1.value = neonGreen }
        else if (state.button2FourImag == state.questionTextFourImag) { flashB2.value = neonGreen }
        else if (state.button3FourImag == state.questionTextFourImag) { flashB3.value = neonGreen }
        canAnswer.value = false
    }
}

/**
 * The sum of correct and wrong hits decides the path. Below 142 it advances to the next entry, at
 * exactly 142 it finishes the round, and above 142 it only clears the button colours.
 */
fun checkRoundProgress(state: FourImagScreenState, context: Context, endMessage: String,
    needsNewQuestion: MutableState<Boolean>, canAnswer: MutableState<Boolean>,
    selectedAnswer: MutableState<String?>, isNewRecord: MutableState<Boolean>,
    launchConfetti: MutableState<Boolean>, currentIndex: MutableIntState,
    randomDogsState: State<ArrayList<DogsModel>>, newDogsState: State<ArrayList<DogsModel>>,
    savedDogsState: State<ArrayList<DogsModel>>, bestScoreDogsAb: MutableIntState,
    colorButton1: MutableState<Color>, colorButton2: MutableState<Color>,
    colorButton3: MutableState<Color>, colorButton4: MutableState<Color>) {
    // For example, 10 correct and 5 wrong give 15, which is below 142, so the round advances.
    if (state.correctHitsFourImag + state.wrongHitsFourImag < 142) {

        // The next round is checked against the active list's size before currentIndex is
        // incremented. A list of 10 entries allows rounds up to index 9; reaching nextRound 10
        // counts as depleted.
        val nextRound = currentIndex.intValue + 1
        // An unknown list mode counts as having no next entry
        val isListDepleted = when (state.isRandomOrNewFourImag) {
            // The active list is chosen by comparing isRandomOrNewFourImag with the three mode
            // values held in state.
            state.mapsFourImagRandom -> nextRound >= randomDogsState.value.size
            state.mapsFourImagNew -> nextRound >= newDogsState.value.size
            state.mapsFourImagSaved -> nextRound >= savedDogsState.value.size
            else -> true
        }
        if (isListDepleted) {
            // When the list runs out, the toast shows endMessage and the method returns. Nothing
            // is saved, canAnswer stays false and the button colours below are not reset.
            Toast.makeText(context, endMessage, Toast.LENGTH_SHORT).show()
            return
        } else {
            // Random mode saves through baseDeDataFourImagRandom. The new and saved modes both
            // save through baseDeDataFourImagNew.
            if (state.isRandomOrNewFourImag == state.mapsFourImagRandom) { DataSavedFourImag.baseDeDataFourImagRandom(context, state.namePlayerFourImag, state)}
            if (state.isRandomOrNewFourImag == state.mapsFourImagNew || state.isRandomOrNewFourImag == state.mapsFourImagSaved) { DataSavedFourImag.baseDeDataFourImagNew(context, state.namePlayerFourImag, state)}
            // Setting needsNewQuestion and canAnswer together opens the next question for one more
            // scored press.
            needsNewQuestion.value = true
            canAnswer.value = true
            // Clearing the chosen answer hides Next until the next picture is tapped.
            selectedAnswer.value = null
            // For example, with 10 entries and currentIndex 3, nextRound is 4, so the list is not
            // depleted and currentIndex becomes 4.
            currentIndex.intValue++
        }
    } else if (state.correctHitsFourImag + state.wrongHitsFourImag == 142) {
        // Passing needs strictly more correct hits than bestScoreDogsAb. Equal is not enough: with
        // bestScoreDogsAb 100, 100 correct out of 142 leaves isNewRecord false.
        isNewRecord.value = state.correctHitsFourImag > bestScoreDogsAb.intValue
        // The final result is saved by the same mode split as in the advancing branch.
        if (state.isRandomOrNewFourImag == state.mapsFourImagRandom) { DataSavedFourImag.baseDeDataFourImagRandom(context, state.namePlayerFourImag, state) }
        if (state.isRandomOrNewFourImag == state.mapsFourImagNew || state.isRandomOrNewFourImag == state.mapsFourImagSaved) {DataSavedFourImag.baseDeDataFourImagNew(context, state.namePlayerFourImag, state)  }
        // Confetti is set whether or not isNewRecord came out true.
        launchConfetti.value = true
    }
    // Both the advancing and the finishing branches end here and clear the four button colours to
    // transparent.
    colorButton1.value = Color.Transparent
    colorButton2.value = Color.Transparent
    colorButton3.value = Color.Transparent
    colorButton4.value = Color.Transparent
}
