/*
 * Lays out the four-image quiz screen by hosting its content in a scrollable column and drawing a
 * full-screen confetti overlay above it. Every state holder arrives from the caller and goes
 * unchanged to FourImagItemContent, so writes made down there reach the caller's state directly.
 * innerPadding and showConfetti are the only inputs used here and not passed on.
 */
package com.garnevan.jordi.perrosbo.screens.fourimages

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.screens.settings.UserPreferences
import androidx.compose.ui.zIndex
import com.garnevan.jordi.perrosbo.utils.Confetti
import ir.kaaveh.sdpcompose.sdp
import nl.dionsegijn.konfetti.compose.KonfettiView

// Screen content: a single-item lazy column holding the four-image layout,
// plus a confetti overlay drawn on top while confetti is showing.
@Composable
fun FourImagScreenContent(
    modifier: Modifier,
    topSpacing: Dp,
    state: FourImagScreenState,
    settings: State<UserPreferences>,
    isTTSReady: State<Boolean>,
    model: FourImagScreenViewModel,
    showNextButton: Boolean,
    questionsRandom: State<ArrayList<DogsModel>>,
    questionsNew: State<ArrayList<DogsModel>>,
    questionsSaved: State<ArrayList<DogsModel>>,
    context: Context,
    noMoreQuestionsText: String,
    overlayColorHit1: MutableState<Color>,
    canAnswer: MutableState<Boolean>,
    selectedAnswer: MutableState<String?>,
    scoreColorIsCorrect: Color,
    scoreColorIsWrong: Color,
    overlayColorHit2: MutableState<Color>,
    overlayColorHit3: MutableState<Color>,
    overlayColorHit4: MutableState<Color>,
    needsNewQuestion: MutableState<Boolean>,
    isNewRecord: MutableState<Boolean>,
    launchConfetti: MutableState<Boolean>,
    currentIndex: MutableIntState,
    bestScoreDogsAb: MutableIntState,
    showConfetti: MutableState<Boolean>,
    innerPadding: PaddingValues,
) {
    // Background comes after both paddings, so the surface color fills only the area inside
    // innerPadding and the extra horizontal inset, not the padded margins.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(horizontal = 2.sdp)
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With one item there is nothing to recycle; the lazy column only lets the quiz scroll
        // vertically when it is taller than the screen.
        item {
            // Arguments are positional and ordered differently from this function's parameters
            // (overlayColorHit1 sits before canAnswer, and showNextButton follows the overlays).
            // Several share a type: four MutableState<Color>, several MutableState<Boolean> and
            // three State<ArrayList<DogsModel>>. Swapping two of these would still compile.
            FourImagItemContent(
                topSpacing,
                state,
                settings,
                isTTSReady,
                model,
                overlayColorHit1,
                canAnswer,
                selectedAnswer,
                scoreColorIsCorrect,
                scoreColorIsWrong,
                overlayColorHit2,
                overlayColorHit3,
                overlayColorHit4,
                showNextButton,
                questionsRandom,
                questionsNew,
                questionsSaved,
                context,
                noMoreQuestionsText,
                needsNewQuestion,
                isNewRecord,
                launchConfetti,
                currentIndex,
                bestScoreDogsAb,
            )
        }
    }

    // Showing confetti is keyed only on showConfetti, so the overlay appears and disappears
    // with that flag on the next recomposition. Clearing it is left to whoever owns the state.
    if (showConfetti.value) {
        // zIndex(1f) lifts the overlay above siblings left at the default of zero in the caller's
        // layout, so confetti draws over the quiz rather than under it.
        KonfettiView(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(1f),
            parties = Confetti.confettiStart()
        )
    }
}
