/*
 * Builds the options screen for the six-images game, offering random, alphabetical and saved
 * modes. During composition it writes localized mode labels into the options view model. It then
 * uses the value observed from the database-copy LiveData as a key to reload option data through
 * DataSavedBtnSixImag. The tiles read their subtitles and the saved tile's lock state from that
 * same view model. Each tile hands its label string to onSixImagesScreenClick. Both the system
 * back press and the top-bar arrow navigate up.
 */
package com.garnevan.jordi.perrosbo.screens.siximages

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
import androidx.navigation.NavController
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40
import com.garnevan.jordi.perrosbo.utils.GameItem
import com.garnevan.jordi.perrosbo.utils.GameItemCompact
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Stateless apart from what it reads from the two view models. Navigation to a game happens only
 * through the click callback, which receives one of the three label strings stored on sImagOptSVM.
 */
@Composable
fun SixImagOptScreen(
    navController: NavController,
    onSixImagesScreenClick: (data: String) -> Unit,
    sixImagViewModel: SixImagViewModel,
    sImagOptSVM: SixImagOptStViewModel
) {
    // Intercepts the system back gesture so it pops the navigation stack exactly like the arrow
    // button in the top bar.
    BackHandler { navController.navigateUp() }
    val context = LocalContext.current
    // stringResource is only callable inside composition, so the labels are (re)assigned here on
    // every recomposition. These exact localized strings are what the tiles pass to the click
    // callback, so the chosen mode is identified by this text.
    sImagOptSVM.mapsSixImagOptRandom = stringResource(R.string.maps_countries_random)
    sImagOptSVM.mapsSixImagOptNew = stringResource(R.string.maps_countries_new)
    sImagOptSVM.mapsSixImagOptSaved = stringResource(R.string.maps_countries_saved)
    // observeAsState yields null until the LiveData first emits. The value is used only as the
    // effect key below, not displayed.
    val isDataBaseSixImag = sixImagViewModel.copyDataBaseSixImag.observeAsState().value
    // The effect starts when the screen enters composition and restarts whenever the key changes
    // by equality. For example, null at first, then a later emitted value triggers a second load.
    // Re-emitting an equal value does not reload.
    LaunchedEffect(isDataBaseSixImag) {
        // Effects launch after the composition pass, so the three labels assigned above are
        // already set when this load runs.
        DataSavedBtnSixImag.loadAllSixImagOptData(context = context, sImagOptSVM = sImagOptSVM)
    }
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
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A full-width Box lets the back button sit at the start while the title
                        // is centered on the whole width, regardless of the button's size.
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                            IconButton(
                                onClick = { navController.navigateUp() },
                                modifier = Modifier.align(Alignment.CenterStart)
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_arrow_back_24),
                                    contentDescription = "back_button"
                                )
                            }
                            // The title uses a semibold Poppins font family built inline, sized
                            // with ssp so it scales with screen size.
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = stringResource(R.string._6_images),
                                textAlign = TextAlign.Center,
                                fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
                                fontSize = 20.ssp,
                                color = MaterialTheme.colorScheme.onSurface,
                            )
                        }
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(MaterialTheme.colorScheme.surface)
                .padding(start = 16.sdp, end = 16.sdp)
        ) {
            item {
                Text(
                    text = stringResource(R.string.play_with),
                    style = MaterialTheme.typography.titleSmall
                )
            }
            item {
                Spacer(modifier = Modifier.height(8.sdp))
            }
            // RANDOM MODE
            item {
                // The tile title comes from the same resource as mapsSixImagOptRandom, while the
                // subtitle is whatever text the view model currently holds for random mode.
                GameItem(
                    title = stringResource(R.string.maps_countries_random),
                    subtitle = sImagOptSVM.textTwoRandomSixImagOpt,
                    icon = painterResource(R.drawable.ic_shuffle),
                    iconColor = ColorBlue40,
                    onClick = { onSixImagesScreenClick(sImagOptSVM.mapsSixImagOptRandom) }
                )
            }
            item {
                Spacer(modifier = Modifier.height(8.sdp))
            }
            // NEW MODE
            item {
                // Shown as "alphabetical" but sends mapsSixImagOptNew, the label from the
                // maps_countries_new resource.
                GameItem(
                    title = stringResource(R.string.alphabetical),
                    subtitle = sImagOptSVM.textTwoNewSixImagOpt,
                    icon = painterResource(R.drawable.ic_sort_by_alpha),
                    iconColor = ColorBlue40,
                    onClick = { onSixImagesScreenClick(sImagOptSVM.mapsSixImagOptNew) }
                )
            }
            item {
                Spacer(modifier = Modifier.height(8.sdp))
            }
            item {
                Text(
                    text = stringResource(R.string.my_sets),
                    style = MaterialTheme.typography.titleSmall
                )
            }
            item {
                Spacer(modifier = Modifier.height(8.sdp))
            }
            // The compact tile and the trailing Spacer both take weight 1f, so the tile fills
            // exactly half the row width. isLocked is the inverse of the view model's saved-button
            // visibility flag.
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.sdp),
                    verticalAlignment = Alignment.Top,
                ) {
                    //SAVED MODE
                    GameItemCompact(
                        title = stringResource(R.string.alphabetical),
                        icon = painterResource(R.drawable.ic_baseline_save_24),
                        iconColor = ColorBlue40,
                        isLocked = !sImagOptSVM.isVisibleBtnSavedSixImagOpt,
                        modifier = Modifier.weight(1f),
                        onClick = { onSixImagesScreenClick(sImagOptSVM.mapsSixImagOptSaved) }
                    )
                    // Occupies the second half of the row so the single compact tile keeps half
                    // width instead of stretching across the row.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
