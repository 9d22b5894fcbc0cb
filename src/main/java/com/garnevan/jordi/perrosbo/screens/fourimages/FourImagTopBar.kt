/*
 * Builds the top bar of the four-images game and the helpers its buttons use to leave the screen.
 * The back button and the save-and-exit path both go through launchReviewAndNavigate, which may
 * wait on a review request and only then runs the navigation lambda. saveAndExit writes the
 * results, closes the dialog and clears the back stack down to Initial. The bar reads
 * FourImagScreenState directly and opens the save dialog by setting the shared showSaveDialog
 * flag, while the hits colour and scale come from the caller.
 */
package com.garnevan.jordi.perrosbo.screens.fourimages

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Asks for an in-app review at the end of a game or after at least 5 answers, then runs onAction.
fun launchReviewAndNavigate(
    scope: CoroutineScope,
    state: FourImagScreenState,
    helper: InAppReviewHelper,
    isEndOfGame: Boolean,
    onAction: () -> Unit,
) {
    // Launching on the given scope keeps this function non-suspending, so click handlers can call
    // it; the steps inside run in order, so navigation waits until the review call returns.
    scope.launch {
        // Counts correct and wrong answers together: 3 correct and 2 wrong gives 5, which meets
        // the threshold, while a total of 4 asks for a review only when isEndOfGame is true.
        val played = state.correctHitsFourImag + state.wrongHitsFourImag
        if (isEndOfGame || played >= 5) {
            // Placed before onAction so the review request has returned before the screen changes.
            helper.requestReviewAndWait()
        }
        // Runs whether or not a review was requested, so leaving the screen does not depend on the
        // answer count.
        onAction()
    }
}

// Saves the player's results, closes the dialog and goes back to the start screen.
fun saveAndExit(
    context: Context,
    state: FourImagScreenState,
    showDialog: MutableState<Boolean>,
    controller: NavController,
    scope: CoroutineScope,
    helper: InAppReviewHelper,
) {
    // Both saves run synchronously and key the data by the player's name, so the results are
    // written before the dialog closes or navigation starts.
    DataSavedFourImag.baseDeDataFourImagSaved(context, state.namePlayerFourImag, state)
    DataSavedFourImag.methodSaveFourImages(context, state.namePlayerFourImag, state)
    // The dialog is hidden right away, before the coroutine waits on the review, so it does not
    // stay on screen in the meantime.
    showDialog.value = false
    // isEndOfGame is false here, so a review is asked for only once at least 5 answers have been
    // given.
    launchReviewAndNavigate(scope, state, helper, false) {
        controller.navigate(Initial) {
            // popUpTo(0) with inclusive = true removes every entry from the back stack, so
            // pressing Back on Initial cannot return to the finished game.
            popUpTo(0) {
                inclusive = true
            }
        }
    }
}

/**
 * Wraps the body in a full-width Surface; because the status-bar padding sits inside it, the
 * surface colour also fills the area behind the status bar.
 */
@Composable
fun FourImagTopBar(
    state: FourImagScreenState,
    scope: CoroutineScope,
    helper: InAppReviewHelper,
    controller: NavController,
    showSaveDialog: MutableState<Boolean>,
    hitsColor: Color,
    hitsScale: Float,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surface,
    ) {
        fourImagScreenBody(state, scope, helper, controller, showSaveDialog, hitsColor, hitsScale)
    }
}

// Top bar of the game: back (review, then up), title, save (hidden and disabled in random games),
// progress over the 142 dogs with "n/142", the mode badge and the hits beside the trophy, which
// takes the colour and scale the caller animates when the hits change.
@Composable
private fun fourImagScreenBody(
    state: FourImagScreenState,
    scope: CoroutineScope,
    helper: InAppReviewHelper,
    controller: NavController,
    showSaveDialog: MutableState<Boolean>,
    hitsColor: Color,
    hitsScale: Float,
) {
    // Compares the current map with the random map using equals; the result hides the save icon
    // and picks the mode badge.
    val isRandom = state.isRandomOrNewFourImag == state.mapsFourImagRandom
    Column(modifier = Modifier
        .statusBarsPadding()
        .padding(8.sdp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 8.sdp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back passes isEndOfGame = false, so it asks for a review only after 5 or more
            // answers and then pops one screen.
            IconButton(onClick = {
                launchReviewAndNavigate(scope, state, helper, false) { controller.navigateUp() }
            }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back_ios_new),
                    contentDescription = stringResource(R.string.image_icon_back),
                    modifier = Modifier.size(20.sdp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            Text(
                text = stringResource(id = R.string._4_images).uppercase(),
                modifier = Modifier.padding(start = 8.sdp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.ssp,
                fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))
            )
            // Alpha 0 keeps the icon's 20.sdp slot, so SpaceBetween spacing stays the same in both
            // modes, and enabled = !isRandom stops the invisible icon from opening the dialog.
            Image(
                painter = painterResource(id = R.drawable.ic_bookmark),
                contentDescription = stringResource(id = R.string.icon_save),
                modifier = Modifier
                    .size(20.sdp)
                    .clickable(enabled = !isRandom) { showSaveDialog.value = true },
                contentScale = ContentScale.FillBounds,
                alpha = if (isRandom) 0f else 1f,
                colorFilter = if (isRandom) null else ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            )
        }
        Spacer(modifier = Modifier.height(8.sdp))
        // Dividing by 142f gives float division: question 71 yields 0.5, whereas integer division
        // would stay at 0 until the last question.
        PremiumProgressIndicator(
            progress = state.questionNumberFourImag / 142f,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.sdp),
            progressColor = ColorBlue40,
            trackColor = MaterialTheme.colorScheme.outlineVariant,
            height = 4.sdp
        )
        Spacer(modifier = Modifier.height(8.sdp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the same question number that drives the progress bar, so the label and the
            // bar always agree.
            Text(
                text = "${state.questionNumberFourImag}/142",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 16.sdp),
                fontSize = 12.ssp
            )
            Box(
                modifier = Modifier
                    .width(40.sdp)
                    .height(20.sdp)
                    .background(color = ColorBlue40.copy(alpha = 0.1f), shape = RoundedCornerShape(4.sdp)),
                contentAlignment = Alignment.Center
            ) {
                // Shows the shuffle icon in random mode and the alphabetical-sort icon otherwise;
                // the light blue box behind it keeps a fixed 40 by 20 sdp size in both cases.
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
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.trophy),
                    contentDescription = stringResource(id = R.string.icon_trophy),
                    modifier = Modifier
                        .width(20.sdp)
                        .height(18.sdp),
                    contentScale = ContentScale.FillBounds
                )
                // The scale modifier only changes how the number is drawn, not its measured size,
                // so the caller's animation does not shift the trophy or the rest of the row.
                Text(
                    text = state.correctHitsFourImag.toString(),
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .padding(start = 4.sdp)
                        .scale(hitsScale),
                    color = hitsColor,
                    fontSize = 12.ssp
                )
            }
        }
    }
}
