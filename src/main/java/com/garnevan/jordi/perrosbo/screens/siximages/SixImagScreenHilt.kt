/*
 * Draws the header of a six-image quiz screen: a back button, an uppercase title, a bookmark icon,
 * a progress bar out of 142 questions, a mode icon and an animated trophy count. SixImagScreen
 * collects several flows from its view model and draws its visible content from uiState. The
 * system back gesture and the back icon both go through launchReviewAndNavigate, which receives
 * the coroutine scope, the current state and the review helper, with navigateUp passed as the
 * final action. Once correctHitsSixImag passes 2, the trophy count's colour and scale animate.
 */
package com.garnevan.jordi.perrosbo.screens.siximages

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40
import com.garnevan.jordi.perrosbo.utils.InAppReviewHelper
import com.garnevan.jordi.perrosbo.utils.PremiumProgressIndicator
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import java.util.Locale

/**
 * The view model parameter comes first and has a default from hiltViewModel, so callers normally
 * pass controller and inAppReviewHelper by name and let Hilt supply a view model scoped to the
 * current navigation entry.
 */
@Composable
fun SixImagScreen(
    viewModel: SixImagViewModel = hiltViewModel(),
    controller: NavController,
    inAppReviewHelper: InAppReviewHelper
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The initial empty set is what the screen sees until the flow first emits. Collection stops
    // while the lifecycle is below STARTED.
    val questionImags by viewModel.questionImags
        .collectAsStateWithLifecycle(initialValue = emptySet<Int>())
    // Unlike the lifecycle-aware collectors above, collectAsState keeps collecting for as long as
    // this composable is in the composition, whatever the lifecycle state.
    val trophyStates by viewModel.trophyStates.collectAsState()
    val dialogueStates by viewModel.dialogueStates.collectAsState()
    val loadingStates by viewModel.loadingStates.collectAsState()

    val isDarkTheme = isSystemInDarkTheme()

    val scope = rememberCoroutineScope()
    var showTrophyDialog by remember { mutableStateOf(false) }
    // The threshold is a strict greater-than, so 2 correct hits keep the onSurface colour and 3
    // switch to the blue. The change then fades over DURATION_LONGER_MILLISECOND.
    val trophyAnimationColor by animateColorAsState(
        targetValue = if (state.correctHitsSixImag > 2) {
            if (isSystemInDarkTheme()) Blue60 else ColorBlue40
        } else {
            MaterialTheme.colorScheme.onSurface
        },
        animationSpec = tween(
            durationMillis = DURATION_LONGER_MILLISECOND,
            easing = FastOutSlowInEasing
        )
    )

    // This only animates when the target value changes, which happens when the count crosses
    // between 2 and 3. Going from 3 to 4 keeps the target at 1.3f and starts no new animation. The
    // keyframes shape the path over DURATION_TWO_MILLISECONDS, peaking at 1.3f at
    // DURATION_LONGER_TWO_MILLISECONDS.
    val scale by animateFloatAsState(
        targetValue = if (state.correctHitsSixImag > 2) 1.3f else 1f,
        animationSpec = keyframes {
            durationMillis = DURATION_TWO_MILLISECONDS
            1f at 0 using LinearOutSlowInEasing
            1.3f at DURATION_LONGER_TWO_MILLISECONDS using FastOutLinearInEasing
            1f at DURATION_TWO_MILLISECONDS using LinearOutSlowInEasing
        }
    )

    // The system back action uses the same call and the same false argument as the back icon
    // below, so both ways of leaving the screen go through the review flow before navigateUp.
    PlatformBackHandler {
        launchReviewAndNavigate(scope, state, inAppReviewHelper, false) {
            controller.navigateUp()
        }
    }

    // The total is a Float, so the progress division below gives a fraction rather than integer
    // division. For example, 71 hits give 71 / 142f = 0.5. The "/142" label further down is
    // written separately and must match this value.
    val TOTAL_QUESTION_SIX_IMAGE = 142f
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .padding(
                start = 8.sdp,
                top = 8.sdp,
                end = 8.sdp,
                bottom = 8.sdp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top bar is spread by SpaceBetween, so the bookmark keeps its place at the end even
        // when it is invisible.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 8.sdp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = {
                    launchReviewAndNavigate(scope, state, inAppReviewHelper, false) {
                        controller.navigateUp()
                    }
                }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.arrow_back),
                    contentDescription = stringResource(id = R.string.icon_arrow_back),
                    modifier = Modifier
                        .width(24.sdp)
                        .height(24.sdp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            // Locale.ROOT makes the uppercasing independent of the device locale. A locale such as
            // Turkish would otherwise change how "i" is capitalised.
            Text(
                text = stringResource(id = R.string._6_images).uppercase(
                    Locale.ROOT
                ),
                modifier = Modifier.padding(start = 8.sdp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.ssp,
                fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))
            )
            // The same comparison drives clickable, alpha and colorFilter. When
            // isRandomOrNewSixImag equals mapsSixImagRandom, the icon is fully transparent and not
            // clickable, but it still takes up its 20.sdp of space. Otherwise it is tinted and
            // visible, and a tap sets showTrophyDialog to true.
            Image(
                painter = painterResource(id = R.drawable.ic_bookmark),
                contentDescription = stringResource(id = R.string.icon_save),
                modifier = Modifier
                    .size(20.sdp)
                    .clickable(
                        enabled = state.isRandomOrNewSixImag != state.mapsSixImagRandom,
                        onClick = { showTrophyDialog = true }
                    ),
                contentScale = ContentScale.FillBounds,
                alpha = if (state.isRandomOrNewSixImag == state.mapsSixImagRandom) {
                    0.0f
                } else {
                    1.0f
                },
                colorFilter = if (state.isRandomOrNewSixImag == state.mapsSixImagRandom) {
                    null
                } else {
                    ColorFilter.tint(color = MaterialTheme.colorScheme.onSurface)
                }
            )
        }
        Spacer(modifier = Modifier.height(8.sdp))
        // The progress value is questionHitsSixImag over the 142f total. The indicator is drawn
        // with animation enabled, against the outlineVariant track colour.
        PremiumProgressIndicator(
            progress = state.questionHitsSixImag / TOTAL_QUESTION_SIX_IMAGE,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.sdp),
            primaryColor = ColorBlue40,
            secondaryColor = MaterialTheme.colorScheme.outlineVariant,
            strokeWidth = 4.sdp,
            withAnimation = true,
        )
        Spacer(modifier = Modifier.height(8.sdp))
        // This stats row holds three groups spread by SpaceBetween: the hit counter, the mode
        // badge and the trophy count.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "${state.questionHitsSixImag}/142",
                modifier = Modifier.padding(horizontal = 16.sdp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.ssp,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodySmall
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .width(40.sdp)
                        .height(20.sdp)
                        .background(
                            color = ColorBlue40.copy(alpha = 0.1f),
                            shape = RoundedCornerShape(4.sdp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The badge uses the same comparison as the bookmark. It shows the shuffle
                    // icon when the two values are equal and the alphabetical-sort icon otherwise,
                    // so the bookmark is only shown in the sorted case.
                    Icon(
                        painter = if (state.isRandomOrNewSixImag == state.mapsSixImagRandom) {
                            painterResource(id = R.drawable.ic_shuffle)
                        } else {
                            painterResource(id = R.drawable.ic_sort_by_alpha)
                        },
                        contentDescription = stringResource(id = R.string.icon_difficulty),
                        modifier = Modifier
                            .width(20.sdp)
                            .height(18.sdp),
                        tint = ColorBlue40
                    )
                }
            }
            Row(
                modifier = Modifier.padding(
                    start = 8.sdp,
                    end = 16.sdp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.trophy),
                    contentDescription = stringResource(id = R.string.icon_trophy),
                    modifier = Modifier
                        .width(20.sdp)
                        .height(18.sdp),
                    contentScale = ContentScale.FillBounds,
                )
                // Both animated values meet here. The count is scaled by scale and coloured by
                // trophyAnimationColor, so the pulse and the colour change affect only this number
                // and not the trophy image.
                Text(
                    text = "${state.correctHitsSixImag}",
                    modifier = Modifier
                        .padding(start = 4.sdp)
                        .scale(scale),
                    color = trophyAnimationColor,
                    fontSize = 12.ssp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }

}

/**
 * Each time this runs it builds a new NotePlayer for Note.THREE and calls playNote at once. No
 * remembered state or effect wraps the call, so it is tied to each composition of whatever calls
 * it.
 */
@Composable
private fun playThreeNote() {
    NotePlayer(note = Note.THREE).playNote()
}
