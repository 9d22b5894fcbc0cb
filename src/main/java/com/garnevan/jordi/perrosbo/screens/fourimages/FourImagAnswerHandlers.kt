package com.garnevan.jordi.perrosbo.screens.fourimages

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.screens.settings.UserPreferences

fun speakQuestionIfReady(
    state: FourImagScreenState,
    viewModel: FourImagScreenViewModel,
    userPreferencesState: State<UserPreferences>,
    ttsReadyState: State<Boolean>
) {
    // Speech needs a non-blank question, voice enabled for this screen, and the TTS engine ready.
    // If any is missing, nothing is said and nothing is stopped.
    if (state.questionTextFourImag.isNotBlank() &&
        userPreferences(userPreferencesState).isVoiceEnabledFourImages && isTtsReady(ttsReadyState)) {
        // Any speech still playing is stopped first so the new question does not overlap or queue
        // behind it.
        viewModel.stopSpeaking()
        viewModel.speakText(state.questionTextFourImag)
    }
}

fun onButton1Pressed(pressed: MutableState<Boolean>,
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
    // The pressed flag makes the handler run once per press. Clearing it at the end stops a
    // repeated call from counting the same answer again.
    if (pressed.value) {
        // The selected answer is recorded before scoring, whether it is right or wrong.
        selectedAnswer.value = state.button1FourImag
        if (state.button1FourImag == state.questionTextFourImag) {
            flashButton1(flashB1, neonGreen)
            state.correctHitsFourImag++
            if(userPreferences(userPreferencesState).isSfxEnabledFourImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            flashButton1(flashB1, neonRed)
            state.wrongHitsFourImag++
            if(userPreferences(userPreferencesState).isSfxEnabledFourImages) {
                viewModel.playSoundEffect(false)
            }
        }
        // After the answer is scored, the correct one among the other buttons is also flashed
        // green so the player sees it. If the pressed button was itself correct, the others
        // normally differ from the question and none flash. If several match, only the first in
        // order 2, 3, 4 flashes.
        if (state.button2FourImag == state.questionTextFourImag) { flashButton2(flashB2, neonGreen) }
        else if (state.button3FourImag == state.questionTextFourImag) { flashButton3(flashB3, neonGreen) }
        else if (state.button4FourImag == state.questionTextFourImag) { flashButton4(flashB4, neonGreen) }
        pressed.value = false
    }
}

fun onButton2Pressed(pressed: MutableState<Boolean>,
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
    // This mirrors onButton1Pressed, with button 2 as the pressed one and the other three checked
    // in order 1, 3, 4.
    if (pressed.value) {
        selectedAnswer.value = state.button2FourImag
        if (state.button2FourImag == state.questionTextFourImag) {
            flashButton2(flashB2, neonGreen)
            state.correctHitsFourImag++
            if(userPreferences(userPreferencesState).isSfxEnabledFourImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            flashButton2(flashB2, neonRed)
            state.wrongHitsFourImag++
            if(userPreferences(userPreferencesState).isSfxEnabledFourImages) {
                viewModel.playSoundEffect(false)
            }
        }
        if (state.button1FourImag == state.questionTextFourImag) { flashButton1(flashB1, neonGreen) }
        else if (state.button3FourImag == state.questionTextFourImag) { flashButton3(flashB3, neonGreen) }
        else if (state.button4FourImag == state.questionTextFourImag) { flashButton4(flashB4, neonGreen) }
        pressed.value = false
    }
}

fun onButton3Pressed(pressed: MutableState<Boolean>,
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
    // This mirrors onButton1Pressed, with button 3 as the pressed one and the others checked in
    // order 1, 2, 4.
    if (pressed.value) {
        selectedAnswer.value = state.button3FourImag
        if (state.button3FourImag == state.questionTextFourImag) {
            flashButton3(flashB3, neonGreen)
            state.correctHitsFourImag++
            if(userPreferences(userPreferencesState).isSfxEnabledFourImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            flashButton3(flashB3, neonRed)
            state.wrongHitsFourImag++
            if(userPreferences(userPreferencesState).isSfxEnabledFourImages) {
                viewModel.playSoundEffect(false)
            }
        }
        if (state.button1FourImag == state.questionTextFourImag) { flashButton1(flashB1, neonGreen) }
        else if (state.button2FourImag == state.questionTextFourImag) { flashButton2(flashB2, neonGreen) }
        else if (state.button4FourImag == state.questionTextFourImag) { flashButton4(flashB4, neonGreen) }
        pressed.value = false
    }
}

fun onButton4Pressed(pressed: MutableState<Boolean>,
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
    // This mirrors onButton1Pressed, with button 4 as the pressed one and the others checked in
    // order 1, 2, 3.
    if (pressed.value) {
        selectedAnswer.value = state.button4FourImag
        if (state.button4FourImag == state.questionTextFourImag) {
            flashButton4(flashB4, neonGreen)
            state.correctHitsFourImag++
            if(userPreferences(userPreferencesState).isSfxEnabledFourImages) {
                viewModel.playSoundEffect(true)
            }
        } else {
            flashButton4(flashB4, neonRed)
            state.wrongHitsFourImag++
            if(userPreferences(userPreferencesState).isSfxEnabledFourImages) {
                viewModel.playSoundEffect(false)
            }
        }
        if (state.button1FourImag == state.questionTextFourImag) { flashButton1(flashB1, neonGreen) }
        else if (state.button2FourImag == state.questionTextFourImag) { flashButton2(flashB2, neonGreen) }
        else if (state.button3FourImag == state.questionTextFourImag) { flashButton3(flashB3, neonGreen) }
        pressed.value = false
    }
}

fun checkRoundProgress(state: FourImagScreenState, context: Context, endMessage: String,
    isButton1Enabled: MutableState<Boolean>, isButton2Enabled: MutableState<Boolean>,
    isStartQuestionEnabled: MutableState<String?>, isFinishFourImagEnabled: MutableState<Boolean>,
    isCheckScoreEnabled: MutableState<Boolean>, currentRound: MutableIntState,
    randomDogsState: State<ArrayList<DogsModel>>, newDogsState: State<ArrayList<DogsModel>>,
    savedDogsState: State<ArrayList<DogsModel>>, scoreToPass: MutableIntState,
    colorButton1: MutableState<Color>, colorButton2: MutableState<Color>,
    colorButton3: MutableState<Color>, colorButton4: MutableState<Color>) {
    // 142 is the total number of answers that ends the game. Below it the round advances; at
    // exactly 142 the game finishes; above it only the flash colours are cleared.
    if (state.correctHitsFourImag + state.wrongHitsFourImag < 142) {

        // The next round is checked against the active list's size before currentRound is
        // incremented. A list of 10 entries allows rounds up to index 9; reaching nextRound 10
        // counts as depleted.
        val nextRound = currentRound.intValue + 1
        // An unknown list mode counts as having no next entry
        val isListDepleted = when (state.isRandomOrNewFourImag) {
            state.mapsFourImagRandom -> nextRound >= randomDogs(randomDogsState).size
            state.mapsFourImagNew -> nextRound >= newDogs(newDogsState).size
            state.mapsFourImagSaved -> nextRound >= savedDogs(savedDogsState).size
            else -> true
        }
        // This early return also skips the flash reset at the end, so the last answer colours stay
        // on screen while the toast shows.
        if (isListDepleted) {
            Toast.makeText(context, endMessage, Toast.LENGTH_SHORT).show()
            return
        } else {
            // Random mode saves through its own store, while New and Saved share
            // baseDeDataFourImagNew. Progress is saved before the round counter moves on.
            if (state.isRandomOrNewFourImag == state.mapsFourImagRandom) { DataSavedFourImag.baseDeDataFourImagRandom(context, state.namePlayerFourImag, state)}
            if (state.isRandomOrNewFourImag == state.mapsFourImagNew || state.isRandomOrNewFourImag == state.mapsFourImagSaved) { DataSavedFourImag.baseDeDataFourImagNew(context, state.namePlayerFourImag, state)}
            isButton1Enabled.value = true
            isButton2Enabled.value = true
            // Clearing the chosen answer hides Next until the next picture is tapped.
            isStartQuestionEnabled.value = null
            currentRound.intValue++
        }
    } else if (state.correctHitsFourImag + state.wrongHitsFourImag == 142) {
        // Passing needs strictly more correct hits than scoreToPass. Equal is not enough: with
        // scoreToPass 100, 100 correct out of 142 leaves finish disabled.
        isFinishFourImagEnabled.value = state.correctHitsFourImag > scoreToPass.intValue
        if (state.isRandomOrNewFourImag == state.mapsFourImagRandom) { DataSavedFourImag.baseDeDataFourImagRandom(context, state.namePlayerFourImag, state) }
        if (state.isRandomOrNewFourImag == state.mapsFourImagNew || state.isRandomOrNewFourImag == state.mapsFourImagSaved) {DataSavedFourImag.baseDeDataFourImagNew(context, state.namePlayerFourImag, state)  }
        isCheckScoreEnabled.value = true
    }
    // All four buttons go back to transparent after a round check, including when the game has
    // just finished.
    flashButton1(colorButton1, Color.Transparent)
    flashButton2(colorButton2, Color.Transparent)
    flashButton3(colorButton3, Color.Transparent)
    flashButton4(colorButton4, Color.Transparent)
}

// Readers of the screen's state holders, as the handlers above use them.
private fun userPreferences(state: State<UserPreferences>): UserPreferences = state.value
private fun isTtsReady(state: State<Boolean>): Boolean = state.value
private fun randomDogs(state: State<ArrayList<DogsModel>>): ArrayList<DogsModel> = state.value
private fun newDogs(state: State<ArrayList<DogsModel>>): ArrayList<DogsModel> = state.value
private fun savedDogs(state: State<ArrayList<DogsModel>>): ArrayList<DogsModel> = state.value
// Sets a picture's frame colour (green right, red wrong, Transparent cleared).
private fun flashButton1(button: MutableState<Color>, color: Color) { button.value = color }
private fun flashButton2(button: MutableState<Color>, color: Color) { button.value = color }
private fun flashButton3(button: MutableState<Color>, color: Color) { button.value = color }
private fun flashButton4(button: MutableState<Color>, color: Color) { button.value = color }
