/*
 * Draws the top bar of the six-image game screen and handles leaving it, either by going back or
 * by saving and exiting. SixImagScreenSurface wraps the private content composable in a full-width
 * Surface, and that composable reads SixImagScreenState to show the progress bar, the question
 * counter, the mode badge and the hit count. The bookmark sets the shared dialogSaveExit flag to
 * true, and sixImagScreenFinish sets it back to false after saving. Both the back arrow and the
 * finish path go through launchReviewAndNavigate, which may show an in-app review and only
 * navigates after that.
 */
package com.garnevan.jordi.perrosbo.screens.siximages

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.screens.navigation.Initial
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40
import com.garnevan.jordi.perrosbo.utils.InAppReviewHelper
import com.garnevan.jordi.perrosbo.utils.PremiumProgressIndicator
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Lanza el diálogo de reseña (si corresponde) y luego navega. */
internal fun launchReviewAndNavigate(
    scope: CoroutineScope,
    uiState: SixImagScreenState,
    reviewHelper: InAppReviewHelper,
    isEndOfGame: Boolean,
    navigateAction: () -> Unit
) {
    // Navigation runs inside the launched coroutine, after requestReviewAndWait returns, so the
    // screen stays in place while the review is open and the caller returns at once.
    scope.launch {
        // La reseña solo se pide al terminar la partida o tras al menos 5 jugadas;
        // se navega una vez resuelto el diálogo o si no se lanza.
        val totalHits = uiState.correctHitsSixImag + uiState.wrongHitsSixImag
        // Worked case: with 3 correct and 1 wrong hit and isEndOfGame false, totalHits is 4, so
        // the review is skipped and navigateAction runs straight away. One more hit of either kind
        // makes it 5 and the review is requested. Both callers shown pass false, so here only the
        // hit count decides.
        if (isEndOfGame || totalHits >= 5) {
            reviewHelper.requestReviewAndWait()
        }
        navigateAction()
    }
}

// ── Funciones de diálogo para SixImagScreen ──────────────────────────────────────

internal fun sixImagScreenFinish(
    context: Context,
    uiState: SixImagScreenState,
    dialogSaveExit: MutableState<Boolean>,
    navController: NavController,
    coroutineScope: CoroutineScope,
    reviewHelper: InAppReviewHelper,
) {
    // Both save calls receive the player name and the whole state, and they run before the
    // coroutine is launched, so the saving is started while the screen is still current.
    DataSavedSixImag.baseDeDataSixImagSaved(context, uiState.namePlayerSixImag, uiState)
    DataSavedSixImag.methodSaveSixImages(context, uiState.namePlayerSixImag, uiState)
    // The save dialog is hidden before the coroutine starts, so it is not left on screen while
    // the review and navigation run.
    dialogSaveExit.value = false
    // isEndOfGame is false, so leaving through the save dialog is gated on the hit count exactly
    // like the back arrow.
    launchReviewAndNavigate(coroutineScope, uiState, reviewHelper, false) {
        // popUpTo(0) with inclusive pops every destination before Initial is pushed, so pressing
        // Back afterwards cannot return to the game screen or its dialog.
        navController.navigate(route = Initial) {
            popUpTo(0) {
                inclusive = true
            }
        }
    }
}

/**
 * Only adds the full-width surface background; all top bar content and behaviour live in
 * sixImagScreenContent.
 */
@Composable
internal fun SixImagScreenSurface(
    uiState: SixImagScreenState,
    coroutineScope: CoroutineScope,
    reviewHelper: InAppReviewHelper,
    navController: NavController,
    dialogSaveExit: MutableState<Boolean>,
    scoreColor: State<Color>,
    scoreScale: State<Float>,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surface
    ) {
        // The State objects themselves are passed, not their values, so the content reads the
        // current score colour and scale.
        sixImagScreenContent(
            uiState,
            coroutineScope,
            reviewHelper,
            navController,
            dialogSaveExit,
            scoreColor,
            scoreScale
        )
    }
}

// Top bar body: back arrow, title and save bookmark; progress bar; question counter, mode badge
// and the trophy with the hits, coloured and scaled by scoreColor and scoreScale.
@Composable
private fun sixImagScreenContent(
    uiState: SixImagScreenState,
    coroutineScope: CoroutineScope,
    reviewHelper: InAppReviewHelper,
    navController: NavController,
    dialogSaveExit: MutableState<Boolean>,
    scoreColor: State<Color>,
    scoreScale: State<Float>,
) {
    // The result is computed once per recomposition and drives two things: whether the bookmark is
    // hidden and disabled, and which icon the mode badge shows.
    val isRandom = uiState.isRandomOrNewSixImag == uiState.mapsSixImagRandom
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .padding(8.sdp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 8.sdp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Going back uses the same review gate as saving, so a player with five or more hits
            // may see the review prompt before navigateUp runs.
            IconButton(
                onClick = {
                    launchReviewAndNavigate(coroutineScope, uiState, reviewHelper, false) {
                        navController.navigateUp()
                    }
                }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back_ios_new),
                    contentDescription = stringResource(id = R.string.image_icon_back),
                    modifier = Modifier.size(20.sdp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            // Locale.ROOT makes the uppercasing the same on every device instead of following
            // language-specific case rules of the device locale.
            Text(
                text = stringResource(id = R.string._6_images).uppercase(Locale.ROOT),
                modifier = Modifier.padding(start = 8.sdp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.ssp,
                fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))
            )
            // Hidden and disabled in random mode; alpha 0 keeps its slot so the row does not shift.
            Image(
                painter = painterResource(id = R.drawable.ic_bookmark),
                contentDescription = stringResource(id = R.string.icon_save),
                modifier = Modifier
                    .size(20.sdp)
                    .clickable(enabled = !isRandom) { dialogSaveExit.value = true },
                contentScale = ContentScale.FillBounds,
                alpha = if (isRandom) 0f else 1f,
                colorFilter = if (isRandom) null else ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            )
        }
        Spacer(modifier = Modifier.height(8.sdp))
        // Progress is questionHitsSixImag divided by 142f as float division, so 71 answered gives
        // 0.5. The counter text below uses the same 142, and the two must change together to stay
        // consistent.
        PremiumProgressIndicator(
            progress = uiState.questionHitsSixImag / 142f,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.sdp),
            progressColor = ColorBlue40,
            trackColor = MaterialTheme.colorScheme.outlineVariant,
            height = 4.sdp,
            animated = true
        )
        Spacer(modifier = Modifier.height(8.sdp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the raw count over the same total that the progress bar uses, for example
            // "71/142".
            Text(
                text = "${uiState.questionHitsSixImag}/142",
                modifier = Modifier.padding(horizontal = 16.sdp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.ssp,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodySmall
            )
            // This is a fixed-size tinted badge. It shows a shuffle icon in random mode and the
            // alphabetical-sort icon otherwise, following isRandom.
            Box(
                modifier = Modifier
                    .width(40.sdp)
                    .height(20.sdp)
                    .background(ColorBlue40.copy(alpha = 0.1f), RoundedCornerShape(4.sdp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = if (isRandom) R.drawable.ic_shuffle else R.drawable.ic_sort_by_alpha),
                    contentDescription = stringResource(id = R.string.icon_difficulty),
                    modifier = Modifier
                        .width(20.sdp)
                        .height(18.sdp),
                    tint = ColorBlue40
                )
            }
            Row(
                modifier = Modifier.padding(start = 8.sdp, end = 16.sdp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The trophy and the count sit in their own Row, so the counter, badge and trophy
                // spread across the row through SpaceBetween.
                Image(
                    painter = painterResource(id = R.drawable.trophy),
                    contentDescription = stringResource(id = R.string.icon_trophy),
                    modifier = Modifier
                        .width(20.sdp)
                        .height(18.sdp),
                    contentScale = ContentScale.FillBounds
                )
                // Reading scoreScale.value and scoreColor.value here subscribes this composable to
                // those States. As a result, any change to the animated score colour or scale
                // recomposes the hit count shown next to the trophy.
                Text(
                    text = uiState.correctHitsSixImag.toString(),
                    modifier = Modifier
                        .padding(start = 4.sdp)
                        .scale(scoreScale.value),
                    color = scoreColor.value,
                    fontSize = 12.ssp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
