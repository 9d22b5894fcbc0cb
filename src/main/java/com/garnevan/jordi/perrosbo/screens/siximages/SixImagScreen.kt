/*
 * Runs one session of a six-image quiz about dogs: it picks a question list by comparing the mode
 * argument with three localized strings, loads a question whenever the setQuestion flag is true,
 * and then hands the state holders to the top bar and to sixImagBody. Game data lives in the
 * shared SixImagScreenState (sISS), and per-screen flags such as answerGate, gameOver and
 * questionIndex are remembered MutableStates passed down by reference. The saved mode restores
 * counters from SharedPreferences once. The end path runs gameOver, then the effect with confetti
 * and sound, then launchReviewAndNavigate, then DialogOverWhite, and finally navigates to Initial
 * with the back stack cleared.
 */
package com.garnevan.jordi.perrosbo.screens.siximages

import android.content.Context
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
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.screens.navigation.Initial
import com.garnevan.jordi.perrosbo.screens.settings.SettingsViewModel
import com.garnevan.jordi.perrosbo.utils.CustomSaveExitDialog
import com.garnevan.jordi.perrosbo.utils.DatabaseUtil
import com.garnevan.jordi.perrosbo.utils.DBFiles
import com.garnevan.jordi.perrosbo.utils.DialogOverWhite
import com.garnevan.jordi.perrosbo.utils.rememberInAppReviewHelper
import ir.kaaveh.sdpcompose.sdp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SixImagScreen(randomOrNewSixImag: String, navController : NavController, modifier : Modifier = Modifier, sixImagScreenViewModel: SixImagScreenViewModel, sISS: SixImagScreenState, viewModel: SettingsViewModel) {
    val settingsState = viewModel.settingsState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val noMoreQuestionsText = stringResource(id = R.string.there_are_no_more_questions_available)
    val reviewHelper = rememberInAppReviewHelper()
    val correctColor = Color(0xFF037D08)
    val wrongColor = Color(0xFFDA1111)

    val mediumSpacing = 6.sdp
    // Briefly highlights and enlarges the score when it changes
    var scoreChangedSixImag by remember { mutableStateOf(false) }

    // While the flag is set the score turns green, and the colour change is animated over 300 ms
    // in both directions.
    val targetColor = if (scoreChangedSixImag) Color(0xFF307933) else MaterialTheme.colorScheme.onSurfaceVariant
    val scoreColor = animateColorAsState(
        targetValue = targetColor,
        animationSpec = tween(durationMillis = 300)
    )
    // The score grows to twice its size over 200 ms; finishedListener also fires when the shrink
    // ends, but the flag is already false then, so nothing more is launched.
    val targetScale = if (scoreChangedSixImag) 2f else 1f
    val scoreScale = animateFloatAsState(
        targetValue = targetScale,
        animationSpec = tween(durationMillis = 200),
        finishedListener = {
            if (scoreChangedSixImag) {
                // The screen's scope, so leaving the screen cancels it. It holds the enlarged
                // score for 200 ms after the grow animation ends, then lets it shrink back.
                coroutineScope.launch {
                    delay(200)
                    scoreChangedSixImag = false
                }
            }
        }
    )
    // Keyed on the hit count, so each change restarts it; a count of 0 never pulses, but restoring
    // a saved count above 0 does.
    LaunchedEffect(sISS.correctHitsSixImag) {
        if (sISS.correctHitsSixImag > 0) { scoreChangedSixImag = true }
    }

    //VARIABLES
    val newRecord = remember { mutableStateOf(false) }
    // Starts at 0 and is filled asynchronously by the effect below, so sixImagBody sees 0 until
    // the database read returns.
    val initialBestScore = remember { mutableIntStateOf(0) }
    val dialogOverWhite = remember { mutableStateOf(false) }
    val dialogSaveExit = remember { mutableStateOf(false) }
    val restoreSavedCounters = remember { mutableStateOf(true) }

    val context = LocalContext.current
    // One colour holder per image button, transparent until something assigns it a colour.
    val buttonColorState1 = remember { mutableStateOf(Color.Transparent) }
    val buttonColorState2 = remember { mutableStateOf(Color.Transparent) }
    val buttonColorState3 = remember { mutableStateOf(Color.Transparent) }
    val buttonColorState4 = remember { mutableStateOf(Color.Transparent) }
    val buttonColorState5 = remember { mutableStateOf(Color.Transparent) }
    val buttonColorState6 = remember { mutableStateOf(Color.Transparent) }
    // True means the next composition loads a question; it starts true, so the first pass loads
    // the question at questionIndex 0.
    val setQuestion = remember { mutableStateOf(true) }
    // When false, a save-and-exit request is refused with a toast instead of the dialog.
    val answerGate = remember { mutableStateOf(true) }
    val questionIndex = remember { mutableIntStateOf(0) }
    val selectedOption = remember { mutableStateOf<String?>(null) }
    // Recomputed on every recomposition from selectedOption, so it is never stale.
    val hasSelection = selectedOption.value != null

    //LOAD QUESTIONS
    sISS.isRandomOrNewSixImag = randomOrNewSixImag
    sISS.mapsSixImagRandom = stringResource(id = R.string.maps_countries_random)
    sISS.mapsSixImagNew = stringResource(id = R.string.maps_countries_new)
    sISS.mapsSixImagSaved = stringResource(id = R.string.maps_countries_saved)

    val name = "datosASIXb"
    val sharedPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    // Each list defaults to empty until its LiveData emits, so early passes may load from an empty
    // list.
    val randomDogs = sixImagScreenViewModel.questionListDogsRandom.observeAsState(arrayListOf())
    val newDogs = sixImagScreenViewModel.questionListDogsNew.observeAsState(arrayListOf())
    val savedDogs = sixImagScreenViewModel.questionListDogsSaved.observeAsState(arrayListOf())

    //Best score
    val databaseBestScore: String = when (sISS.isRandomOrNewSixImag) {
        // Random mode keeps its own best-score key, while the new and saved modes share the other
        // one.
        sISS.mapsSixImagRandom -> "BDDASIXb"
        else -> "BDASIXb"
    }

    // Keyed on Unit, so the best score is read once each time the screen enters composition.
    LaunchedEffect(Unit) {
        val score = DatabaseUtil.getBestScore(context, databaseBestScore)
        initialBestScore.intValue = score
    }

    // TTS state
    val ttsReadyState = sixImagScreenViewModel.isTTSReady.observeAsState(false)
    val ttsErrorMessage by sixImagScreenViewModel.ttsError.observeAsState()

    // The effect is keyed on the message, so the same text shows again only if the error was null
    // in between.
    ttsErrorMessage?.let { error ->
        LaunchedEffect(error) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        }
    }

    // Restarts when the question text or TTS readiness changes: a question shown before TTS is
    // ready is still spoken once it becomes ready, and a question replaced during the delay is
    // never spoken.
    LaunchedEffect(sISS.questionTextSixImag, ttsReadyState.value) {
        if (
            sISS.questionTextSixImag.isNotBlank() &&
            settingsState.value.isVoiceEnabledSixImages &&
            ttsReadyState.value
        ) {
            delay(DBFiles.MILLIS_SPEAK)
            sixImagScreenViewModel.speakText(sISS.questionTextSixImag)
        }
    }


    //DIALOG SAVE AND EXIT
    if(dialogSaveExit.value){
        // The dialog is offered only while answerGate is open; otherwise the flag is cleared at
        // once, so the toast is shown only once per request.
        if (!answerGate.value) {
            Toast.makeText(context, stringResource(R.string.apretar_boton_flecha_y_guardar), Toast.LENGTH_LONG).show()
            dialogSaveExit.value = false
        } else {
            // Confirming hands the whole save-and-exit path to sixImagScreenFinish; both dismiss
            // routes only close the dialog.
            CustomSaveExitDialog(
                onDismissRequest = {
                    dialogSaveExit.value = false
                }, onConfirm = {
                    sixImagScreenFinish(context, sISS, dialogSaveExit, navController, coroutineScope, reviewHelper)
                }, onDismiss = {
                    dialogSaveExit.value = false
                }
            )
        }
    }

    // Game over celebration
    var isConfetti by remember { mutableStateOf(false) }
    val gameOver = remember { mutableStateOf(false) }
    // The effect is keyed on gameOver and resets the flag at the end, so a game-over
    // sequence runs once for each time it is triggered. The sequence waits 1 s, then plays
    // confetti and sound, waits another 1.2 s, and then shows the result dialog.
    if (gameOver.value) {
        LaunchedEffect(gameOver.value) {
            delay(1000)
            isConfetti = true
            if (settingsState.value.isSfxEnabledSixImages) {
                sixImagScreenViewModel.playGameOverSound()
            }

            delay(1200)
            // The result dialog is shown only through this callback, after launchReviewAndNavigate
            // has handled the review step.
            launchReviewAndNavigate(coroutineScope, sISS, reviewHelper, true) {
                dialogOverWhite.value = true
            }
            gameOver.value = false
        }
    }

    //DialogOverWhite
    if (dialogOverWhite.value) {
        // The final counters and the newRecord flag, which sixImagBody may set, are shown here.
        DialogOverWhite(
            correct = sISS.correctHitsSixImag,
            wrong = sISS.wrongHitsSixImag,
            isNewRecord = newRecord.value
        ) {
            // The dialog is hidden before navigating, so it cannot reappear while the review runs.
            dialogOverWhite.value = false
            launchReviewAndNavigate(coroutineScope, sISS, reviewHelper, false) {
                navController.navigate(
                    route = Initial
                ) {
                    // popUpTo(0) with inclusive removes every destination, so Back from Initial
                    // cannot return to the finished quiz.
                    popUpTo(0) { inclusive = true }
                }
            }
        }
    }

    when {
        // Each branch clears setQuestion after loading, so exactly one question is loaded until
        // something sets the flag true again.
        setQuestion.value -> {
            when (sISS.isRandomOrNewSixImag) {
                sISS.mapsSixImagRandom -> {
                    LoadQuestionSixImag(questionIndex.intValue, context, randomDogs.value, sixImagScreenViewModel.dogsDatabase, sISS)
                    setQuestion.value = false
                }
                sISS.mapsSixImagNew -> {
                    LoadQuestionSixImag(questionIndex.intValue, context, newDogs.value, sixImagScreenViewModel.dogsDatabase, sISS)
                    setQuestion.value = false
                }
                sISS.mapsSixImagSaved -> {
                    //SHARED PREFERENCE
                    sixImagScreenViewModel.setSavedDogId(sharedPrefs.getInt("dogidASIXb", 0))
                    // Observes the same LiveData as savedDogs above.
                    val dogsWithSix by sixImagScreenViewModel.questionListDogsSaved.observeAsState(arrayListOf())
                    // rememberSaveable keeps the list from its first run, and later passes reuse
                    // that value rather than newer emissions.
                    val saved = rememberSaveable { dogsWithSix }
                    // restoreSavedCounters lets the stored counters be copied into sISS only on the first pass. If
                    // that copy ran every time setQuestion is set, the counters would be reset to
                    // the stored values after each answer. questionHitsSixImag is the number of
                    // the next question: with 3 hits and 2 mistakes stored, it becomes 6.
                    if (restoreSavedCounters.value) {
                        // Missing keys give 0, so a fresh save starts at question 1.
                        sISS.counterHitsHardSixImag = sharedPrefs.getInt("hitsASIXb",0)
                        sISS.correctHitsSixImag = sISS.counterHitsHardSixImag
                        sISS.counterErrorsHardSixImag = sharedPrefs.getInt("mistakesASIXb",0)
                        sISS.wrongHitsSixImag = sISS.counterErrorsHardSixImag
                        sISS.questionHitsSixImag = sISS.correctHitsSixImag+sISS.wrongHitsSixImag+1
                        restoreSavedCounters.value = false
                    }
                    // Loads from the remembered list, not from dogsWithSix directly.
                    LoadQuestionSixImag(questionIndex.intValue, context, saved, sixImagScreenViewModel.dogsDatabase, sISS)
                    setQuestion.value = false
                }
            }
        }
    }

    BackHandler(enabled = false){
        launchReviewAndNavigate(coroutineScope, sISS, reviewHelper, false) {
            navController.navigateUp()
        }
    }

    // The top bar receives the animated score colour and scale; the body receives every shared
    // holder plus the Scaffold padding as its last argument.
    Scaffold(
        topBar = {
            SixImagScreenSurface(sISS, coroutineScope, reviewHelper, navController, dialogSaveExit,
                scoreColor, scoreScale)
        },
        bottomBar = {},
        containerColor = MaterialTheme.colorScheme.surface
    ) { it ->
        sixImagBody(modifier, mediumSpacing, sISS, settingsState, ttsReadyState,
            sixImagScreenViewModel, hasSelection, randomDogs, newDogs, savedDogs, context,
            noMoreQuestionsText, buttonColorState1, answerGate,
            selectedOption, correctColor, wrongColor, buttonColorState2,
            buttonColorState3, buttonColorState4, buttonColorState5,
            buttonColorState6, setQuestion, newRecord, gameOver,
            questionIndex, initialBestScore, isConfetti, it)
    }
}
