/*
 * Another FourImagScreen overload that draws the quiz header. It has a back button, a title, a
 * save icon, a progress bar with a count out of 142, a mode icon, and the hit count, which is
 * animated in colour and size. Effects keyed on the state run at start and whenever
 * questionHitsFourImag changes: an animation check, image loading, reading the user's points, and
 * navigating to "AdsScreenFourImages" when showAds allows it. Both back paths go through
 * launchReviewAndNavigate. All content is laid out under the density from rememberCustomDensity.
 */
package com.garnevan.jordi.perrosbo.screens.fourimages

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.navigation.NavController
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40
import com.garnevan.jordi.perrosbo.utils.InAppReviewHelper
import com.garnevan.jordi.perrosbo.utils.PremiumProgressIndicator
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun FourImagScreen(
    controller: NavController,
    state: FourImagScreenState
) {
    val composableScope = rememberCoroutineScope()
    // Passed to launchReviewAndNavigate, which calls its review flow only when the state allows a
    // review.
    val reviewHelper = rememberInAppReviewHelper();
    // Set to true by tapping the save icon.
    val showSaveOptions: MutableState<Boolean> = remember { mutableStateOf(false) }

    // The key is a Boolean, so the check reruns only when registerNameFourImag switches between
    // null and non-null, not on every change of the name itself.
    LaunchedEffect(state.registerNameFourImag != null) {
        state.checkIfStartAnimation()
    }

    // Runs on first composition and again each time the question-hit count changes.
    LaunchedEffect(state.questionHitsFourImag) {
        state.loadFourImagesExpImages()
    }

    val densityCustom: Density = rememberCustomDensity()

    LaunchedEffect(Unit) {
        // Runs once per entry into composition; the result is stored in state.userPoints.
        state.userPoints = state.getPointsFromFirestore()
    }

    LaunchedEffect(state.questionHitsFourImag) {
        // Checked on every change of the hit count, including the first composition. When showAds
        // returns true, the screen navigates to the ads route by its string name.
        if (state.showAds(state.currentUser, state.questionHitsFourImag, true)) {
            controller.navigate("AdsScreenFourImages")
        }
    }

    BackHandler {
        // Back is handled in two steps: if the options are showing, the first press only hides
        // them, and the next press leaves through launchReviewAndNavigate.
        if (state.showOptions) {
            state.updateShowOptionsValue(false)
        } else {
            launchReviewAndNavigate(
                scope = composableScope,
                state = state,
                helper = reviewHelper,
                requestReview = false,
                onDone = { controller.navigateUp() }
            )
        }
    }


    // Red wins over green when both flags are set; the default is onSurface. Each branch is its
    // own 100 ms colour animation.
    val textColor: State<Color> = when {
        state.shouldTextBeRed -> animateColorAsState(
            targetValue = MaterialTheme.colorScheme.error,
            animationSpec = tween(100),
            label = ""
        )
        state.shouldTextBeGreen -> animateColorAsState(
            targetValue = MaterialTheme.colorScheme.inversePrimary,
            animationSpec = tween(100),
            label = ""
        )
        else -> animateColorAsState(
            targetValue = MaterialTheme.colorScheme.onSurface,
            animationSpec = tween(100),
            label = ""
        )
    }



    // All three branches animate to the same target, so the hit count's size depends only on
    // dogeZoom: 1.2 when set, 1.0 otherwise, with the default animation spec.
    val textScale: State<Float> = when {
        state.shouldTextBeRed -> animateFloatAsState(if (state.dogeZoom) 1.2f else 1.0f, label = "")
        state.shouldTextBeGreen -> animateFloatAsState(if (state.dogeZoom) 1.2f else 1.0f, label = "")
        else -> animateFloatAsState(if (state.dogeZoom) 1.2f else 1.0f, label = "")
    }

    // Every dp and sp inside is converted with the custom density instead of the device's.
    CompositionLocalProvider(LocalDensity provides densityCustom) {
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
                // The three composables are defined first and then invoked in order, which gives
                // the left-to-right order in the SpaceBetween row.
                val leadingIcon = @Composable {
                    IconButton(onClick = {
                        launchReviewAndNavigate(
                            scope = composableScope,
                            state = state,
                            helper = reviewHelper,
                            requestReview = false,
                            onDone = { controller.navigateUp() }
                        )
                    }) {
                        TopBarIconOnBackground(
                            iconResId = R.drawable.ic_arrow_back,
                            contentDescription = stringResource(id = R.string.cd_back)
                        )
                    }
                }
                val titleText = @Composable {
                    Text(
                        text = stringResource(id = R.string._4_images).uppercase(),
                        modifier = Modifier.padding(start = 8.sdp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.ssp,
                        fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))
                    )
                }
                // In random mode the icon is fully transparent, untinted and not clickable, but it
                // still takes its 20 sdp, so the title does not shift between modes.
                val trailingIcon = @Composable {
                    Image(
                        painter = painterResource(id = R.drawable.ic_bookmark),
                        contentDescription = stringResource(id = R.string.icon_save),
                        modifier = Modifier
                            .size(20.sdp)
                            .clickable(
                                enabled = state.isRandomOrNewFourImag != state.mapsFourImagRandom,
                                onClick = { showSaveOptions.value = true }
                            ),
                        contentScale = ContentScale.FillBounds,
                        alpha = if (state.isRandomOrNewFourImag == state.mapsFourImagRandom) 0f else 1f,
                        colorFilter = if (state.isRandomOrNewFourImag == state.mapsFourImagRandom) null else ColorFilter.tint(
                            MaterialTheme.colorScheme.onSurface
                        ),

                    )
                }

                leadingIcon()
                titleText()
                trailingIcon()
            }
            Spacer(modifier = Modifier.height(8.sdp))

            // Uses float division, for example 71 hits / 142 gives 0.5. The bar follows
            // questionHitsFourImag, not the correct-hit count shown with the trophy.
            PremiumProgressIndicator(
                progress = (state.questionHitsFourImag / 142f),
                color1 = ColorBlue40,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.sdp),
                backgroundColor = MaterialTheme.colorScheme.outlineVariant,
                strokeWidth =  4.sdp,
                animated = true
            )
            Spacer(modifier = Modifier.height(8.sdp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Uses the same 142 total as the progress bar.
                Text(
                    text = "${state.questionHitsFourImag}/142",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(horizontal = 16.sdp),
                    fontSize = 12.ssp,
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
                        // Random mode shows the shuffle icon; every other mode string shows the
                        // alphabetical icon.
                        val icons = if (state.isRandomOrNewFourImag == state.mapsFourImagRandom) {
                            painterResource(id = R.drawable.ic_shuffle)
                        } else painterResource(id = R.drawable.ic_sort_by_alpha)
                        Icon(
                            painter = icons,
                            contentDescription = stringResource(id = R.string.icon_difficulty),
                            modifier = Modifier
                                .width(20.sdp)
                                .height(18.sdp),
                            tint = ColorBlue40
                        )
                    }
                }
                Row(
                    modifier = Modifier.padding(start = 8.sdp, end = 16.sdp),
                    horizontalArrangement = Arrangement.Start,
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
                    // Shows correctHitsFourImag, scaled and coloured by the animations above.
                    Text(
                        text = state.correctHitsFourImag.toString(),
                        style = MaterialTheme.typography.bodySmall,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .padding(start = 4.sdp)
                            .scale(textScale.value),
                        color = textColor.value,
                        fontSize = 12.ssp,
                    )
                }
            }
        }
    }
}

/**
 * Runs everything in a coroutine on the given scope, so the caller returns at once. The review
 * flow runs only when shouldRequestReview(requestReview) says so, and the current date is then
 * recorded through updateLastReviewRequestDate. onDone runs in the same coroutine after that check
 * and any review call. With requestReview false, whether a review still happens depends only on
 * shouldRequestReview.
 */
private fun launchReviewAndNavigate(
    scope: CoroutineScope,
    state: FourImagScreenState,
    helper: InAppReviewHelper,
    requestReview: Boolean,
    onDone: () -> Unit
) {
    scope.launch {
        if (state.shouldRequestReview(requestReview)) {
            helper.requestReviewFlow()
            state.updateLastReviewRequestDate(Date())
        }
        onDone()
    }
}
