/*
 * Shows the option screen for the four-images game, with a random entry, an alphabetical entry and
 * a compact saved entry. On each composition it writes three localized labels into the options
 * view model, and those same strings are later passed to onFourImagesScreenClick to tell the next
 * screen which mode was picked. A keyed effect reloads the option data into that view model when
 * the observed database-copy value changes. The system back gesture and an invisible top-left
 * button both call navigateUp.
 */
package com.garnevan.jordi.perrosbo.screens.fourimages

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
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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

@Composable
fun FourImagOptScreen(
    navController: NavController,
    onFourImagesScreenClick: (String) -> Unit,
    fourImagViewModel: FourImagViewModel,
    fImagOptSVM: FourImagOptStViewModel,
) {
    // Obtenim el 'context' correctament (no com a paràmetre!)
    val context = LocalContext.current

    // Keying remember on navController keeps the same lambda across recompositions, so BackHandler
    // is only re-registered when the controller itself changes.
    val onBackClick: () -> Unit = remember(navController) {
        { navController.navigateUp() }
    }

    // This intercepts the system back gesture and sends it through navigateUp, the same action as
    // the invisible top-bar button.
    BackHandler(
        onBack = onBackClick
    )

    // stringResource works only inside composition, so the mode labels are reassigned here on
    // every recomposition. This keeps them in step with the current locale before any click
    // handler reads them.
    fImagOptSVM.mapsFourImagOptRandom = stringResource(id = R.string.maps_countries_random)
    fImagOptSVM.mapsFourImagOptNew = stringResource(id = R.string.maps_countries_new)
    fImagOptSVM.mapsFourImagOptSaved = stringResource(id = R.string.maps_countries_saved)

    // observeAsState yields null until the LiveData first emits, and the value is read only as the
    // effect key below.
    val copyDB by fourImagViewModel.copyDataBaseFourImag.observeAsState()

    // Keyed on copyDB, this runs once on entry with the initial value and again each time the
    // observed value changes. Each run passes the current context and fImagOptSVM to the loader.
    LaunchedEffect(key1 = copyDB) {
        // Passem el viewmodel com a paràmetre a la funció
        DataSavedBtnFourImag.loadAllFourImagOptData(
            context = context,
            fImagOptSVM
        )
    }

    // The top bar is a Surface with status-bar padding, so the title never sits under the system
    // bar.
    Scaffold(
        topBar = {
            Surface(
                color = MaterialTheme.colorScheme.surface,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Column(
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(start = 8.sdp, top = 6.sdp, end = 8.sdp, bottom = 8.sdp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The IconButton has empty content, so it draws nothing but still gives a
                        // tappable area at the start edge. The title is aligned to the centre of
                        // the full-width Box, independent of that button.
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Botón Back (invisible)
                            IconButton(
                                onClick = { navController.navigateUp() },
                                modifier = Modifier.align(Alignment.CenterStart)
                            ) {}
                            // Título centrado
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = stringResource(id = R.string._4_images),
                                textAlign = TextAlign.Center,
                                fontSize = 20.ssp,
                                color = MaterialTheme.colorScheme.onSurface,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.poppins_semibold,
                                        FontWeight.SemiBold
                                    )
                                )
                            )
                        }
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.surface,
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(MaterialTheme.colorScheme.surface)
                .padding(start = 16.sdp, end = 16.sdp),
        ) {

            // CONTENIDO
            item { Spacer(modifier = Modifier.height(8.sdp)) }
            // Together with the previous spacer this gives 8 + 16 = 24.sdp of space above the
            // first option.
            item { Spacer(modifier = Modifier.height(16.sdp)) }

            item {
                // Tapping sends the random label string, not a numeric id. The subtitle text comes
                // from whatever the view model currently holds.
                GameItem(
                    title = stringResource(id = R.string.maps_countries_random),
                    subtitle = fImagOptSVM.textTwoRandomFourImagOpt,
                    icon = painterResource(id = R.drawable.ic_shuffle),
                    iconColor = ColorBlue40,
                    onClick = { onFourImagesScreenClick(fImagOptSVM.mapsFourImagOptRandom) }
                )
            }

            item { Spacer(modifier = Modifier.height(8.sdp)) }

            item {
                // The title reads alphabetical, but the click passes mapsFourImagOptNew as the
                // mode string.
                GameItem(
                    title = stringResource(id = R.string.alphabetical),
                    subtitle = fImagOptSVM.textTwoNewFourImagOpt,
                    icon = painterResource(id = R.drawable.ic_sort_by_alpha),
                    iconColor = ColorBlue40,
                    onClick = { onFourImagesScreenClick(fImagOptSVM.mapsFourImagOptNew) }
                )
            }
            // These three 8.sdp spacers add up to a 24.sdp gap before the compact row.
            item { Spacer(modifier = Modifier.height(8.sdp)) }

            item { Spacer(modifier = Modifier.height(8.sdp)) }
            item { Spacer(modifier = Modifier.height(8.sdp)) }

            // Fila con dos items: uno visible y un espaciador invisible
            item {
                // Both children use weight(1f), so they split the width minus the 8.sdp gap
                // equally. The compact item therefore takes half the row, and the Spacer holds the
                // other half empty.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.sdp)
                ) {
                    // isLocked is the negation of isVisibleBtnSavedFourImagOpt, so the item shows
                    // as locked while that flag is false. The click still sends
                    // mapsFourImagOptSaved, and this code does not check the lock before calling
                    // it.
                    GameItemCompact(
                        modifier = Modifier.weight(1f),
                        title = stringResource(id = R.string.alphabetical),
                        icon = painterResource(id = R.drawable.ic_baseline_save_24),
                        iconColor = ColorBlue40,
                        isLocked = !fImagOptSVM.isVisibleBtnSavedFourImagOpt,
                        onClick = { onFourImagesScreenClick(fImagOptSVM.mapsFourImagOptSaved) }
                    )
                    // Espaciador invisible
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )
                }
            }

        }
    }
}
