/*
 * Builds one round of the four-image quiz as a lazy-list item: a tappable question header, a
 * two-by-two grid of image answer tiles and an animated next button. The composable holds no logic
 * of its own. It hands the same shared MutableState holders to each tap handler: the four overlay
 * colours, canAnswer and selectedAnswer. The answer handlers change those holders, and
 * checkRoundProgress also gets the question lists, index and record flags to move the round on.
 * Each tile reads its overlay colour here, so any handler that writes one makes this item
 * recompose and repaint that tile.
 */
package com.garnevan.jordi.perrosbo.screens.fourimages

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.screens.settings.UserPreferences
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40
import com.garnevan.jordi.perrosbo.ui.theme.ColorGreen40
import com.garnevan.jordi.perrosbo.utils.DogImageButton
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

// Body of one lazy item in the four-images screen: the question text, the four
// answer buttons and the submit button, shown while showNextButton is true.
@Composable
fun LazyItemScope.FourImagItemContent(
    topSpacing: Dp,
    state: FourImagScreenState,
    settings: State<UserPreferences>,
    isTTSReady: State<Boolean>,
    viewModel: FourImagScreenViewModel,
    overlayColorHit1: MutableState<Color>,
    canAnswer: MutableState<Boolean>,
    selectedAnswer: MutableState<String?>,
    scoreColorIsCorrect: Color,
    scoreColorIsWrong: Color,
    overlayColorHit2: MutableState<Color>,
    overlayColorHit3: MutableState<Color>,
    overlayColorHit4: MutableState<Color>,
    showNextButton: Boolean,
    questionsRandom: State<ArrayList<DogsModel>>,
    questionsNew: State<ArrayList<DogsModel>>,
    questionsSaved: State<ArrayList<DogsModel>>,
    context: Context,
    noMoreQuestionsText: String,
    needsNewQuestion: MutableState<Boolean>,
    isNewRecord: MutableState<Boolean>,
    launchConfetti: MutableState<Boolean>,
    currentIndex: MutableIntState,
    bestScoreDogsAb: MutableIntState
)
{
    // A fixed 6.sdp gap always comes before the caller's topSpacing, so the total top gap is 6.sdp
    // + topSpacing; passing 0.dp still leaves 6.sdp.
    Spacer(modifier = Modifier.height(6.sdp))

    Spacer(modifier = Modifier.height(topSpacing))

    // The outlined header box centres the question, and the 2.sdp border is drawn in the surface
    // colour with the theme's small shape.
    Box(modifier = Modifier.fillMaxWidth()
        .padding(horizontal = 8.sdp)
        .border(width = 2.sdp, color = MaterialTheme.colorScheme.surface, shape = MaterialTheme.shapes.small),
        contentAlignment = Alignment.Center)
    {

        // Text de la pregunta
        val onQuestionClickCallback = remember(state, settings, isTTSReady, viewModel) {
            { speakQuestionIfReady(state, viewModel, settings, isTTSReady) }
        }
        // Tapping the text runs the remembered callback, which passes state, viewModel, settings
        // and isTTSReady to speakQuestionIfReady. The same lambda instance survives recomposition
        // until one of those four keys changes. maxLines = 4 at a 27.ssp line height caps the text
        // at about 108.ssp tall.
        Text(
            text = state.questionTextFourImag,
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 6.sdp)
                .clickable(onClick = onQuestionClickCallback),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 24.ssp,
            fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
            textAlign = TextAlign.Center,
            lineHeight = 27.ssp,
            maxLines = 4,
        )
    }
    // Separates the question header from the answer grid.
    Spacer(modifier = Modifier.height(8.sdp))

    // Height is set before padding, so the 6.sdp padding eats into the 240.sdp box. That leaves
    // 240 − 12 − 3 (row gap) = 225.sdp, so each weighted row is 112.5.sdp tall.
    Column(
        modifier = Modifier.fillMaxWidth()
            .height(240.sdp)
            .padding(start = 6.sdp, top = 6.sdp, end = 6.sdp, bottom = 6.sdp),
        verticalArrangement = Arrangement.spacedBy(3.sdp)
    ) {
        // Top row of the grid, for tiles 1 and 2; with weight(1f) on each, they split the row
        // width evenly after the 3.sdp gap.
        Row(
            modifier = Modifier.weight(1f).fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(3.sdp),
            verticalAlignment = Alignment.Top
        ) {
            //-------------------IMAGE 1-----------------------
            val onButton1ClickCallback = remember(state, settings, viewModel) {
                { onButton1Pressed(canAnswer, selectedAnswer, state, scoreColorIsCorrect, viewModel,
                    scoreColorIsWrong, overlayColorHit1, settings, overlayColorHit2,
                    overlayColorHit3, overlayColorHit4)
                }
            }
            // Each answer handler gets the pressed tile's own overlay state first and the other
            // three after it. The tile colour is read from overlayColorHit1.value here, so a
            // handler's write to it recolours this tile. The callback is rebuilt only when state,
            // settings or viewModel change; the MutableState holders are captured when it is
            // built, and their values are read at tap time.
            DogImageButton(
                modifier = Modifier.weight(1f).fillMaxSize(),
                imageResId = state.button1ImageFourImag,
                textOk = state.button1FourImag,
                onClickImage = onButton1ClickCallback,
                colorTrueOrFalse = overlayColorHit1.value
            )

            //-------------------IMAGE 2-----------------------
            val onButton2ClickCallback = remember(state, settings, viewModel) {
                { onButton2Pressed(canAnswer, selectedAnswer, state, scoreColorIsCorrect, viewModel,
                    scoreColorIsWrong, overlayColorHit2, settings, overlayColorHit1,
                    overlayColorHit3, overlayColorHit4)
                }
            }
            // Tile 2 mirrors tile 1, with overlayColorHit2 passed as its own overlay and 1, 3 and
            // 4 as the others.
            DogImageButton(
                modifier = Modifier.weight(1f).fillMaxSize(),
                imageResId = state.button2ImageFourImag,
                textOk = state.button2FourImag,
                onClickImage = onButton2ClickCallback,
                colorTrueOrFalse = overlayColorHit2.value
            )
        }
        // Bottom row of the grid, for tiles 3 and 4, with the same spacing and weight as the top
        // row.
        Row(
            modifier = Modifier.weight(1f).fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(3.sdp),
            verticalAlignment = Alignment.Top
        ) {
            //-------------------IMAGE 3-----------------------
            val onButton3ClickCallback = remember(state, settings, viewModel) {
                { onButton3Pressed(canAnswer, selectedAnswer, state, scoreColorIsCorrect, viewModel,
                    scoreColorIsWrong, overlayColorHit3, settings, overlayColorHit1,
                    overlayColorHit2, overlayColorHit4)
                }
            }
            // Unlike tiles 1 and 2, this call gives the tile only weight(1f) and no fillMaxSize.
            // Tile 3 passes overlayColorHit3 as its own overlay and 1, 2 and 4 as the others.
            DogImageButton(
                modifier = Modifier.weight(1f),
                imageResId = state.button3ImageFourImag,
                textOk = state.button3FourImag,
                onClickImage = onButton3ClickCallback,
                colorTrueOrFalse = overlayColorHit3.value
            )

            //-------------------IMAGE 4-----------------------
            val onButton4ClickCallback = remember(state, settings, viewModel) {
                { onButton4Pressed(canAnswer, selectedAnswer, state, scoreColorIsCorrect, viewModel,
                    scoreColorIsWrong, overlayColorHit4, settings, overlayColorHit1,
                    overlayColorHit2, overlayColorHit3)
                }
            }
            // Tile 4 passes overlayColorHit4 as its own overlay and 1, 2 and 3 as the others, and
            // it reads overlayColorHit4.value for its tint.
            DogImageButton(
                modifier = Modifier.weight(1f),
                imageResId = state.button4ImageFourImag,
                textOk = state.button4FourImag,
                onClickImage = onButton4ClickCallback,
                colorTrueOrFalse = overlayColorHit4.value
            )
        }
    }

    // Holds the next button. While showNextButton is true it slides up from an offset equal to its
    // own full height and fades in; when showNextButton turns false it slides back down and fades
    // out.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(3.sdp),
        verticalAlignment = Alignment.Top
    ) {
        //-------------------SUBMIT----------------------
        AnimatedVisibility(
            visible = showNextButton,
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
        ) {
            // The 12.sdp vertical padding sits inside the animated area, so it appears and
            // disappears together with the button.
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.sdp),
                contentAlignment = Alignment.Center
            ) {
                // The callback is keyed on the question lists, context and the no-more-questions
                // text. The other holders it passes, such as needsNewQuestion, currentIndex,
                // bestScoreDogsAb and the four overlay colours, are not keys; they are captured
                // when the lambda is built. checkRoundProgress gets all of them in one call to
                // move the round forward.
                val onSubmitClickCallback = remember(state, questionsRandom, questionsNew,
                    questionsSaved, context, noMoreQuestionsText) {
                    { checkRoundProgress(state, context, noMoreQuestionsText, needsNewQuestion,
                        canAnswer, selectedAnswer, isNewRecord, launchConfetti,
                        currentIndex, questionsRandom, questionsNew, questionsSaved,
                        bestScoreDogsAb, overlayColorHit1, overlayColorHit2, overlayColorHit3, overlayColorHit4)
                    }
                }
                // The container and content colours, enabled or not, are all the surface colour.
                // The label therefore sets its own ColorGreen40, and the ColorBlue40 border
                // outlines the button against the background.
                Button(
                    onClick = onSubmitClickCallback,
                    modifier = Modifier.height(35.sdp),
                    shape = RoundedCornerShape(12.sdp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.surface,
                        disabledContainerColor = MaterialTheme.colorScheme.surface,
                        disabledContentColor = MaterialTheme.colorScheme.surface
                    ),
                    border = BorderStroke(1.sdp, ColorBlue40),
                ) { Text(text = stringResource(R.string.next), color = ColorGreen40) }
            }
        }
    }
}
