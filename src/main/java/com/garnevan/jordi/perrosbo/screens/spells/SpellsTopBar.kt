/*
 * Draws the header of the spells quiz screen and wires its buttons to saving, the in-app review
 * prompt and navigation. spellsScreenSurface wraps SpellsTopBarContent in a full-width Surface.
 * The content reads SpellsScreenState for progress, mode and correct hits, and reads the colour
 * and scale states its caller animates. The back arrow and onSaveAndExit both go through
 * launchReviewAndNavigate, which launches a coroutine on the given scope, may wait on the review
 * request, and only then runs the navigation lambda. The bookmark does no saving itself; it only
 * sets showSaveDialog to true.
 */
package com.garnevan.jordi.perrosbo.screens.spells

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// --- Funciones auxiliares fuera del Composable ---

// Asks for an in-app review at the end of a game or once at least 5 answers were given,
// then runs onAction.
private fun launchReviewAndNavigate(
    scope: CoroutineScope,
    state: SpellsScreenState,
    helper: InAppReviewHelper,
    isEndOfGame: Boolean,
    onAction: () -> Unit
) {
    scope.launch {
        // Wrong answers count too, so 3 correct plus 2 wrong gives 5 and asks for a review, while
        // 3 plus 1 gives 4 and skips it unless isEndOfGame is true.
        val totalAnswers = state.correctHitsSpell + state.wrongHitsSpell
        if (isEndOfGame || totalAnswers >= 5) {
            helper.requestReviewAndWait()
        }
        // Runs inside the coroutine after the optional review call in both branches, so navigation
        // never starts before the review request has returned.
        onAction()
    }
}

/**
 * Persists the current game under the player's name with two saves, closes the save dialog, then
 * returns to Initial. It passes isEndOfGame = false, so the review is asked only once at least 5
 * answers exist.
 */
internal fun onSaveAndExit(
    context: Context,
    state: SpellsScreenState,
    showSaveDialog: MutableState<Boolean>,
    controller: NavController,
    scope: CoroutineScope,
    helper: InAppReviewHelper
) {
    // Both saves run synchronously on the caller before any coroutine is launched, in this order,
    // and both are keyed by state.namePlayerSpell.
    DataSavedSpellsGS.methodSaveSpells(context, state.namePlayerSpell, state)
    DataSavedSpellsGS.baseDeDataSpellsSaved(context, state.namePlayerSpell, state)
    // The dialog is hidden before navigation is scheduled, so it is already closed while the
    // review request may still be pending.
    showSaveDialog.value = false
    // popUpTo(0) with inclusive = true clears the whole back stack, so pressing back on Initial
    // cannot return to the finished spells screen.
    launchReviewAndNavigate(scope, state, helper, isEndOfGame = false, onAction = {
        controller.navigate(Initial) { popUpTo(0) { inclusive = true } }
    })
}

/**
 * Passes every argument unchanged to SpellsTopBarContent; the Surface only supplies the theme's
 * surface colour behind the header.
 */
@Composable
fun spellsScreenSurface(
    state: SpellsScreenState,
    scope: CoroutineScope,
    helper: InAppReviewHelper,
    controller: NavController,
    showSaveDialog: MutableState<Boolean>,
    animatedColor: State<Color>,
    scaleScore: State<Float>
) {
    Surface(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.surface) {
        SpellsTopBarContent(
            state,
            scope,
            helper,
            controller,
            showSaveDialog,
            animatedColor,
            scaleScore
        )
    }
}

// Header drawn inside spellsScreenSurface: back arrow, title, save bookmark, progress bar with
// n/142, mode icon and the hit counter with its colour and scale pulse.
@Composable
internal fun SpellsTopBarContent(
    state: SpellsScreenState,
    scope: CoroutineScope,
    inAppReviewHelper: InAppReviewHelper,
    controller: NavController,
    showSaveDialog: MutableState<Boolean>,
    animatedColor: State<Color>,
    scaleScore: State<Float>
) {
    // statusBarsPadding keeps the header below the system status bar, and the sdp units scale the
    // 8 padding with screen size.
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
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pins the back arrow to the start and the bookmark to the end, with the
        // title placed in the gap between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 8.sdp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back uses the same review rule as saving, with isEndOfGame false, and navigates up
            // only after the review call returns.
            IconButton(
                onClick = {
                    launchReviewAndNavigate(
                        scope,
                        state,
                        inAppReviewHelper,
                        false,
                        { controller.navigateUp() },
                    )
                }
            ) {
                Image(painterResource(R.drawable.icon_back_arrow),
                    contentDescription = stringResource(R.string.icon_back),
                    modifier = Modifier.fillMaxSize()
                )
            }
            Text(
                text = stringResource(R.string.spell).uppercase(),
                modifier = Modifier.padding(start = 8.sdp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.ssp,
                fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))
            )
            // In random mode, when isRandomOrNewSpell equals maps_countries_random_Spell, the
            // bookmark is drawn fully transparent and its click is disabled. It still takes its
            // 20.sdp, so the title row does not shift between modes.
            Image(
                painter = painterResource(R.drawable.ic_bookmark),
                contentDescription = stringResource(R.string.icon_save),
                contentScale = ContentScale.FillBounds,
                alpha = if (state.isRandomOrNewSpell == state.maps_countries_random_Spell) 0f else 1f,
                colorFilter = if (state.isRandomOrNewSpell == state.maps_countries_random_Spell) null else ColorFilter.tint(
                    MaterialTheme.colorScheme.onSurface),
                modifier = Modifier
                    .size(20.sdp)
                    .clickable(
                        enabled = state.isRandomOrNewSpell != state.maps_countries_random_Spell,
                        ) {
                        // Only opens the dialog; saving and leaving happen in onSaveAndExit.
                        showSaveDialog.value = true
                    }
                )
            }
            Spacer(modifier = Modifier.height(8.sdp))
            // Progress is the question count over a fixed 142. For example, 71 answered questions
            // give 0.5, and the bar fills halfway.
            PremiumProgressIndicator(
                progress = state.questionHitsSpell.toFloat() / 142f,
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
                // Uses the same 142 as the bar above, so the text and the bar always show the same
                // fraction.
                Text(
                    text = "${state.questionHitsSpell}/142",
                    modifier = Modifier.padding(
                        horizontal = 16.sdp
                    ),
                    style = MaterialTheme.typography.bodySmall,
                    fontSize = 12.ssp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.Bold
                )
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The light blue rounded box is the background badge for the mode icon.
                    val shape = RoundedCornerShape(4.sdp)
                    Box(
                        modifier = Modifier
                            .width(40.sdp)
                            .height(20.sdp)
                            .background(ColorBlue40.copy(alpha = 0.10f), shape),
                        contentAlignment = Alignment.Center
                    ) {
                        // Uses the same random-mode test as the bookmark: a shuffle icon in random
                        // mode, an alphabetical-sort icon otherwise.
                        Icon(
                            painter = if (state.isRandomOrNewSpell == state.maps_countries_random_Spell) painterResource(R.drawable.ic_shuffle) else painterResource(R.drawable.ic_sort_by_alpha),
                            contentDescription = stringResource(R.string.icon_difficulty),
                            modifier = Modifier
                                .width(20.sdp)
                                .height(18.sdp),
                            tint = ColorBlue40
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(start = 8.sdp, end = 16.sdp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The trophy sits beside the count of correct hits only; wrong hits are not
                    // shown in the header.
                    Image(
                        painter = painterResource(R.drawable.trophy),
                        contentDescription = stringResource(R.string.icon_trophy),
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier
                            .width(20.sdp)
                            .height(18.sdp)
                    )
                    // The scale and colour are read from the screen's animated states on
                    // every frame, so this Text follows the pulse of each hit.
                    Text(
                        text = state.correctHitsSpell.toString(),
                        modifier = Modifier
                            .padding(start = 4.sdp)
                            .scale(scaleScore.value),
                        style = MaterialTheme.typography.bodySmall,
                        color = animatedColor.value,
                        fontSize = 12.ssp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
}
