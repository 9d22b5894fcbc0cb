/*
 * Composable screen that lets the user pick a spells game mode: random, predefined, or saved. On
 * each composition it writes three localized strings into sOptSVM, and those strings later serve
 * as the mode keys. Whenever the copy-database value in spellsViewModel changes, it reloads the
 * saved-option data into sOptSVM through DataSavedBtnSpells. It then draws a top bar with back
 * navigation above a lazy list of option cards, and each card passes its matching key from sOptSVM
 * to onSpellsScreenClick.
 */
package com.garnevan.jordi.perrosbo.screens.spells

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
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
 * Rendering depends on state held in sOptSVM, so the spells data and this screen's options stay in
 * separate view models that must both be supplied by the caller.
 */
@Composable
fun SpellsOptScreen(
    navController: NavController,
    onSpellsScreenClick: (String) -> Unit,
    spellsViewModel: SpellsViewModel,
    sOptSVM: SpellsOptStViewModel,
){
    // The context is read here during composition because the LaunchedEffect block below is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current

    // The system back press does the same as the top bar arrow: both call navigateUp to leave this
    // screen.
    BackHandler {
        navController.navigateUp()
    }

    // These three keys are reassigned on every recomposition, so they follow the current locale.
    // The random key uses the same resource as the random card's title below.
    sOptSVM.mapsSpellsOptRandom = stringResource(id = R.string.maps_countries_random)
    sOptSVM.mapsSpellsOptNew = stringResource(id = R.string.maps_countries_new)
    sOptSVM.mapsSpellsOptSaved = stringResource(id = R.string.maps_countries_saved)

    // observeAsState turns the LiveData into Compose State, whose value is null until the LiveData
    // holds a value.
    val copyDataBaseSpells = spellsViewModel.copyDataBaseSpells.observeAsState()

    // Keyed on the observed value, this effect runs once on first composition, even while the
    // value is null. It runs again only when the value changes to one not equal to the previous
    // value, and each run reloads all saved-option data into sOptSVM.
    LaunchedEffect(copyDataBaseSpells.value) {
        DataSavedBtnSpells.loadAllSpellsOptData(
            context,
            sOptSVM
        )

    }

    Scaffold (
        topBar = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface
            ){
                // statusBarsPadding keeps the header below the system status bar, because the
                // Surface itself adds no inset.
                Column(
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(
                            start = 8.sdp,
                            top = 6.sdp,
                            end = 8.sdp,
                            bottom = 8.sdp
                        )
                ){
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        // A full-width Box lets the back button sit at the start while the title
                        // stays centred across the whole width, whatever the button's size.
                        Box(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            IconButton(
                                onClick = {
                                    navController.navigateUp()
                                },
                                modifier = Modifier.align(Alignment.CenterStart)
                            ){
                                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                            }

                            Text(
                                text = stringResource(id = R.string.spell),
                                modifier = Modifier.align(Alignment.Center),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 20.ssp,
                                fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.surface
    ){ innerPadding ->
        LazyColumn (
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(MaterialTheme.colorScheme.surface)
                .padding(
                    start = 16.sdp,
                    end = 16.sdp
                )
        ){
            // The two spacers add up to a 24.sdp gap (16 + 8) above the first card.
            item {
                Spacer(modifier = Modifier.height(16.sdp))
            }

            item {
                Spacer(modifier = Modifier.height(8.sdp))
            }

            // Clicking this card sends mapsSpellsOptRandom, the localized random string set above,
            // as the mode key.
            item {
                GameItem(
                    title = stringResource(id = R.string.maps_countries_random),
                    subtitle = sOptSVM.textTwoRandomSpellsOpt,
                    icon = painterResource(id = R.drawable.ic_shuffle),
                    iconColor = ColorBlue40,
                    onClick = {
                        onSpellsScreenClick(sOptSVM.mapsSpellsOptRandom)
                    }
                )
            }

            item {
                Spacer(modifier = Modifier.height(8.sdp))
            }

            // Although this card is titled predefined, its click sends mapsSpellsOptNew, the
            // string from R.string.maps_countries_new.
            item {
                GameItem(
                    title = stringResource(id = R.string.predefined),
                    subtitle = sOptSVM.textTwoNewSpellsOpt,
                    icon = painterResource(id = R.drawable.ic_sort_by_alpha),
                    iconColor = ColorBlue40,
                    onClick = {
                        onSpellsScreenClick(sOptSVM.mapsSpellsOptNew)
                    }
                )
            }

            // Equal 24.sdp gaps on both sides of the divider set the saved option apart from the
            // two main cards.
            item {
                Spacer(modifier = Modifier.height(24.sdp))
            }

            item {
                HorizontalDivider()
            }

            item {
                Spacer(modifier = Modifier.height(24.sdp))
            }

            // Both children use weight(1f), so the compact card takes half the row and the empty
            // Spacer takes the other half, with 8.sdp between them.
            item {
                Row (
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.sdp)
                ){
                    // isLocked is the inverse of isVisibleBtnSavedSpellsOpt, so the card is locked
                    // whenever that flag is false. Like the second card it shows the predefined
                    // title, but its click sends the saved key mapsSpellsOptSaved.
                    GameItemCompact(
                        title = stringResource(id = R.string.predefined),
                        icon = painterResource(id = R.drawable.ic_baseline_save_24),
                        iconColor = ColorBlue40,
                        isLocked = !sOptSVM.isVisibleBtnSavedSpellsOpt,
                        modifier = Modifier.weight(1f),
                        onClick = {
                            onSpellsScreenClick(sOptSVM.mapsSpellsOptSaved)
                        }
                    )

                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }

    }

}
