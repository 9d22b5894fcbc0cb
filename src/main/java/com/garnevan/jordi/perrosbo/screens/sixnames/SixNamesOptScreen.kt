/*
 * Builds the entry menu for the six-names game from one composable and a set of top-level slot
 * lambdas. On each composition it writes the localized mode keys into SixNamesOptStViewModel. Each
 * time the observed copy flag takes a new value, it fills that view model through
 * DataSavedBtnSixNam. The rows then read their subtitles and lock state back from the same view
 * model. Every button only hands a key to the caller's callback, and navigation and game start
 * happen outside. Back, whether from the system or from the top-bar arrow, calls navigateUp.
 */
package com.garnevan.jordi.perrosbo.screens.sixnames

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40
import com.garnevan.jordi.perrosbo.utils.GameItem
import com.garnevan.jordi.perrosbo.utils.GameItemCompact
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Options screen for the six-names game: random and predefined new games with their records, and
 * the saved game, each passing its mode key to onSixNamesScreenClick.
 */
@Composable
fun SixNamesOptScreen(
    navController: NavController,
    onSixNamesScreenClick: (String) -> Unit,
    sixNamesViewModel: SixNamesViewModel,
    sNamesOptSVM: SixNamesOptStViewModel
) {
    // Captured during composition because the LaunchedEffect block below is a coroutine, not a
    // composable, and cannot read LocalContext itself.
    val context = LocalContext.current

    // The system back gesture and the top-bar arrow both end in navigateUp, so they leave by the
    // same route.
    BackHandler { navController.navigateUp() }

    // Rewritten from string resources on every recomposition, so the keys sent on click follow
    // the current locale.
    sNamesOptSVM.mapsSixNamesOptRandom = stringResource(R.string.maps_countries_random)
    sNamesOptSVM.mapsSixNamesOptNew = stringResource(R.string.maps_countries_new)
    sNamesOptSVM.mapsSixNamesOptSaved = stringResource(R.string.maps_countries_saved)

    // observeAsState yields null until the LiveData emits. That null still keys the effect below,
    // so the load runs once before any value arrives and again on each new value.
    val copyDataBaseSixNames = sixNamesViewModel.copyDataBaseSixNames.observeAsState()

    // Loads both records and the saved button once on entry, and again if the copy flag changes.
    LaunchedEffect(copyDataBaseSixNames.value) {
        // The rows below read textTwoRandomSixNamesOpt, textTwoNewSixNamesOpt and
        // isVisibleBtnSavedSixNamesOpt from sNamesOptSVM, so they show whatever this call leaves
        // there.
        DataSavedBtnSixNam.loadAllSixNamOptData(context, sNamesOptSVM)
    }

    // The top bar holds the back arrow and the title. The list body is offset by innerPadding so
    // it starts below that bar.
    Scaffold(
        topBar = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface
            ) {
                Column(
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(start = 8.sdp, end = 8.sdp, top = 6.sdp, bottom = 8.sdp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A Box rather than a Row lets each child align on its own. The title is
                    // centred on the full width whatever the arrow's size, and the arrow sits at
                    // the start.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        IconButton(
                            onClick = { navController.navigateUp() },
                            modifier = Modifier.align(Alignment.CenterStart),
                            content = optBackIcon
                        )
                        Text(
                            text = stringResource(R.string._6_names),
                            modifier = Modifier.align(Alignment.Center),
                            color = MaterialTheme.colorScheme.onSurface,
                            textAlign = TextAlign.Center,
                            fontSize = 20.ssp,
                            fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))
                        )
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(MaterialTheme.colorScheme.surface)
                .padding(start = 16.sdp, end = 16.sdp)
        ) {
            // Fixed pieces of the list are top-level lambdas from the end of this file, passed
            // straight to item.
            item(content = optFirstSpacer)
            item(content = startNewGameHeader)
            item {
                // The click sends the random key written into the view model during this
                // composition, so it matches the string the game screen compares against.
                GameItem(
                    title = stringResource(R.string.maps_countries_random),
                    subtitle = sNamesOptSVM.textTwoRandomSixNamesOpt,
                    icon = painterResource(R.drawable.ic_shuffle),
                    iconColor = ColorBlue40,
                    onClick = { onSixNamesScreenClick(sNamesOptSVM.mapsSixNamesOptRandom) }
                )
            }
            item(content = optSecondSpacer)
            item {
                // Sends the new-game key, which is stored the same way as the random one.
                GameItem(
                    title = stringResource(R.string.predefined),
                    subtitle = sNamesOptSVM.textTwoNewSixNamesOpt,
                    icon = painterResource(R.drawable.ic_sort_by_alpha),
                    iconColor = ColorBlue40,
                    onClick = { onSixNamesScreenClick(sNamesOptSVM.mapsSixNamesOptNew) }
                )
            }
            item(content = optThirdSpacer)
            // Two spacers back to back give 8 plus 12 sdp between the new-game rows and the
            // continue header.
            item(content = optLargeSpacer)
            item(content = continueGameHeader)
            item {
                // The compact saved button and the Spacer each take weight 1. The button fills
                // only the left half of the row, and the right half stays empty.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.sdp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Locked until the saved-game database holds a row.
                    GameItemCompact(
                        title = stringResource(R.string.predefined),
                        icon = painterResource(R.drawable.ic_baseline_save_24),
                        iconColor = ColorBlue40,
                        isLocked = !sNamesOptSVM.isVisibleBtnSavedSixNamesOpt,
                        modifier = Modifier.weight(1f),
                        onClick = { onSixNamesScreenClick(sNamesOptSVM.mapsSixNamesOptSaved) }
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Top-level vals hold one lambda instance each. Being internal, they can be reused by other code
 * in this module.
 */
internal val optBackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back_ios_new),
        contentDescription = stringResource(R.string.image_icon_back),
        modifier = Modifier.size(20.sdp),
        tint = MaterialTheme.colorScheme.onSurface
    )
}

/**
 * The LazyItemScope receiver matches item's content parameter, so these vals are passed to item
 * without a wrapping block.
 */
internal val optFirstSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.sdp))
}

/**
 * Section title with a 12 sdp gap below it and no padding on the other sides.
 */
internal val startNewGameHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.start_new_game),
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 12.sdp),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 18.ssp,
        fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))
    )
}

/**
 * The same 8 sdp gap as optFirstSpacer, kept as a separate val and used once in the list.
 */
internal val optSecondSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.sdp))
}

internal val optThirdSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.sdp))
}

/**
 * At 12 sdp, this is the largest gap in the list.
 */
internal val optLargeSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(12.sdp))
}

/**
 * Built the same way as startNewGameHeader, with a different string.
 */
internal val continueGameHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.continue_game),
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 12.sdp),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 18.ssp,
        fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))
    )
}
