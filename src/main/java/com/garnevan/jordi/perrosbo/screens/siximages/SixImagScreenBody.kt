/*
 * Builds the Compose body of a six-image quiz round: a lazy column holding one item with the
 * question text, a three-row grid of six dog image buttons and a confirm button, plus an optional
 * confetti layer. All state is owned by the caller and passed down as State, MutableState and
 * MutableIntState holders. This code reads those holders to draw and hands them on to
 * onButton1Clicked through onButton6Clicked, speakQuestion and checkRoundResult. Each answer
 * button's handler gets that button's own colour state first and the other five after it. The
 * confirm button appears only while hasSelection is true and then runs checkRoundResult with every
 * holder the round uses.
 */
package com.garnevan.jordi.perrosbo.screens.siximages

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.screens.settings.UserPreferences
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40
import com.garnevan.jordi.perrosbo.utils.Confetti
import com.garnevan.jordi.perrosbo.utils.DogImageButton
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import nl.dionsegijn.konfetti.compose.KonfettiView

/**
 * Label for the confirm button, read from R.string.confirm_button at 18.ssp. It sets its own
 * onSurface colour, so the Text does not take the button's contentColor.
 */
@Composable
private fun buttonLabel() {
    Text(stringResource(R.string.confirm_button), fontSize = 18.ssp, color = MaterialTheme.colorScheme.onSurface)
}

// Screen body: a single-item lazy column holding the six-image layout, plus a confetti overlay
// drawn on top while isConfetti is true.
@Composable
fun sixImagBody(
    modifier: Modifier,
    topSpacing: Dp,
    screenState: SixImagScreenState,
    settingsState: State<UserPreferences>,
    ttsReadyState: State<Boolean>,
    viewModel: SixImagScreenViewModel,
    hasSelection: Boolean,
    randomDogs: State<ArrayList<DogsModel>>,
    newDogs: State<ArrayList<DogsModel>>,
    savedDogs: State<ArrayList<DogsModel>>,
    context: Context,
    noMoreQuestionsText: String,
    buttonColorState1: MutableState<Color>,
    answerGate: MutableState<Boolean>,
    selectedOption: MutableState<String?>,
    correctColor: Color,
    wrongColor: Color,
    buttonColorState2: MutableState<Color>,
    buttonColorState3: MutableState<Color>,
    buttonColorState4: MutableState<Color>,
    buttonColorState5: MutableState<Color>,
    buttonColorState6: MutableState<Color>,
    setQuestion: MutableState<Boolean>,
    newRecord: MutableState<Boolean>,
    gameOver: MutableState<Boolean>,
    questionIndex: MutableIntState,
    bestScore: MutableIntState,
    isConfetti: Boolean,
    innerPadding: PaddingValues,
) {
    // Modifier order matters here. The caller's innerPadding is applied first, then 2.sdp on each
    // side, and only then the background, so the surface colour fills just the padded inner area.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(horizontal = 2.sdp)
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The whole screen sits in one item, so it scrolls as a single block when the question,
        // the 270.sdp grid and the confirm button together are taller than the viewport.
        item {
            SixImagScreenItem(
                topSpacing, screenState, settingsState, ttsReadyState, viewModel,
                buttonColorState1, answerGate, selectedOption, correctColor, wrongColor,
                buttonColorState2, buttonColorState3, buttonColorState4, buttonColorState5,
                buttonColorState6, hasSelection, randomDogs, newDogs, savedDogs, context,
                noMoreQuestionsText, setQuestion, newRecord, gameOver, questionIndex, bestScore
            )
        }
    }

    // KonfettiView is emitted after the LazyColumn into the caller's layout. zIndex(1f) keeps it
    // above the list, and fillMaxSize lets the particles cover the whole area. Its parties come
    // from Confetti.confettiStart().
    if (isConfetti) {
        KonfettiView(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(1f),
            parties = Confetti.confettiStart()
        )
    }
}

// List item that draws the question text, the six answer buttons in three rows,
// and the animated confirm button.
@Composable
private fun LazyItemScope.SixImagScreenItem(
    topSpacing: Dp,
    screenState: SixImagScreenState,
    settingsState: State<UserPreferences>,
    ttsReadyState: State<Boolean>,
    viewModel: SixImagScreenViewModel,
    buttonColorState1: MutableState<Color>,
    answerGate: MutableState<Boolean>,
    selectedOption: MutableState<String?>,
    correctColor: Color,
    wrongColor: Color,
    buttonColorState2: MutableState<Color>,
    buttonColorState3: MutableState<Color>,
    buttonColorState4: MutableState<Color>,
    buttonColorState5: MutableState<Color>,
    buttonColorState6: MutableState<Color>,
    hasSelection: Boolean,
    randomDogs: State<ArrayList<DogsModel>>,
    newDogs: State<ArrayList<DogsModel>>,
    savedDogs: State<ArrayList<DogsModel>>,
    context: Context,
    noMoreQuestionsText: String,
    setQuestion: MutableState<Boolean>,
    newRecord: MutableState<Boolean>,
    gameOver: MutableState<Boolean>,
    questionIndex: MutableIntState,
    bestScore: MutableIntState,
) {
    // topSpacing comes from the caller and sets the gap between the top of the item and the
    // question box.
    Spacer(Modifier.height(topSpacing))

    // The Box centres the question and outlines it with a 2.sdp border in the theme's small shape.
    // The Box and the Text inside each add their own horizontal padding, 8.sdp and 6.sdp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.sdp)
            .border(2.sdp, MaterialTheme.colorScheme.surface, MaterialTheme.shapes.small),
        contentAlignment = Alignment.Center
    ) {
        // maxLines = 4 with lineHeight = 26.ssp caps the question at about 4 × 26 = 104.ssp of
        // height, so a long question cannot push the grid down without limit.
        Text(
            text = screenState.questionTextSixImag,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 6.sdp)
                .clickable {
                    // Tapping the question text is also a click target; it reads the settings and
                    // TTS-ready states rather than any button colour.
                    speakQuestion(screenState, viewModel, settingsState, ttsReadyState)
                },
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 23.ssp,
            fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
            textAlign = TextAlign.Center,
            lineHeight = 26.ssp,
            maxLines = 4
        )
    }

    Spacer(Modifier.height(4.sdp))

    // The grid has a fixed height of 270.sdp. Removing 6.sdp top and bottom padding leaves
    // 258.sdp. Removing the two 3.sdp gaps between rows leaves 252.sdp, which weight(1f) splits
    // into three rows of 84.sdp each.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(270.sdp)
            .padding(top = 6.sdp, bottom = 6.sdp, start = 6.sdp, end = 6.sdp),
        verticalArrangement = Arrangement.spacedBy(3.sdp)
    ) {
        // Each row takes weight(1f) of the column. Inside it, the two buttons each take
        // weight(1f), so they split the row width evenly after the 3.sdp gap.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(3.sdp)
        ) {
            // Slot 1 receives the modifier, the screen state's image and text for button 1, the
            // click lambda and the current colour. Reading buttonColorState1.value here means any
            // change to that state recomposes this button with its new colour.
            DogImageButton(
                Modifier
                    .weight(1f)
                    .fillMaxSize(),
                screenState.button1ImageSixImag,
                screenState.button1SixImag,
                {
                    // The pressed button's colour state goes right after wrongColor. The other
                    // five follow settingsState in ascending order. Keep this argument order if
                    // the handler signatures change.
                    onButton1Clicked(answerGate, selectedOption, screenState, correctColor, viewModel, wrongColor, buttonColorState1, settingsState, buttonColorState2, buttonColorState3, buttonColorState4, buttonColorState5, buttonColorState6)
                },
                buttonColorState1.value
            )
            DogImageButton(
                Modifier
                    .weight(1f)
                    .fillMaxSize(),
                screenState.button2ImageSixImag,
                screenState.button2SixImag,
                {
                    // Same pattern for slot 2: its own state (buttonColorState2) comes first,
                    // followed by 1, 3, 4, 5 and 6.
                    onButton2Clicked(answerGate, selectedOption, screenState, correctColor, viewModel, wrongColor, buttonColorState2, settingsState, buttonColorState1, buttonColorState3, buttonColorState4, buttonColorState5, buttonColorState6)
                },
                buttonColorState2.value
            )
        }
        // The middle row uses the same weight and spacing as the other two, so all three rows come
        // out at the same height.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(3.sdp)
        ) {
            // In this row the buttons take only weight(1f). Their height comes from the row's
            // share of the grid.
            DogImageButton(
                Modifier.weight(1f),
                screenState.button3ImageSixImag,
                screenState.button3SixImag,
                {
                    // Slot 3 passes buttonColorState3 first, then 1, 2, 4, 5 and 6.
                    onButton3Clicked(answerGate, selectedOption, screenState, correctColor, viewModel, wrongColor, buttonColorState3, settingsState, buttonColorState1, buttonColorState2, buttonColorState4, buttonColorState5, buttonColorState6)
                },
                buttonColorState3.value
            )
            // Slot 4 follows the same layout as slot 3, reading button4 image and text from the
            // screen state.
            DogImageButton(
                Modifier.weight(1f),
                screenState.button4ImageSixImag,
                screenState.button4SixImag,
                {
                    // Slot 4 passes buttonColorState4 first, then 1, 2, 3, 5 and 6.
                    onButton4Clicked(answerGate, selectedOption, screenState, correctColor, viewModel, wrongColor, buttonColorState4, settingsState, buttonColorState1, buttonColorState2, buttonColorState3, buttonColorState5, buttonColorState6)
                },
                buttonColorState4.value
            )
        }
        // The bottom row holds slots 5 and 6, which take fillMaxSize like the top row.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(3.sdp)
        ) {
            DogImageButton(
                Modifier
                    .weight(1f)
                    .fillMaxSize(),
                screenState.button5ImageSixImag,
                screenState.button5SixImag,
                {
                    // Slot 5 passes buttonColorState5 first, then 1, 2, 3, 4 and 6.
                    onButton5Clicked(answerGate, selectedOption, screenState, correctColor, viewModel, wrongColor, buttonColorState5, settingsState, buttonColorState1, buttonColorState2, buttonColorState3, buttonColorState4, buttonColorState6)
                },
                buttonColorState5.value
            )
            DogImageButton(
                Modifier
                    .weight(1f)
                    .fillMaxSize(),
                screenState.button6ImageSixImag,
                screenState.button6SixImag,
                {
                    // Slot 6 passes buttonColorState6 first, then 1 through 5.
                    onButton6Clicked(answerGate, selectedOption, screenState, correctColor, viewModel, wrongColor, buttonColorState6, settingsState, buttonColorState1, buttonColorState2, buttonColorState3, buttonColorState4, buttonColorState5)
                },
                buttonColorState6.value
            )
        }
    }

    // This Row wraps the animated confirm button. It sits below the fixed-height grid, so showing
    // or hiding the button does not move the grid.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(3.sdp)
    ) {
        // The confirm button only appears while hasSelection is true; it slides in from its own full
        // height below (offset = it) and leaves the same way, fading at both ends.
        AnimatedVisibility(
            visible = hasSelection,
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
        ) {
            // 12.sdp of vertical padding separates the confirm button from the grid and the screen
            // edge. Horizontal padding is 0.dp, so the Box spans the full width and centres the
            // button.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 12.sdp),
                contentAlignment = Alignment.Center
            ) {
                // Confirming calls checkRoundResult. This is the only place in the file that
                // passes the randomDogs, newDogs and savedDogs lists, questionIndex, bestScore,
                // newRecord, gameOver and setQuestion along with all six colour states. The button
                // is 35.sdp tall with 12.sdp rounded corners and a 1.sdp ColorBlue40 border.
                Button(
                    onClick = {
                        checkRoundResult(screenState, context, noMoreQuestionsText, setQuestion, answerGate, selectedOption, newRecord, gameOver, questionIndex, randomDogs, newDogs, savedDogs, bestScore, buttonColorState1, buttonColorState2, buttonColorState3, buttonColorState4, buttonColorState5, buttonColorState6)
                    },
                    modifier = Modifier
                        .height(35.sdp),
                    shape = RoundedCornerShape(12.sdp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.surface,
                        disabledContainerColor = MaterialTheme.colorScheme.surface, // Desactivat
                        disabledContentColor = MaterialTheme.colorScheme.surface
                    ),
                    border = BorderStroke(1.sdp, ColorBlue40),
                    content = { buttonLabel() }
                )
            }
        }
    }
}
