/*
 * Runs one round of the spelling quiz on dogs and puts up its end-of-game sequence. The mode
 * string picks which of the view model's three observed question lists (random, new or saved)
 * feeds LoadQuestionSpells, and the saved mode first restores its counters from shared
 * preferences. Game progress lives in the shared SpellsScreenState. Remembered flags created here
 * are passed to the top bar and body, and setting them there drives the reload, zoom, save and
 * confetti blocks below. The end runs confetti, then sound, then an optional review, then the
 * results dialog, whose Play Again clears the whole back stack.
 */
package com.garnevan.jordi.perrosbo.screens.spells

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.screens.navigation.Initial
import com.garnevan.jordi.perrosbo.screens.settings.SettingsViewModel
import com.garnevan.jordi.perrosbo.utils.CustomSaveExitDialog
import com.garnevan.jordi.perrosbo.utils.DatabaseUtil
import com.garnevan.jordi.perrosbo.utils.DialogOverWhite
import com.garnevan.jordi.perrosbo.utils.InAppReviewHelper
import com.garnevan.jordi.perrosbo.utils.rememberInAppReviewHelper
import com.garnevan.jordi.perrosbo.utils.ZoomableImageDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The randomOrNewSpells argument is matched against the localized maps_countries_random,
 * maps_countries_new and maps_countries_saved strings, so the caller must pass one of those same
 * resolved strings or no question list is ever loaded.
 */
@SuppressLint("MutableCollectionMutableState")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpellsScreen(randomOrNewSpells: String, navController: NavController, modifier: Modifier = Modifier, spellsScreenViewModel: SpellsScreenViewModel, sGS: SpellsScreenState, viewModel: SettingsViewModel) {

    // The settings flag isSfxEnabledSpells gates both the per-answer sounds and the game-over
    // sound.
    val settings by viewModel.settingsState.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    // This string is resolved here because stringResource is composable and cannot be called from
    // the body's plain callbacks.
    val noMoreQuestionsText = stringResource(id = R.string.there_are_no_more_questions_available)

    val reviewHelper = rememberInAppReviewHelper()

    // Pide la valoración si se indica y después ejecuta la navegación
    fun launchReviewAndNavigate(scope: CoroutineScope, state: SpellsScreenState, helper: InAppReviewHelper, showReview: Boolean, onNavigate: () -> Unit) {
        // Waiting for the review inside the launched coroutine means onNavigate runs only after
        // the review flow returns, and composition is never blocked.
        scope.launch {
            if (showReview) {
                helper.requestReviewAndWait()
            }
            onNavigate()
        }
    }

    // One flag drives both the green colour and the scale pulse of the score in the top bar.
    var scoreChanged by remember { mutableStateOf(false) }
    val color: Color = if (scoreChanged) Color(0xFF307933) else MaterialTheme.colorScheme.onSurfaceVariant
    val animatedColor = animateColorAsState(targetValue = color, animationSpec = tween(durationMillis = 300))

    // Animación de escala
    val targetScale = if (scoreChanged) 2f else 1f
    // When scoreChanged turns true the scale goes from 1 to 2 in 200 ms. The finish listener then
    // clears the flag, so the scale returns to 1 and the colour fades back. That second finish
    // finds the flag already false and does nothing.
    val scaleScore = animateFloatAsState(
        targetValue = targetScale,
        animationSpec = tween(durationMillis = 200),
        finishedListener = {
            if (scoreChanged) {
                // The reset runs in a new main-dispatcher coroutine that is not tied to this
                // composition's scope.
                CoroutineScope(Dispatchers.Main).launch {
                    scoreChanged = false
                }
            }
        }
    )

    // This fires whenever composition sees a new correctHitsSpell value above zero. That includes
    // the first composition after saved counters are restored, for example 3, which pulses once.
    LaunchedEffect(sGS.correctHitsSpell) {
        if (sGS.correctHitsSpell > 0) {
            scoreChanged = true
        }
    }

    val showConfetti = remember { mutableStateOf(false) }
    var showTestDialogSpells by remember { mutableStateOf(false) }
    // Variables para mostrar popUp de dialogo de final del test
    val isNewRecord = remember { mutableStateOf(false) }

    val showDialogZoom = remember { mutableStateOf(false) }
    val zoomImageName = remember { mutableStateOf("")}

    val showSaveDialog = remember { mutableStateOf(false) }

    // This starts true so the first composition loads a question. The load block sets it back to
    // false, so another load happens only when something sets it true again.
    val showReload = remember { mutableStateOf(true) }

    val context = LocalContext.current
    val showBottomSheet = remember { mutableStateOf(true) }
    val bestScore = remember { mutableIntStateOf(0) }

    // This file is read only in saved mode, for the dog id and the two counters.
    val sharedPref = context.getSharedPreferences("dataSavedSpellsAb", Context.MODE_PRIVATE)
    val questionIndex = remember { mutableIntStateOf(0) }

    // Each list starts empty until the view model's LiveData emits, so a load in the first
    // composition may see an empty list.
    val questionsDogsRandom = spellsScreenViewModel.questionListDogsRandom.observeAsState(initial = arrayListOf())
    val questionsDogsNew = spellsScreenViewModel.questionListDogsNew.observeAsState(initial = arrayListOf())
    val questionsDogsSaved = spellsScreenViewModel.questionListDogsSaved.observeAsState(initial = arrayListOf())

    // These are written on every recomposition, so the mode comparisons below always use strings
    // for the current locale.
    sGS.isRandomOrNewSpell = randomOrNewSpells
    sGS.maps_countries_random_Spell = stringResource(id = R.string.maps_countries_random)
    sGS.maps_countries_new_Spell = stringResource(id = R.string.maps_countries_new)
    sGS.maps_countries_saved_Spell = stringResource(id = R.string.maps_countries_saved)

    val restoreSavedCounters = remember { mutableStateOf(true) }
    val isConfetti = remember { mutableStateOf(false) }

    // This runs once per entry. Random mode reads one best-score key, while new and saved modes
    // share the other.
    LaunchedEffect(Unit) {
        val keyDB: String = if (sGS.isRandomOrNewSpell == sGS.maps_countries_random_Spell) {
            "DBBDDASpellsb"
        } else {
            "BUTTONASpellsb"
        }
        bestScore.intValue = DatabaseUtil.getBestScore(context, keyDB)
    }

    if (showDialogZoom.value) {
        ZoomableImageDialog(
            imageName = zoomImageName.value,
            onDismiss = { showDialogZoom.value = false }
        )
    }

    // Each sound flag is consumed once and cleared during composition. With effects disabled the
    // flags are left as they are.
    if (settings.isSfxEnabledSpells) {
        if (sGS.soundCorrectSpell) {
            // Implementación de sonido acierto
            spellsScreenViewModel.playSoundEffect(true)
            sGS.soundCorrectSpell = false
        }
        if (sGS.soundWrongSpell) {
            // Implementación de sonido fallado
            spellsScreenViewModel.playSoundEffect(false)
            sGS.soundWrongSpell = false
        }
    }

    if (showSaveDialog.value) {
        // Saving is offered only when isClickableAllLettersSpell is set. Otherwise a toast
        // explains what to press first.
        if (sGS.isClickableAllLettersSpell) {
            CustomSaveExitDialog(
                onDismissRequest = { showSaveDialog.value = false },
                onConfirm = {
                    onSaveAndExit(context, sGS, showSaveDialog, navController, coroutineScope, reviewHelper)
                },
                onDismiss = { showSaveDialog.value = false }
            )
        } else {
            Toast.makeText(context, stringResource(R.string.apretar_boton_flecha_y_guardar), Toast.LENGTH_LONG).show()
            // Clearing the flag at once keeps the toast from repeating on the next recomposition.
            showSaveDialog.value = false
        }
    }

    if (showConfetti.value) {
        // The timing is 1000 ms before the confetti, the game-over sound, then 1200 ms more, about
        // 2.2 s before the review starts.
        LaunchedEffect(showConfetti.value) {
            delay(1000)
            isConfetti.value = true

            if (settings.isSfxEnabledSpells) {
                spellsScreenViewModel.playGameOverSound()
            }

            delay(1200)
            // The review runs in the screen's scope, so the results dialog appears only after it
            // returns, even though this effect ends right after the launch.
            launchReviewAndNavigate(coroutineScope,sGS, reviewHelper, showReview = true) {
                showTestDialogSpells = true
            }
            // Clearing the flag removes this effect from composition and cancels its coroutine.
            // Nothing is left to cancel because this is the last step.
            showConfetti.value = false
        }
    }

    // Play Again hides the dialog and, with no review, goes to Initial. The popUpTo(0) inclusive
    // call removes every earlier destination from the back stack.
    if (showTestDialogSpells) {
        DialogOverWhite(
            correct = sGS.correctHitsSpell,
            wrong = sGS.wrongHitsSpell,
            isNewRecord = isNewRecord.value,
            onPlayAgain = {
                showTestDialogSpells = false
                launchReviewAndNavigate(coroutineScope,sGS, reviewHelper, showReview = false) {
                    navController.navigate(Initial) {
                        popUpTo(0) { inclusive = true }
                    }
                }
            }
        )
    }

    if (showReload.value) {
        // Random and new modes load straight from their observed lists at the current
        // questionIndex.
        if (sGS.isRandomOrNewSpell == sGS.maps_countries_random_Spell) {
            LoadQuestionSpells(questionIndex.intValue, context, questionsDogsRandom.value, sGS)
            showReload.value = false
        } else if (sGS.isRandomOrNewSpell == sGS.maps_countries_new_Spell) {
            LoadQuestionSpells(questionIndex.intValue, context, questionsDogsNew.value, sGS)
            showReload.value = false
        } else if (sGS.isRandomOrNewSpell == sGS.maps_countries_saved_Spell) {
            // The saved dog id defaults to 0 when nothing was stored, and it is handed to the view
            // model before its saved list is observed.
            val savedDogId = sharedPref.getInt("dogs_idASpellsAb", 0)
            spellsScreenViewModel.setSavedDogId(savedDogId)
            val savedDogsViewModel by spellsScreenViewModel.questionListDogsSaved.observeAsState(initial = arrayListOf())
            // Without keys, rememberSaveable keeps the first list seen in this branch, also across
            // recreation, and later emissions do not replace it.
            val savedDogs = rememberSaveable { savedDogsViewModel }
            // Counters are restored only once per screen instance, so later reloads in saved mode
            // do not reset progress.
            if (restoreSavedCounters.value) {
                sGS.counterHitsSpell = sharedPref.getInt("dogs_hitsASpellsAb", 0)
                sGS.correctHitsSpell = sGS.counterHitsSpell

                sGS.counterErrorsSpell = sharedPref.getInt("dogs_mistakesASpelllsAb", 0)
                sGS.wrongHitsSpell = sGS.counterErrorsSpell

                // The number of the next question follows from the answers already given. For
                // example, 4 hits and 2 mistakes give question 7.
                sGS.questionHitsSpell = sGS.correctHitsSpell + sGS.wrongHitsSpell + 1

                restoreSavedCounters.value = false
            }
            LoadQuestionSpells(questionIndex.intValue, context, savedDogs, sGS)

            showReload.value = false
        }
    }

    // Leaving this way navigates up without asking for a review. The BackHandler below uses the
    // same path.
    val closingVerify = {
        val onLeaveAction = {
            navController.navigateUp()
            Unit
        }
        launchReviewAndNavigate(coroutineScope, sGS, reviewHelper, showReview = false, onLeaveAction)
    }

    // System back leaves the screen without a review.
    BackHandler {
        closingVerify()
    }

    // The header is the top bar; the body holds the picture, the word game and the Next button,
    // with the confetti over it at the end of the game.
    Scaffold(
        topBar = {
            spellsScreenSurface(sGS, coroutineScope, reviewHelper, navController, showSaveDialog, animatedColor, scaleScore)
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { innerPadding ->
        SpellsScreenContent(
            modifier, sGS, questionsDogsRandom, questionsDogsNew, questionsDogsSaved, context, noMoreQuestionsText,
            zoomImageName, showDialogZoom, showReload, showBottomSheet, isNewRecord, showConfetti,
            questionIndex, bestScore, isConfetti, innerPadding
        )
    }
}
