/*
 * Builds a spells screen from the settings and spells view models. It wires a sort bottom sheet
 * whose choice is saved to settings before the sheet closes, and keeps one random fact. A single
 * launched effect fades in the logo, corners, card, text and a black box in a fixed order. It
 * turns the stored notification time into starting pages for the hour and minute pagers, and
 * flashes and pulses the hit counter whenever the correct-hit count changes. The content sits
 * inside a themed full-size box.
 */
package com.garnevan.jordi.perrosbo.screens.spells

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40
import com.garnevan.jordi.perrosbo.utils.InAppReviewHelper
import com.garnevan.jordi.perrosbo.utils.PremiumProgressIndicator
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import kotlinx.coroutines.delay

@Composable
fun SpellsScreen(
    controller: NavController,
    spellsViewModel: SpellsViewModel,
    settingsViewModel: SettingsViewModel,
    trophyViewModel: TrophyViewModel,
    alarmScheduler: AlarmScheduler,
    firebaseSyncViewModel: com.garnevan.jordi.perrosbo.viewmodel.FirebaseSyncViewModel,
) {
    // Reading the collected settings state here makes the screen recompose whenever the settings
    // state changes.
    val notificationsEnabled = settingsViewModel.uiState.collectAsState().value.notificationsEnabled
    val notificationTime = settingsViewModel.uiState.collectAsState().value.notificationTime
    val state by spellsViewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Because it is remembered, the review manager is created once for as long as the screen stays
    // in composition, not on every recomposition.
    val reviewManager = remember { ReviewManager.create(context) }
    val showSortPicker = remember { mutableStateOf(false) }
    // On a pick, the mode is saved to settings first and only then is the picker hidden, so the
    // sheet closes after the new mode has been handed over.
    RevealedSpellSortBottomSheet(
        visible = state.showMapsCountriesAlphabetPicker,
        currentMode = state.maps_countries_random_Spell,
        onDismiss = { spellsViewModel.setMapsCountriesPickerVisible(false) },
        onSelectMode = { mode ->
            settingsViewModel.setRandomMapsCountriesList(mode)
            spellsViewModel.setMapsCountriesPickerVisible(false)
        }
    )
    // If the context is not an Activity, the safe cast passes null as the activity; 256 is passed
    // through unchanged as the threshold.
    val inAppReviewHelper = remember { InAppReviewHelper(activity = context as? android.app.Activity, inAppReviewThreshold = 256) }
    // This list of 85 resource ids is rebuilt on every recomposition, but only the first build
    // feeds the remembered pick below.
    val facts = listOf(R.string.fact1, R.string.fact2, R.string.fact3, R.string.fact4, R.string.fact5,
        R.string.fact6, R.string.fact7, R.string.fact8, R.string.fact9, R.string.fact10,
        R.string.fact11, R.string.fact12, R.string.fact13, R.string.fact14, R.string.fact15,
        R.string.fact16, R.string.fact17, R.string.fact18, R.string.fact19, R.string.fact20,
        R.string.fact21, R.string.fact22, R.string.fact23, R.string.fact24, R.string.fact25,
        R.string.fact26, R.string.fact27, R.string.fact28, R.string.fact29, R.string.fact30,
        R.string.fact31, R.string.fact32, R.string.fact33, R.string.fact34, R.string.fact35,
        R.string.fact36, R.string.fact37, R.string.fact38, R.string.fact39, R.string.fact40,
        R.string.fact41, R.string.fact42, R.string.fact43, R.string.fact44, R.string.fact45,
        R.string.fact46, R.string.fact47, R.string.fact48, R.string.fact49, R.string.fact50,
        R.string.fact51, R.string.fact52, R.string.fact53, R.string.fact54, R.string.fact55,
        R.string.fact56, R.string.fact57, R.string.fact58, R.string.fact59, R.string.fact60,
        R.string.fact61, R.string.fact62, R.string.fact63, R.string.fact64, R.string.fact65,
        R.string.fact66, R.string.fact67, R.string.fact68, R.string.fact69, R.string.fact70,
        R.string.fact71, R.string.fact72, R.string.fact73, R.string.fact74, R.string.fact75,
        R.string.fact76, R.string.fact77, R.string.fact78, R.string.fact79, R.string.fact80,
        R.string.fact81, R.string.fact82, R.string.fact83, R.string.fact84, R.string.fact85)
    // The fact stays fixed while the screen stays in composition and is picked again only when the
    // screen re-enters it.
    val randomFact = remember { facts.random() }
    // Steps from 0 to 3 during the intro sequence below; it is never reset.
    var logoState by remember { mutableStateOf(0) }
    var logoAlpha by remember { mutableStateOf(0f) }
    // Each animated value moves toward its target over the given tween whenever that target
    // changes, so setting a target to 1f starts a fade.
    val animatedLogoAlpha by animateFloatAsState(
        targetValue = logoAlpha,
        animationSpec = tween(600), label = "logo_alpha",
    )
    var cornersAlpha by remember { mutableStateOf(0f) }
    val animatedCornersAlpha by animateFloatAsState(
        targetValue = cornersAlpha,
        animationSpec = tween(450), label = "corners_alpha",
    )
    var cardAlpha by remember { mutableStateOf(0f) }
    val animatedCardAlpha by animateFloatAsState(
        targetValue = cardAlpha,
        animationSpec = tween(600), label = "card_alpha",
    )
    var textAlpha by remember { mutableStateOf(0f) }
    val animatedTextAlpha by animateFloatAsState(
        targetValue = textAlpha,
        animationSpec = tween(600), label = "text_alpha",
    )
    var blackBoxAlpha by remember { mutableStateOf(0f) }
    val animatedBlackBoxAlpha by animateFloatAsState(
        targetValue = blackBoxAlpha,
        animationSpec = tween(600), label = "blackbox_alpha",
    )
    // Runs once on entry and stops if the screen leaves composition. Timeline: logo at 0 ms,
    // logoState 1 at 700, corners at 900, logoState 2 at 1100, card at 1250, text at 1400, black
    // box at 1600, logoState 3 at 1750. Most gaps are shorter than the 450 to 600 ms tweens, so
    // the fades overlap.
    LaunchedEffect(Unit) {
        logoAlpha = 1f; delay(700)
        logoState = 1; delay(200)
        cornersAlpha = 1f; delay(200)
        logoState = 2; delay(150)
        cardAlpha = 1f; delay(150)
        textAlpha = 1f; delay(200)
        blackBoxAlpha = 1f; delay(150)
        logoState = 3
    }
    // Contents are disabled while the spells state reports loading.
    val contentsEnabled = state.isLoading.not()
    val scope = rememberCoroutineScope()
    // Notificaciones e intervalos
    val hours = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
    val minutes = listOf(0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55)
    // notificationTime is split into whole hours and leftover minutes. For example, 510 gives hour
    // 8, which is index 7, and minute 30, which is index 6. A value missing from the list, such as
    // hour 0 or minute 7, makes indexOf return -1, which is clamped to index 0.
    val hourIndex0 = hours.indexOf(notificationTime / 60).coerceAtLeast(0)
    val minuteIndex0 = minutes.indexOf(notificationTime % 60).coerceAtLeast(0)
    // The page count is effectively unbounded. The initial page is the raw list index, so the
    // pager starts at the very low end of its range.
    val hourPagerState = rememberPagerState(pageCount = { Int.MAX_VALUE }, initialPage = hourIndex0)
    val minutePagerState = rememberPagerState(
        pageCount = { Int.MAX_VALUE },
        initialPage = minuteIndex0
    )
    val showWheelPicker = remember { mutableStateOf(false) }
    // getOrNull returns null when the list is null or the question index is out of range, and both
    // names then fall back to the same default string.
    val countryName = state.randomSpells?.getOrNull(state.questionNumberSpell)?.setup0 ?: stringResource(R.string.city_default)
    val capitalName = state.randomSpells?.getOrNull(state.questionNumberSpell)?.setup1 ?: stringResource(R.string.city_default)
    // Observar ajustes de trophies
    val trophySettings = settingsViewModel.uiState.collectAsState().value
    val correctHitsSpell = state.correctHitsSpell

    // Colores y parpadeos
    val hitsColor = remember { Animatable(Color.White) }
    val hitsScale = remember { Animatable(1f) }
    // Keyed on the hit count, so it runs on first composition and restarts on every change,
    // cancelling an unfinished flash. Three black and white cycles of 100 ms each take 600 ms.
    LaunchedEffect(correctHitsSpell) {
        repeat(3) {
            hitsColor.animateTo(Color.Black, tween(100))
            hitsColor.animateTo(Color.White, tween(100))
        }
    }
    // Kept as a separate effect so the 200 ms scale pulse runs at the same time as the color flash
    // rather than after it.
    LaunchedEffect(correctHitsSpell) {
        hitsScale.animateTo(1.3f, tween(100))
        hitsScale.animateTo(1f, tween(100))
    }
    // Mostrar notificación
    val shouldShowSettingsNotification = remember { mutableStateOf(false) }
    ArcadeGloomyPaletteTheme() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.onPrimaryContainer)
        ) {
            // Remembered so the scroll position survives recomposition.
            val scrollState = rememberScrollState()
            Column {
                }
            }

        }
    }
