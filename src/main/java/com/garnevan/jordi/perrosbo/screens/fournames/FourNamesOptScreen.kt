/*
 * Builds the Compose screen where the player picks how to start a four-names game: random, a new
 * predefined set, or a saved one. Each option's click passes a localized mode string, stored on
 * FourNamesOptStViewModel, to the onFourNamesScreenClick callback. The screen observes the
 * database copy from FourNamesViewModel and reloads the saved option data through
 * DataSavedBtnFourNam whenever that copy changes. The option subtitles and the lock on the saved
 * option are read from FourNamesOptStViewModel fields while the list composes.
 */
package com.garnevan.jordi.perrosbo.screens.fournames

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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40
import com.garnevan.jordi.perrosbo.utils.GameItem
import com.garnevan.jordi.perrosbo.utils.GameItemCompact
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Navigation goes through two routes: the back arrow calls navController.navigateUp, and each
 * option hands a mode string to onFourNamesScreenClick so the caller chooses the destination.
 */
@Composable
fun FourNamesOptScreen(
    navController: NavController,
    onFourNamesScreenClick: (String) -> Unit,
    fourNamesViewModel: FourNamesViewModel,
    fNamesOptSVM: FourNamesOptStViewModel
) {
    // The context is captured during composition because LocalContext can only be read inside a
    // composable, while the loader below runs in a coroutine.
    val contextFNamesData = LocalContext.current

    // With enabled set to false, this handler takes no part in back dispatch, so a system back
    // press goes to whatever other back handling is registered.
    BackHandler(enabled = false) {
        navController.navigateUp()
    }

    // These three assignments run on every recomposition and resolve the current locale's strings.
    // The click handlers read these fields later, so the values must be set before any option can
    // be tapped.
    fNamesOptSVM.mapsFourNamesOptRandom = stringResource(id = R.string.maps_countries_random)
    fNamesOptSVM.mapsFourNamesOptNew = stringResource(id = R.string.maps_countries_new)
    fNamesOptSVM.mapsFourNamesOptSaved = stringResource(id = R.string.maps_countries_saved)

    // observeAsState yields null until the LiveData first emits. The effect below therefore runs
    // once with null and runs again when the first real copy arrives.
    val copyDataBaseFourNames by fourNamesViewModel.copyDataBaseFourNames.observeAsState()

    // Reload the saved options whenever the database copy changes
    LaunchedEffect(key1 = copyDataBaseFourNames) {
        // It runs inside a coroutine tied to the composition. When copyDataBaseFourNames changes, the
        // running call is cancelled and restarted, so only the latest database copy drives the
        // loaded option data.
        DataSavedBtnFourNam.loadAllFourNamOptData(contextFNamesData, fNamesOptSVM)
    }

    // The Scaffold's content lambda receives the insets the top bar uses as it, and the LazyColumn
    // applies them first so the list starts below the bar.
    Scaffold(
        topBar = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface
            ) {
                Column(
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(
                            start = 8.sdp,
                            top = 6.sdp,
                            end = 8.sdp,
                            bottom = 8.sdp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The Box overlays its children. The back button is pinned to the start
                        // and the title is centred over the full width, so the title stays centred
                        // whatever the button's width.
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            IconButton(
                                onClick = {
                                    navController.navigateUp()
                                },
                                modifier = Modifier.align(alignment = Alignment.CenterStart)
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.ArrowBackIos,
                                    tint = MaterialTheme.colorScheme.onSurface,
                                    contentDescription = stringResource(id = R.string.content_desc_navigation_back)
                                )
                            }
                            Text(
                                text = stringResource(id = R.string._4_names),
                                modifier = Modifier.align(alignment = Alignment.Center),
                                color = MaterialTheme.colorScheme.onSurface,
                                textAlign = TextAlign.Center,
                                fontSize = 20.ssp,
                                fontFamily = FontFamily(
                                    Font(
                                        resId = R.font.poppins_semibold,
                                        weight = FontWeight.SemiBold
                                    )
                                )
                            )
                        }
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.surface,
    )
    {
        // Padding is applied in two steps: first the scaffold insets, then the background, then
        // the 16.sdp side margins, so the surface colour also fills under the side margins.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .background(color = MaterialTheme.colorScheme.surface)
                .padding(start = 16.sdp, end = 16.sdp),
        ) {

            item { Spacer(modifier = Modifier.height(height = 8.sdp)) }

            item { CaptionOfType() }

            // The title uses the same string resource as mapsFourNamesOptRandom, so the label
            // shown and the mode string sent match.
            item {
                GameItem(
                    title = stringResource(id = R.string.maps_countries_random),
                    subtitle = fNamesOptSVM.textTwoRandomFourNamesOpt,
                    icon = painterResource(id = R.drawable.ic_shuffle),
                    iconColor = ColorBlue40,
                    onClick = {
                        onFourNamesScreenClick(fNamesOptSVM.mapsFourNamesOptRandom)
                    }
                )
            }

            // This row draws a line, the letter, then a line, separating the random option from
            // the predefined one.
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.sdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both dividers have equal weights, so each takes half of the width left after
                    // the text and the two 8.sdp gaps. For example, a 300-unit row with 40 units
                    // taken by text and gaps leaves 130 units for each line.
                    Divider(modifier = Modifier.weight(weight = 0.6f))
                    // The size here is a plain sp value. It does not scale with screen size the
                    // way the ssp values elsewhere do.
                    Text(
                        text = "o",
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 13.sp,
                        fontFamily = FontFamily(
                            Font(
                                resId = R.font.poppins_regular,
                                weight = FontWeight.Normal
                            )
                        )
                    )
                    Divider(modifier = Modifier.weight(weight = 0.6f))
                }
            }

            // The label comes from R.string.predefined, but the click sends mapsFourNamesOptNew,
            // which resolves from R.string.maps_countries_new.
            item {
                GameItem(
                    title = stringResource(id = R.string.predefined),
                    subtitle = fNamesOptSVM.textTwoNewFourNamesOpt,
                    icon = painterResource(id = R.drawable.ic_sort_by_alpha),
                    iconColor = ColorBlue40,
                    onClick = {
                        onFourNamesScreenClick(fNamesOptSVM.mapsFourNamesOptNew)
                    }
                )
            }

            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.sdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A single weighted divider fills the whole row width and closes the option
                    // block above the basic-games heading.
                    Divider(modifier = Modifier.weight(weight = 1.0f))
                }
            }

            item { Spacer(modifier = Modifier.height(height = 12.sdp)) }

            item {
                Text(
                    text = stringResource(R.string.basic_games),
                    style = MaterialTheme.typography.displaySmall,
                    color = MaterialTheme.colorScheme.onBackground
                )
            }

            // This row holds the saved-game option in the basic-games section.
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.sdp),
                    verticalAlignment = Alignment.Top
                ) {
                    // isLocked is the inverse of the saved-button visibility flag. The saved
                    // option is therefore disabled until the loaded data sets that flag to true.
                    GameItemCompact(
                        title = stringResource(id = R.string.predefined),
                        icon = painterResource(id = R.drawable.ic_baseline_save_24),
                        iconColor = ColorBlue40,
                        isLocked = !fNamesOptSVM.isVisibleBtnSavedFourNamesOpt,
                        modifier = Modifier.weight(weight = 1f),
                        onClick = {
                            onFourNamesScreenClick(fNamesOptSVM.mapsFourNamesOptSaved)
                        }
                    )
                    // This spacer has the same weight as the compact item, so the item gets half
                    // of the row width minus the 8.sdp gap, not the full width.
                    Spacer(modifier = Modifier.weight(weight = 1f))
                }
            }

        }
    }
}

/**
 * Caption over the game options: the "start new game" header of FourNamesOptScreenSlots.kt.
 */
@Composable
private fun LazyItemScope.CaptionOfType() = startNewGame()
