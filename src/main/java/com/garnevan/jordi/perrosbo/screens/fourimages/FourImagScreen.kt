/*
 * Runs one quiz session of four-picture questions. The mode string passed in is compared with
 * three resource strings stored on fSS to pick the random, new or saved question list from the
 * view model. The state holders created here (needsNewQuestion, canAnswer, selectedAnswer, the
 * four overlay colours, launchConfetti, currentIndex) are handed to FourImagScreenContent, which
 * changes them. This function reacts to those changes by loading the next question, speaking it,
 * pulsing the score, and at the end playing confetti before showing the game-over dialog. Leaving
 * goes through the save dialog, the back handler or the dialog's play-again action.
 */
package com.garnevan.jordi.perrosbo.screens.fourimages

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.screens.navigation.Initial
import com.garnevan.jordi.perrosbo.screens.settings.SettingsViewModel
import com.garnevan.jordi.perrosbo.utils.CustomSaveExitDialog
import com.garnevan.jordi.perrosbo.utils.DBFiles
import com.garnevan.jordi.perrosbo.utils.DatabaseUtil
import com.garnevan.jordi.perrosbo.utils.DialogOverWhite
import com.garnevan.jordi.perrosbo.utils.rememberInAppReviewHelper

import ir.kaaveh.sdpcompose.sdp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun FourImagScreen(
    randomOrNewFourImag: String,
    navController: NavController,
    modifier: Modifier = Modifier,
    fourImagScreenViewModel: FourImagScreenViewModel,
    fSS: FourImagScreenState,
    viewModel: SettingsViewModel
) {
    // Kept as State and read through .value inside the effects, so each effect sees the voice and
    // sound flags current when it runs, not when it was launched.
    val settings = viewModel.settingsState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val noMoreQuestionsText =
        stringResource(id = R.string.there_are_no_more_questions_available)
    val inAppReviewHelper = rememberInAppReviewHelper()
    val scoreColorIsCorrect = Color(0xFF037D08)
    val scoreColorIsWrong = Color(0xFFDA1111)
    val topSpacing = 6.sdp

    // One flag drives both the score colour and the score scale; the hits effect below sets it and
    // the scale animation's finish listener clears it.
    val scoreChanged = remember { mutableStateOf(false) }
    val targetColor = if (scoreChanged.value) Color(0xFF307933) else
        MaterialTheme.colorScheme.onSurfaceVariant

    val currentColor by animateColorAsState(
        targetValue = targetColor,
        animationSpec = tween(durationMillis = 300)
    )

    val animationTime = 200

    // Together with the listener this makes a pulse. A hit sets scoreChanged, so the scale
    // animates from 1 to 2 over 200 ms. When that finishes, the listener clears the flag and the
    // scale animates back to 1. When the return finishes the flag is already false, so nothing
    // more happens.
    val scale by animateFloatAsState(
        targetValue = if (scoreChanged.value) 2f else 1f,
        animationSpec = tween(
            durationMillis = animationTime
        ),
        finishedListener = {
            if (scoreChanged.value) {
                // The reset runs as a separate coroutine on the main dispatcher instead of inside
                // the listener call; this scope is not tied to the composition.
                CoroutineScope(Dispatchers.Main).launch {
                    scoreChanged.value = false
                }
            }
        }
    )

    // Observar cambios en los aciertos y actualizar el color si hay aciertos
    LaunchedEffect(fSS.correctHitsFourImag) {
        // The effect is keyed on the hit count, so it reruns on every change. The > 0 guard skips
        // the pulse for a fresh start at 0. A restored saved count above 0 still pulses once.
        if (fSS.correctHitsFourImag > 0) {
            scoreChanged.value = true
        }
    }

    val isNewRecord = remember { mutableStateOf(false) }
    val bestScoreDogsAb = remember { mutableIntStateOf(0) }
    var showGameOverDialogAb by remember { mutableStateOf(false) }
    val showSaveExitDialog = remember { mutableStateOf(false) }
    // Used only in saved mode, so the stored hits and mistakes are copied in once.
    val restoreSavedCounts = remember { mutableStateOf(true) }
    val context = LocalContext.current
    val overlayColorHit1 = remember { mutableStateOf(Color.Transparent) }
    val overlayColorHit2 = remember { mutableStateOf(Color.Transparent) }
    val overlayColorHit3 = remember { mutableStateOf(Color.Transparent) }
    val overlayColorHit4 = remember { mutableStateOf(Color.Transparent) }
    // Starts true so the first composition loads a question.
    val needsNewQuestion = remember { mutableStateOf(true) }
    // While false, opening the save dialog shows a toast instead (see below).
    val canAnswer = remember { mutableStateOf(true) }
    // In saved mode the keys "dogidAb", "hitsAb" and "mistakesAb" are read from this file, each
    // defaulting to 0.
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("datosAb", Context.MODE_PRIVATE)
    // Passed both to LoadQuestionFourImag and to the content, which can move it forward between
    // questions.
    val currentIndex = remember { mutableIntStateOf(0) }
    val selectedAnswer = remember { mutableStateOf<String?>(null) }
    // The chosen answer: set by the first tap on a picture, cleared by Next; Next shows while set.
    val showNextButton = selectedAnswer.value != null
    // Each list starts as an empty ArrayList, so compositions before the LiveData emits see no
    // questions rather than null.
    val questionsRandom = fourImagScreenViewModel.questionListDogsRandom.observeAsState(ArrayList())
    val questionsNew = fourImagScreenViewModel.questionListDogsNew.observeAsState(ArrayList())
    val questionsSaved = fourImagScreenViewModel.questionListDogsSaved.observeAsState(ArrayList())
    // Reassigned on every recomposition. The three resource strings must be set before the mode
    // comparisons further down, which run in the same pass.
    fSS.isRandomOrNewFourImag = randomOrNewFourImag
    fSS.mapsFourImagRandom = stringResource(id = R.string.maps_countries_random)
    fSS.mapsFourImagNew = stringResource(id = R.string.maps_countries_new)
    fSS.mapsFourImagSaved = stringResource(id = R.string.maps_countries_saved)

    // Confetti
    val showConfetti = remember { mutableStateOf(false) }
    val launchConfetti = remember { mutableStateOf(false) }


    // Runs once when the screen enters composition. Random mode reads one best-score key; the new
    // and saved modes share the other.
    LaunchedEffect(key1 = Unit) {
        // Obtener la mejor puntuación según el tipo de cuestionario
        val bestScoreKey = if (fSS.isRandomOrNewFourImag == fSS.mapsFourImagRandom) {
            "BDDAb"
        } else {
            "BDAb"
        }
        bestScoreDogsAb.intValue = DatabaseUtil.getBestScore(context, bestScoreKey)
    }


    val isTTSReady = fourImagScreenViewModel.isTTSReady.observeAsState(false)
    val ttsError by fourImagScreenViewModel.ttsError.observeAsState()
    if (ttsError != null) {
        // Keyed on the message, so a given error is toasted once and again only when the message
        // changes.
        LaunchedEffect(ttsError) {
            Toast.makeText(context, ttsError, Toast.LENGTH_SHORT).show()
        }
    }

    val questionTextFourImag = fSS.questionTextFourImag
    // Keyed on both the text and TTS readiness. A question that arrives before the engine is ready
    // is spoken once it becomes ready. If either key changes during the MILLIS_SPEAK delay, the
    // pending speech is cancelled and restarted for the new value.
    LaunchedEffect(key1 = questionTextFourImag, isTTSReady.value) {
        if (fSS.questionTextFourImag.isNotBlank() && settings.value.isVoiceEnabledFourImages && isTTSReady.value) {
            delay(DBFiles.MILLIS_SPEAK)
            fourImagScreenViewModel.speakText(fSS.questionTextFourImag)
        }
    }

    if (showSaveExitDialog.value) {
        // While canAnswer is false the save dialog is not shown; a toast asks the player
        // to press the arrow first, and the flag is cleared at once so the toast is not repeated
        // on the next recomposition.
        if (!canAnswer.value) {
            Toast.makeText(
                context,
                stringResource(id = R.string.apretar_boton_flecha_y_guardar),
                Toast.LENGTH_LONG
            ).show()
            showSaveExitDialog.value = false
        } else {
            // Both dismiss paths only hide the dialog; confirming hands saving and leaving to
            // saveAndExit.
            CustomSaveExitDialog(onDismissRequest = { showSaveExitDialog.value = false },
                onConfirm = {
                    saveAndExit(
                        context, fSS, showSaveExitDialog, navController,
                        coroutineScope, inAppReviewHelper
                    )
                },
                onDismiss = { showSaveExitDialog.value = false })
        }
    }

    if (launchConfetti.value) {
        // The effect lives only while launchConfetti is true. From the moment it is set, confetti
        // appears after 1 s, and the game-over step follows 1.2 s later, 2.2 s in total. Clearing
        // the flag at the end removes the effect.
        LaunchedEffect(key1 = launchConfetti.value) {
            delay(1000)
            showConfetti.value = true
            if (settings.value.isSfxEnabledFourImages) {
                fourImagScreenViewModel.playGameOverSound()
            }
            // The game-over dialog only appears through onAction, after the confetti and sound
            // have had 1.2 s to play.
            delay(1200)
            launchReviewAndNavigate(
                coroutineScope,
                fSS,
                inAppReviewHelper,
                true,
                onAction = { showGameOverDialogAb = true }
            )
            launchConfetti.value = false
        }
    }
    // Diálogo de fin de juego
    if (showGameOverDialogAb) {
        // Shows the final correct and wrong counts and whether a record was set.
        DialogOverWhite(
            fSS.correctHitsFourImag,
            fSS.wrongHitsFourImag,
            isNewRecord.value,
            onPlayAgain = {
                showGameOverDialogAb = false
                launchReviewAndNavigate(
                    coroutineScope,
                    fSS,
                    inAppReviewHelper,
                    false,
                    onAction = {
                        navController.navigate(Initial) {
                            // popUpTo(0) inclusive clears the whole back stack before opening
                            // Initial, so Back from there cannot return to the finished quiz.
                            popUpTo(0) { inclusive = true }
                        }
                    }
                )
            }
        )
    }

    // Cargar preguntas según el tipo de cuestionario
    if (needsNewQuestion.value) {
        // Each mode loads its own list; needsNewQuestion is cleared after loading so the question is not
        // reloaded on every recomposition, and setting it back to true elsewhere requests the next
        // one.
        if (fSS.isRandomOrNewFourImag == fSS.mapsFourImagRandom) {
            // Loads the question at currentIndex from the random list; the list may still be the
            // empty initial value on the first pass.
            LoadQuestionFourImag(
                currentIndex.intValue,
                context,
                questionsRandom.value,
                fourImagScreenViewModel.dogsDatabase,
                fSS
            )
            needsNewQuestion.value = false
        } else if (fSS.isRandomOrNewFourImag == fSS.mapsFourImagNew) {
            LoadQuestionFourImag(
                currentIndex.intValue,
                context,
                questionsNew.value,
                fourImagScreenViewModel.dogsDatabase,
                fSS
            )
            needsNewQuestion.value = false
        } else if (fSS.isRandomOrNewFourImag == fSS.mapsFourImagSaved) {
            // Re-sent on each load in saved mode, with 0 when no id was stored.
            fourImagScreenViewModel.setSavedDogId(
                sharedPreferences.getInt(
                    "dogidAb",
                    0
                )
            )
            val savedQuestions by fourImagScreenViewModel.questionListDogsSaved.observeAsState(ArrayList())
            // The list is kept from the first time this branch composes and survives recreation
            // through rememberSaveable. Later values from the saved-questions LiveData do not
            // replace it.
            val questions = rememberSaveable { savedQuestions }
            // restoreSavedCounts is cleared after the first restore, so the saved hits and mistakes are
            // copied into the state only once and later recompositions do not overwrite progress
            // made since.
            if (restoreSavedCounts.value) {
                fSS.counterHitsHardFourImag = sharedPreferences.getInt("hitsAb", 0)
                fSS.correctHitsFourImag = fSS.counterHitsHardFourImag
                fSS.counterErrorsHardFourImag =
                    sharedPreferences.getInt("mistakesAb", 0)
                fSS.wrongHitsFourImag = fSS.counterErrorsHardFourImag
                // The next question number follows from the restored counts. For example, 5 hits
                // and 2 mistakes give question 8.
                fSS.questionNumberFourImag = fSS.correctHitsFourImag + fSS.wrongHitsFourImag + 1
                restoreSavedCounts.value = false
            }
            LoadQuestionFourImag(
                currentIndex.intValue,
                context,
                questions,
                fourImagScreenViewModel.dogsDatabase,
                fSS
            )
            needsNewQuestion.value = false
        }
    }

    // System back never leaves directly; it goes through launchReviewAndNavigate with false and
    // then navigates up.
    BackHandler(onBack = {
        launchReviewAndNavigate(
            coroutineScope,
            fSS,
            inAppReviewHelper,
            false,
            onAction = {
                navController.navigateUp()
            }
        )
    })

    // The top bar gets the save-dialog flag plus the animated score colour and scale. The content
    // gets every state holder, because answering, moving on and ending the game happen there.
    Scaffold(topBar = {
        FourImagTopBar(
            fSS,
            coroutineScope,
            inAppReviewHelper,
            navController,
            showSaveExitDialog,
            currentColor,
            scale
        )
    },
        bottomBar = { BannerAd() },
        containerColor = MaterialTheme.colorScheme.surface) { innerPadding ->
        FourImagScreenContent(
            modifier,
            topSpacing,
            fSS,
            settings,
            isTTSReady,
            fourImagScreenViewModel,
            showNextButton,
            questionsRandom,
            questionsNew,
            questionsSaved,
            context,
            noMoreQuestionsText,
            overlayColorHit1,
            canAnswer,
            selectedAnswer,
            scoreColorIsCorrect,
            scoreColorIsWrong,
            overlayColorHit2,
            overlayColorHit3,
            overlayColorHit4,
            needsNewQuestion,
            isNewRecord,
            launchConfetti,
            currentIndex,
            bestScoreDogsAb,
            showConfetti,
            innerPadding
        )
    }
}
