/*
 * Runs a four-option dog-name quiz of up to 142 questions: each round shows a dog picture and four
 * name buttons, and once a name is picked a Continue button appears. The mode (random, new or
 * saved) is found by comparing randomOrNewFourNames with localized strings. The mode picks which
 * LiveData list from FourNamesScreenViewModel feeds LoadQuestionFourNames, which best-score key is
 * read and which DataSavedFourNam routine stores progress. Quiz progress lives in the shared
 * FourNamesScreenState fNSS, which is written during composition and in click handlers, while
 * Compose flags run each round in order: load, answer, continue. The exits (system back, back
 * icon, saving, result dialog) all go through launchReviewAndNavigate, which may request an in-app
 * review before navigating.
 */
package com.garnevan.jordi.perrosbo.screens.fournames

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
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
import androidx.compose.ui.zIndex
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.data.DogsDAO
import com.garnevan.jordi.perrosbo.data.DogsDatabase
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.screens.navigation.Initial
import com.garnevan.jordi.perrosbo.screens.settings.SettingsViewModel
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40
import com.garnevan.jordi.perrosbo.utils.Confetti
import com.garnevan.jordi.perrosbo.utils.CustomSaveExitDialog
import com.garnevan.jordi.perrosbo.utils.DatabaseUtil
import com.garnevan.jordi.perrosbo.utils.DialogOverWhite
import com.garnevan.jordi.perrosbo.utils.InAppReviewHelper
import com.garnevan.jordi.perrosbo.utils.PremiumProgressIndicator
import com.garnevan.jordi.perrosbo.utils.ZoomableImageDialog
import com.garnevan.jordi.perrosbo.utils.rememberInAppReviewHelper
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.dionsegijn.konfetti.compose.KonfettiView

/**
 * Draws the quiz and drives its round cycle. A question is loaded only while loadNewQuestion is
 * true, and that flag is cleared in the same pass, so later recompositions keep the current
 * question. Answering sets selectedOption, which locks the buttons, colours the pick and reveals
 * Continue. Continue either moves currentQuestionIndex on and sets loadNewQuestion again, or, at
 * 142 answers, starts the game-over sequence.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FourNamesScreen(
    randomOrNewFourNames: String,
    navController: NavController,
    modifier: Modifier = Modifier,
    fourNamesScreenViewModel: FourNamesScreenViewModel,
    fNSS: FourNamesScreenState,
    viewModel: SettingsViewModel
) {

    // Settings state is collected so that isSfxEnabledFourNames can gate the answer and game-over
    // sounds.
    val uiState by viewModel.settingsState.collectAsState()
    val scope = rememberCoroutineScope()

    // Resolved here because stringResource is composable and can't be called inside the Continue
    // onClick lambda that shows this text.
    val noMoreQuestionsText = stringResource(id = R.string.there_are_no_more_questions_available)

    // In-App Review: se pide al salir tras ≥ 5 respuestas o al terminar la partida
    val reviewHelper = rememberInAppReviewHelper()

    // True while the score counter is pulsing; it drives both the colour and the scale animation
    // below.
    val isScoreIncreased = remember { mutableStateOf(false) }

    // While pulsing, the score text turns a fixed green; otherwise it uses the theme's
    // onSurfaceVariant, and the change is animated over 300 ms.
    val newColor = if (isScoreIncreased.value) Color(0xFF307933) else MaterialTheme.colorScheme.onSurfaceVariant
    val animatedColor by animateColorAsState(
        targetValue = newColor,
        animationSpec = tween(durationMillis = 300) // Puedes ajustar la duración
    )
    // Scales the score text to 2x over 200 ms while isScoreIncreased is true. When the grow
    // finishes, the listener clears the flag, so the same animation runs back to 1x and one pulse
    // is complete.
    val scaleAnimation = animateFloatAsState(
        targetValue = if (isScoreIncreased.value) 2f else 1f,
        animationSpec = tween(durationMillis = 200),
        finishedListener = {
            if (isScoreIncreased.value) {
                // The reset is only done after a finished grow (flag still true); the shrink's
                // finish sees false and does nothing, so the pulse never loops.
                CoroutineScope(Dispatchers.Main).launch {
                    // Volver al tamaño normal tras la animación
                    isScoreIncreased.value = false
                }
            }
        }
    )

    // Restarts whenever the correct-hit count read on a recomposition differs from the previous
    // key, so each new correct answer starts a pulse.
    LaunchedEffect(fNSS.correctHitsFourNames) {
        // The check against zero keeps a fresh game at 0 hits from pulsing on first composition.
        if (fNSS.correctHitsFourNames > 0) {
            isScoreIncreased.value = true
        }
    }

    // Set only when the game ends, by comparing the final correct count with initialBestScore, and
    // passed to the result dialog.
    val isNewRecord = remember { mutableStateOf(false) }

    // Best score stored before this game, loaded once by the LaunchedEffect(Unit) below; it stays
    // 0 until that read returns.
    val initialBestScore = remember { mutableIntStateOf(0) }

    // Opens ZoomableImageDialog; set by tapping the question card and cleared by the dialog's
    // close callback.
    val showZoomableImage =
        remember { mutableStateOf(false) } //Flag para mostrar la imagen ampliada

    // Holds the drawable name of the current dog (correctFourNamesText), not a resource id, for
    // the zoom dialog.
    val controlImageUrl = remember { mutableStateOf("") } //Para devolver la imagen a zoomar

    // Shown only after the confetti, sound and review step at game over, or never if the game is
    // left early.
    val showCustomGameOverDialogScreen =
        remember { mutableStateOf(false) } // Mostrar dialogo fin juego

    // Raised by the bookmark icon; the block below either opens the save dialog or, if saving is
    // blocked, shows a Toast and lowers it again.
    val isShowSaveDialog = remember { mutableStateOf(false) } // Flag guardar datos

    // Makes the saved-mode restore of hits and mistakes from SharedPreferences happen only once,
    // even though the saved branch runs again whenever loadNewQuestion is set.
    val isFirstAccessToPrefsFourNames = remember { mutableStateOf(true) }

    val context = LocalContext.current

    // Starts true so the first composition loads question 0; Continue sets it back to true after
    // moving the index on.
    val loadNewQuestion = remember { mutableStateOf(true) } //Variable para resetar pregunta

    // False from the moment an answer is picked until Continue is pressed. Saving is only allowed
    // between questions, so the stored counts never include a half-finished round.
    val canSaveGame = remember { mutableStateOf(true) }

    //Objects
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("dataSavedFourTextAb", Context.MODE_PRIVATE)

    //Ints, Strings, Bolleans
    val currentQuestionIndex = remember { mutableIntStateOf(0) }

    // Respuesta elegida; mientras haya una se muestra el botón Continuar
    val selectedOption = remember { mutableStateOf<String?>(null) }
    // Derived on every composition: any non-null selection counts as answered. It blocks further
    // taps and makes the Continue bar visible.
    val isAnswered = selectedOption.value != null

    //Obtenemos todos los datos de room database
    val dogsRandom = fourNamesScreenViewModel.questionListDogsRandom
    // Each list starts as an empty ArrayList until its LiveData emits, so the first load can run
    // against an empty list and set nothing.
    val randomQuestionsFourName= dogsRandom.observeAsState(initial = arrayListOf())

    val dogsNew = fourNamesScreenViewModel.questionListDogsNew
    // Question list for the new mode; its size is also the index limit used by Continue in that
    // mode.
    val newQuestionFourName= dogsNew.observeAsState(initial = arrayListOf())

    val dogsSaved = fourNamesScreenViewModel.questionListDogsSaved
    // Saved-mode list observed at screen level; Continue uses its size as the limit, while the
    // question itself comes from the remembered copy inside the saved branch.
    val savedQuestionFourNames= dogsSaved.observeAsState(initial = arrayListOf())


    // The chosen mode and the three localized mode names are written into fNSS on every
    // composition. Every mode check in this file is a plain string comparison between these
    // fields, so a route argument that matches none of the three loads no question.
    fNSS.isRandomOrNewFourNames = randomOrNewFourNames


    //Guardamos maps_countries_random
    fNSS.maps_countries_randomFourNames = stringResource(id = R.string.maps_countries_random)
    //Guardamos maps_countries_new
    fNSS.maps_countries_newFourNames = stringResource(id = R.string.maps_countries_new)
    //Guardamos maps_countries_saved
    fNSS.maps_countries_savedFourNames = stringResource(id = R.string.maps_countries_saved)


    // Estados para confeti y diálogo
    val isConfettiActive = remember { mutableStateOf(false) }
    // A one-shot trigger set by Continue at 142 answers; it puts the game-over LaunchedEffect into
    // the composition.
    val isGameOverLaunched = remember { mutableStateOf(false) }


    // Obtener el mejor resultado el Random y mostrarlo
    LaunchedEffect(Unit) {
        // Random mode keeps its best score under one key, and every other mode (new and saved)
        // shares the second key.
        val bestScoreKey = if (fNSS.isRandomOrNewFourNames == fNSS.maps_countries_randomFourNames) {
            "BDDA4TEXTb"
        } else {
            "BOTONA4TEXTb"
        }
        // Read once on entry, so a record set during this game is judged against the score from
        // before the game.
        val bestScore = DatabaseUtil.getBestScore(context, bestScoreKey)
        initialBestScore.intValue = bestScore
    }

    //Aqui llamamos a ZoomImageDialog
    if (showZoomableImage.value) {
        // Shows the current dog's drawable by name; the trailing lambda is the close action.
        ZoomableImageDialog(
            imageName = controlImageUrl.value,
        ) {
            // Clearing the flag removes the dialog from composition on the next pass.
            showZoomableImage.value = false // Cerrar
        }
    }


    // ACTIVAR DIALOGO PARA SAVE DATOS
    if (isShowSaveDialog.value) {
        // After an answer and before Continue, saving is refused: the user gets a long Toast and
        // the flag is dropped at once, so the Toast shows only once per tap.
        if (!canSaveGame.value) {

            //Mostramos un Toast informando para apretar el boton de salir
            Toast.makeText(
                context,
                stringResource(R.string.apretar_boton_flecha_y_guardar),
                Toast.LENGTH_LONG
            ).show()

            isShowSaveDialog.value = false // Cerrar Dialog
        } else {
            // Opens only when canSaveGame is true, that is, while no answer is pending.
            CustomSaveExitDialog(
                onDismissRequest = {
                    isShowSaveDialog.value = false // Cerrar Dialog

                },
                onConfirm = {

                    // Guardar datos
                    DataSavedFourNam.baseDeDataFourNamSaved(
                        context, fNSS.namePlayerFourNames, fNSS
                    )
                    DataSavedFourNam.methodSaveFourNames(context, fNSS.namePlayerFourNames, fNSS)

                    isShowSaveDialog.value = false   // Cerrar Dialog

                    // Salir y evaluar review sin confetti (decisión inmediata)
                    launchReviewAndNavigate(scope, fNSS, reviewHelper, isEndOfGame = false) {
                        // On confirm, both DataSavedFourNam routines run first, then the review
                        // step, then navigation to Initial. popUpTo(0) with inclusive = true
                        // clears the whole back stack, so back from Initial can't return into this
                        // quiz.
                        navController.navigate(route = Initial) { popUpTo(0) { inclusive = true } }
                    }
                },
                onDismiss = {
                    isShowSaveDialog.value = false // Cerrar Dialog
                }
            )
        }
    }

    // Lanzar confeti y diálogo contextual después de completar todas las preguntas
    if (isGameOverLaunched.value) {

        // Keyed on the flag's value; the block leaves composition when the flag goes false at the
        // end, which cancels this effect.
        LaunchedEffect(key1 = isGameOverLaunched.value) {

            // Waits a second after the last Continue before the confetti appears.
            delay(1000)
            // Once set, the confetti overlay stays in composition; nothing on this screen sets it
            // back to false.
            isConfettiActive.value = true

            // Solo reproducir sonido si SFX está habilitado
            if (uiState.isSfxEnabledFourNames) {
                // The game-over sound follows the same SFX setting as the answer sounds.
                fourNamesScreenViewModel.playGameOverSound()
            }

            // Gives the confetti 1.2 s on screen before the review and the dialog, so the whole
            // sequence takes about 2.2 s after Continue.
            delay(1200) // 1,2 segundos en ms, duración del confeti

            // Pedir review y después mostrar el diálogo de fin de juego
            launchReviewAndNavigate(scope, fNSS, reviewHelper, isEndOfGame = true) {
                // With isEndOfGame = true the review is always requested. The work runs in the
                // screen's rememberCoroutineScope rather than in this effect, so clearing
                // isGameOverLaunched next doesn't cancel it, and the dialog appears after the
                // review call returns.
                showCustomGameOverDialogScreen.value = true
            }

            // Clearing the trigger removes this effect from composition, so it can't run a second
            // time for the same game.
            isGameOverLaunched.value = false

        }

    }

    // Result dialog with the final correct and wrong counts and whether the best score was beaten.
    if (showCustomGameOverDialogScreen.value) {

        DialogOverWhite(
            correct = fNSS.correctHitsFourNames,
            wrong = fNSS.wrongHitsFourNames,
            isNewRecord = isNewRecord.value,
        ) {  // Next step: go to initial screen

            // The dialog is hidden before the review starts so it isn't drawn behind the review
            // prompt.
            showCustomGameOverDialogScreen.value = false
            // isEndOfGame is false here, but at this point answered is 142, which meets the
            // 5-answer rule, so a review is requested again before going to Initial.
            launchReviewAndNavigate(scope, fNSS, reviewHelper, isEndOfGame = false) {
                navController.navigate(route = Initial) { popUpTo(0) { inclusive = true } }
            }
        }

    }

    //Buscamos el modulo que corresponde con el tipo elegido anteriormente

    if (loadNewQuestion.value) {

        // Aqui efectuamos random o new
        if (fNSS.isRandomOrNewFourNames == fNSS.maps_countries_randomFourNames) {
            // Random mode reads from the random list at currentQuestionIndex; in this mode
            // LoadQuestionFourNames sets the shown question number to index + 1.
            LoadQuestionFourNames(
                currentQuestionIndex.intValue,
                context,
                randomQuestionsFourName.value,
                fourNamesScreenViewModel.dogsDatabase,
                fNSS
            )

            // Actualizar el estado para evitar recargas repetidas
            loadNewQuestion.value = false

        } else if (fNSS.isRandomOrNewFourNames == fNSS.maps_countries_newFourNames) {
            // New mode works the same way as random, using the new-mode list.
            LoadQuestionFourNames(
                currentQuestionIndex.intValue,
                context,
                newQuestionFourName.value,
                fourNamesScreenViewModel.dogsDatabase,
                fNSS
            )

            // Actualizar el estado para evitar recargas repetidas
            loadNewQuestion.value = false

        } else if (fNSS.isRandomOrNewFourNames == fNSS.maps_countries_savedFourNames) {

            //Indicamos al ViewModel el id de la pregunta guardada
            fourNamesScreenViewModel.setSavedDogId(sharedPreferences.getInt("dogs_idAFourTextb", 0))


            // The saved dog id from SharedPreferences (0 when none is stored) is passed to the
            // ViewModel before this list is observed, so the list's contents depend on that id.
            val observeSavedQuestionFourNames =
                fourNamesScreenViewModel.questionListDogsSaved.observeAsState(initial = arrayListOf())
            // rememberSaveable keeps the list as it was on the first pass through this branch and
            // restores it after recreation; later emissions of the LiveData don't replace it.
            val questionSavedFourNames = rememberSaveable {
                observeSavedQuestionFourNames.value
            }


            // On the first pass only, the saved hits and mistakes become the live counters and the
            // shown question number. For example, 10 hits and 3 mistakes give question 14.
            if (isFirstAccessToPrefsFourNames.value) {

                //get data saved for index
                fNSS.counterHitsHardFourNames =
                    sharedPreferences.getInt("dogs_hitsAFourTextb", 0)
                // The saved hit count becomes the live correct count, so a resumed game keeps
                // adding to the stored score.
                fNSS.correctHitsFourNames = fNSS.counterHitsHardFourNames

                fNSS.counterErrorsHardFourNames =
                    sharedPreferences.getInt("dogs_mistakesAFourTextb", 0)
                // The saved mistake count is restored the same way into wrongHitsFourNames.
                fNSS.wrongHitsFourNames = fNSS.counterErrorsHardFourNames

                //Update My screen saved Principal Frame.
                fNSS.questionHitsFourNames =
                    fNSS.correctHitsFourNames + fNSS.wrongHitsFourNames + 1

                // Flipped inside the same pass so later loads in saved mode don't reset the
                // counters back to the stored values.
                isFirstAccessToPrefsFourNames.value = false // Marcado como procesado

            }


            // Cargamos y actualizamos la pregunta guardada
            LoadQuestionFourNames(
                currentQuestionIndex.intValue,
                context,
                questionSavedFourNames,
                fourNamesScreenViewModel.dogsDatabase,
                fNSS
            )

            // Actualizar el estado para evitar recargas repetidas
            loadNewQuestion.value = false
        }

    }

    // Takes over the system back press so it goes through the same review rule as the back icon
    // before navigateUp.
    BackHandler(true) {
        launchReviewAndNavigate(scope, fNSS, reviewHelper, isEndOfGame = false) {
            navController.navigateUp()
        }
    }

    // Read once here and passed to the Scaffold as its container colour.
    val background = MaterialTheme.colorScheme.surface

    // The top bar holds navigation, title, save, progress, mode and score; the body holds the
    // picture, the answer grid, the Continue bar and the confetti overlay.
    Scaffold(
        topBar = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface
            ) {
                // statusBarsPadding keeps the custom top bar clear of the status bar, because the
                // Surface is drawn edge to edge.
                Column(
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(8.sdp)
                ) {
                    // Top Bar Row
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 8.sdp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The back icon uses the same review-then-navigateUp path as the system
                        // back handler.
                        IconButton(
                            onClick = {
                                launchReviewAndNavigate(
                                    scope, fNSS, reviewHelper, isEndOfGame = false
                                ) { navController.navigateUp() }
                            }
                        ) {
                            // The back icon is tinted with onSurface so it stays visible on the
                            // surface colour.
                            Icon(
                                painter = painterResource(R.drawable.ic_back),
                                contentDescription = stringResource(id = R.string.icon_back),
                                tint = MaterialTheme.colorScheme.onSurface
                            )
                        }



                        // Título
                        Text(
                            text = stringResource(R.string._4_names).uppercase(),
                            modifier = Modifier.padding(start = 8.sdp),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 16.ssp,
                            fontFamily = FontFamily(
                                Font(R.font.poppins_semibold, FontWeight.SemiBold)
                            )
                        )

                        // Botón guardar
                        Image(
                            painter = painterResource(R.drawable.ic_bookmark),
                            contentDescription = stringResource(id = R.string.icon_save),
                            modifier = Modifier
                                .size(20.sdp)
                                .clickable(
                                    enabled = fNSS.isRandomOrNewFourNames != fNSS.maps_countries_randomFourNames // Desactivar en modo Random
                                ) { isShowSaveDialog.value = true },
                            contentScale = ContentScale.FillBounds,
                            alpha = if (fNSS.isRandomOrNewFourNames == fNSS.maps_countries_randomFourNames) 0f else 1f,
                            colorFilter = if (fNSS.isRandomOrNewFourNames == fNSS.maps_countries_randomFourNames) null else {
                                // In random mode the bookmark is drawn at alpha 0 with no tint and
                                // its click is disabled. It still takes its 20 sdp slot, which
                                // keeps the title where it is, but it can't open the save dialog.
                                ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                            }
                        )
                    }

                    // The progress bar below fills to questionHitsFourNames / 142; for example,
                    // question 71 draws it half full.
                    Spacer(modifier = Modifier.height(8.sdp))

                    // Indicador de progreso
                    PremiumProgressIndicator(
                        progress = fNSS.questionHitsFourNames / 142f,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.sdp),
                        progressColor = ColorBlue40,
                        trackColor = MaterialTheme.colorScheme.outlineVariant,
                        height = 4.sdp
                    )

                    // The counter text below shows the same question number against the fixed
                    // total of 142.
                    Spacer(modifier = Modifier.height(8.sdp))

                    // Contador, modo y puntaje
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows the question number, not the answered count; in saved mode it
                        // starts at the restored total plus one.
                        Text(
                            text = "${fNSS.questionHitsFourNames}/142",
                            modifier = Modifier.padding(horizontal = 16.sdp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.ssp,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodySmall
                        )

                        // Small badge showing which mode is active.
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A 40 by 20 sdp box tinted with ColorBlue40 at 10% alpha, behind the
                            // mode icon.
                            Box(
                                modifier = Modifier
                                    .width(40.sdp)
                                    .height(20.sdp)
                                    .background(
                                        ColorBlue40.copy(alpha = 0.1f),
                                        RoundedCornerShape(4.sdp)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // A shuffle icon marks random mode, and an alphabetical-sort icon
                                // marks both new and saved modes.
                                val modeIcon =
                                    if (fNSS.isRandomOrNewFourNames == fNSS.maps_countries_randomFourNames) {
                                        painterResource(R.drawable.ic_shuffle)
                                    } else {
                                        painterResource(R.drawable.ic_sort_by_alpha)
                                    }
                                // The icon is tinted with ColorBlue40 to match the badge behind
                                // it.
                                Icon(
                                    painter = modeIcon,
                                    contentDescription = stringResource(R.string.icon_difficulty),
                                    modifier = Modifier
                                        .width(20.sdp)
                                        .height(18.sdp),
                                    tint = ColorBlue40
                                )
                            }
                        }

                        // Trophy and live correct count; this is the text the pulse animation
                        // scales and recolours.
                        Row(
                            modifier = Modifier.padding(start = 8.sdp, end = 16.sdp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The trophy is stretched with FillBounds into a 20 by 18 sdp box.
                            Image(
                                painter = painterResource(R.drawable.trophy),
                                contentDescription = stringResource(R.string.icon_trophy),
                                modifier = Modifier
                                    .width(20.sdp)
                                    .height(18.sdp),
                                contentScale = ContentScale.FillBounds
                            )
                            // The score text combines the scale value from scaleAnimation and the
                            // colour from animatedColor, both driven by isScoreIncreased.
                            Text(
                                text = fNSS.correctHitsFourNames.toString(),
                                modifier = Modifier
                                    .padding(start = 4.sdp)
                                    .scale(scaleAnimation.value),
                                color = animatedColor,
                                fontSize = 12.ssp,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                } // End Column padding

            } // end Surface
        },
        bottomBar = {

        },


        containerColor = background
    )
    { innerPadding ->

        LazyColumn (
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 2.sdp)
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The whole body is a single lazy item, so the answer grid, which scrolls on its own,
            // needs the fixed height it gets below.
            item {
                // SPACER
                Spacer(modifier = Modifier.height(6.sdp))

                // The card is 60% of the width with a 1.6 aspect ratio; tapping it opens the zoom
                // dialog for the current dog.
                Card(
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .aspectRatio(1.6f)
                        .clickable {
                            // Passes the drawable name of the current dog, which the zoom dialog
                            // loads by name.
                            controlImageUrl.value = fNSS.correctFourNamesText
                            // Raising the flag makes the dialog appear on the next composition.
                            showZoomableImage.value = true
                        },
                    shape = RoundedCornerShape(12.sdp),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 8.sdp
                    ),
                ) {
                    // Shows the resource id that LoadQuestionFourNames resolved from the dog's
                    // image name. The description is built from correctFourNamesFlag, which holds
                    // the correct name only after an answer and is blank again after Continue.
                    Image(
                        painter = painterResource(fNSS.questionImageFourNames),
                        contentDescription = stringResource(
                            id = R.string.image_dog,
                            fNSS.correctFourNamesFlag
                        ),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }

                // Space between the picture card and the answer grid.
                Spacer(modifier = Modifier.height(20.sdp))

                // Column that wraps the answer grid, padded 16 sdp on each side.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.sdp),
                    verticalArrangement = Arrangement.spacedBy(12.sdp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Grid de botones
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.height(200.sdp),
                        verticalArrangement = Arrangement.spacedBy(8.sdp),
                        horizontalArrangement = Arrangement.spacedBy(8.sdp)
                    ) {
                        // The labels are read from fNSS on each composition, in the order
                        // LoadQuestionFourNames wrote them.
                        val buttonTexts = listOf(
                            fNSS.button1FourNames,
                            fNSS.button2FourNames,
                            fNSS.button3FourNames,
                            fNSS.button4FourNames
                        )

                        // One button per label; the grid has two columns, so the four answers form
                        // a 2 by 2 block.
                        items(buttonTexts) { buttonText ->
                            // Color de la opción según la respuesta elegida
                            val optionColor = when (selectedOption.value) {
                                // Before any answer, every option uses the plain surface colour.
                                null -> MaterialTheme.colorScheme.surface // Valor inicial
                                // Only the tapped option changes colour: green if its text equals
                                // the correct name, red otherwise; the correct option is not
                                // marked when a wrong one is tapped. Two buttons with the same
                                // text would both take the colour.
                                buttonText -> if (buttonText == fNSS.questionTextFourNames) Color.Green else Color.Red // Opción seleccionada
                                else -> MaterialTheme.colorScheme.surface  // Resto de opciones
                            }

                            // A tap after an answer is ignored, so each question can change the
                            // counters only once.
                            Button(
                                onClick = {
                                    if (isAnswered) return@Button

                                    if (fNSS.questionTextFourNames == buttonText) {
                                        // A right answer plays the success effect, if SFX is on,
                                        // and adds one to the correct count, which also starts the
                                        // score pulse.
                                        if (uiState.isSfxEnabledFourNames) fourNamesScreenViewModel.playSoundEffect(true)
                                        // This increment changes the key of the LaunchedEffect on
                                        // correctHitsFourNames, which starts the score pulse.
                                        fNSS.correctHitsFourNames++

                                    } else {

                                        // A wrong answer plays the failure effect, if SFX is on,
                                        // and adds one to the wrong count.
                                        if (uiState.isSfxEnabledFourNames) fourNamesScreenViewModel.playSoundEffect(false)

                                        // correctFourNamesFlag, canSaveGame and selectedOption
                                        // below are set after either result: they reveal the
                                        // correct name to the image description, block saving and
                                        // lock the grid.
                                        fNSS.wrongHitsFourNames++
                                    }

                                    fNSS.correctFourNamesFlag = fNSS.questionTextFourNames
                                    canSaveGame.value = false
                                    selectedOption.value = buttonText
                                },
                                modifier = Modifier.height(85.sdp),
                                shape = RoundedCornerShape(12.sdp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = optionColor,
                                    disabledContainerColor = optionColor,
                                    contentColor = MaterialTheme.colorScheme.primary,
                                    disabledContentColor = MaterialTheme.colorScheme.onSurface
                                )
                            ) {
                                // The label text is drawn with onSurface, overriding the primary
                                // content colour given to the button.
                                Text(
                                    text = buttonText,
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 16.ssp,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                        }
                    }

                }

                // Barra inferior
                AnimatedVisibility(
                    visible = isAnswered,
                    enter = slideInVertically { it } + fadeIn(),
                    exit = slideOutVertically { it } + fadeOut()
                ) {
                    // Continue bar; it slides in from below and fades in while an answer is
                    // pending, and leaves the same way after Continue clears the selection.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.sdp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Continue compares the answered count with 142. Below 142 it moves to the
                        // next question if the active list has one. At exactly 142 it ends the
                        // game; above 142 it does nothing. For example, a fresh game reaches 142
                        // when question index 141 is answered.
                        Button(
                            onClick = {
                                val totalQuestions =
                                    fNSS.correctHitsFourNames + fNSS.wrongHitsFourNames

                                // Si aún quedan preguntas, avanzamos al siguiente índice
                                if (totalQuestions < 142) {

                                    // ✅ 1) Calculamos el siguiente índice de forma segura
                                    val nextIndex = currentQuestionIndex.intValue + 1

                                    // ✅ 2) Elegimos el tamaño máximo según el modo actual
                                    val maxIndex = when (fNSS.isRandomOrNewFourNames) {
                                        // The limit is the size of the list that feeds the current
                                        // mode; an unknown mode gives 0, so the check below always
                                        // stops it.
                                        fNSS.maps_countries_randomFourNames -> randomQuestionsFourName.value.size
                                        fNSS.maps_countries_newFourNames -> newQuestionFourName.value.size
                                        // The saved-mode limit uses the screen-level saved list,
                                        // not the remembered copy that supplied the question.
                                        fNSS.maps_countries_savedFourNames -> savedQuestionFourNames.value.size
                                        else -> 0 // si por lo que sea no coincide, devolvemos 0 y saltará el Toast
                                    }

                                    // ✅ 3) Evitamos avanzar con un índice fuera de rango
                                    if (nextIndex >= maxIndex) {
                                        // If there is no next entry, for example the index is at 9
                                        // in a 10-item list, a short Toast is shown.
                                        Toast.makeText(context, noMoreQuestionsText, Toast.LENGTH_SHORT).show()
                                        // Returning here leaves the answer selected and the index
                                        // unchanged, so Continue stays visible and the same check
                                        // runs again on each tap.
                                        return@Button
                                    }

                                    // Random mode
                                    if (fNSS.isRandomOrNewFourNames == fNSS.maps_countries_randomFourNames) {
                                        // Random mode records progress through its own
                                        // DataSavedFourNam routine before the next question.
                                        DataSavedFourNam.baseDeDataFourNamRandom(
                                            context,
                                            fNSS.namePlayerFourNames,
                                            fNSS
                                        )
                                    }

                                    // New or Saved mode
                                    if (fNSS.isRandomOrNewFourNames == fNSS.maps_countries_newFourNames || fNSS.isRandomOrNewFourNames == fNSS.maps_countries_savedFourNames) {
                                        // New and saved modes share one save routine, so a game
                                        // resumed from saved mode is stored the same way as a new
                                        // one.
                                        DataSavedFourNam.baseDeDataFourNamNew(
                                            context,
                                            fNSS.namePlayerFourNames,
                                            fNSS
                                        )
                                    }

                                    // The order matters: loadNewQuestion makes the next
                                    // composition load a question; canSaveGame and a null
                                    // selection unlock saving and the grid; the flag is blanked;
                                    // then the index moves on, so that load reads the next entry.
                                    loadNewQuestion.value = true
                                    canSaveGame.value = true
                                    selectedOption.value = null
                                    fNSS.correctFourNamesFlag = ""
                                    currentQuestionIndex.intValue++
                                }

                                // Control de juego terminado, si se alcanzan las 142 preguntas
                                else if (fNSS.correctHitsFourNames + fNSS.wrongHitsFourNames == 142) {

                                    // Strictly greater than the score stored before the game, so
                                    // tying the old best is not a new record.
                                    isNewRecord.value = fNSS.correctHitsFourNames > initialBestScore.intValue

                                    // Random mode
                                    if (fNSS.isRandomOrNewFourNames == fNSS.maps_countries_randomFourNames) {
                                        // At game end the same per-mode save routines run once
                                        // more, with the final counts.
                                        DataSavedFourNam.baseDeDataFourNamRandom(
                                            context,
                                            fNSS.namePlayerFourNames,
                                            fNSS
                                        )
                                    }

                                    // New or Saved mode
                                    if (fNSS.isRandomOrNewFourNames == fNSS.maps_countries_newFourNames || fNSS.isRandomOrNewFourNames == fNSS.maps_countries_savedFourNames) {
                                        // New and saved modes again share the routine that stores
                                        // the final counts.
                                        DataSavedFourNam.baseDeDataFourNamNew(
                                            context,
                                            fNSS.namePlayerFourNames,
                                            fNSS
                                        )
                                    }

                                    // Starts the delayed confetti, sound, review and result-dialog
                                    // sequence.
                                    isGameOverLaunched.value = true
                                }
                            },
                            modifier = Modifier.height(35.sdp),
                            shape = RoundedCornerShape(12.sdp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surface,
                                contentColor = MaterialTheme.colorScheme.surface,
                                disabledContainerColor = MaterialTheme.colorScheme.surface,
                                disabledContentColor = MaterialTheme.colorScheme.surface
                            ),
                            border = BorderStroke(1.sdp, ColorBlue40)
                        ) {
                            // The text is coloured onSurface explicitly, because the button's
                            // content colour is set to surface and would hide it.
                            Text(
                                text = stringResource(id = R.string.continuar),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 16.ssp,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }
                }
            }
        }

        // Confeti overlay
        if (isConfettiActive.value) {
            // Drawn after the body at zIndex 1 so the confetti sits above the question content.
            KonfettiView(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(1f),
                parties = Confetti.confettiStart()
            )
        }

    }

}

/**
 * Solicita la In-App Review si la partida ha terminado o ya se han respondido
 * al menos 5 preguntas, y después ejecuta [onNavigate].
 *
 * @param isEndOfGame true si se llama al terminar la partida
 * @param onNavigate Acción que se realiza tras pedir la review
 */
private fun launchReviewAndNavigate(
    scope: CoroutineScope, fNSS: FourNamesScreenState, reviewHelper: InAppReviewHelper,
    isEndOfGame: Boolean,  // Aqui gestionamos el flujo de review según la ruta end Game o no
                    onNavigate: () -> Unit
) {
    // Runs in the screen's coroutine scope, so the caller returns at once and onNavigate runs
    // later inside this coroutine.
    scope.launch {
        // Counts every answer in this game, including hits and mistakes restored from a saved
        // game.
        val answered = fNSS.correctHitsFourNames + fNSS.wrongHitsFourNames
        // Asks for a review at game end or after 5 or more answers. For example, leaving after 3
        // answers skips it; leaving after 5 asks first.
        if (isEndOfGame || answered >= 5) {

            // El resultado de la review no se usa
            reviewHelper.requestReviewAndWait()
        }

        // Navigation waits for requestReviewAndWait to return when a review was requested, and
        // runs at once otherwise.
        onNavigate()
    }
}

/**
 * Fills the question fields of fNSS from the list entry at currentQuestionIndex and builds the
 * four answer buttons from it and three random wrong options.
 */
@Composable
private fun LoadQuestionFourNames(
    currentQuestionIndex: Int,
    context: Context,
    questionDbList: ArrayList<DogsModel>,
    dogsDatabase: LiveData<DogsDatabase>,
    fNSS: FourNamesScreenState
) {
    // An empty list or an index outside 0..size-1 leaves fNSS untouched, so the previous
    // question's fields and labels stay on screen.
    if (questionDbList.isNotEmpty() && currentQuestionIndex < questionDbList.size && currentQuestionIndex >= 0) {
        // In saved mode the question number is counted up, starting from the restored value,
        // instead of being derived from the list index.
        if (fNSS.isRandomOrNewFourNames == fNSS.maps_countries_savedFourNames) {
            // The first load after a restore keeps the number set from the stored counts; later
            // loads add one each.
            if (fNSS.isFirstHitFourNames) {
                fNSS.isFirstHitFourNames = false
            } else {
                // Each later load in saved mode advances the shown question number by exactly one.
                fNSS.questionHitsFourNames++
            }
        } else {
            // In random and new modes the number is the 1-based list position; index 0 shows
            // question 1.
            fNSS.questionHitsFourNames = currentQuestionIndex + 1
        }

        //Obtenemos QuestionModel desde arrayList Model
        fNSS.correctFourNamesModel = questionDbList[currentQuestionIndex]

        //Obtenemos ID
        fNSS.questionImageFourNames = context.applicationContext.resources.getIdentifier(
            fNSS.correctFourNamesModel!!.dog_image,
            "drawable",
            context.applicationContext.packageName
        )

        //Obtenemos Text
        fNSS.questionTextFourNames = fNSS.correctFourNamesModel!!.dog_name

        //Obtenemos correctImageText
        fNSS.correctFourNamesText = fNSS.correctFourNamesModel!!.dog_image

        //GENERAMOS wrongOptions
        fNSS.wrongOptionsListFourNames =
            DogsDAO().getRandomThreeOptionsDogs(
                dogsDatabase,
                fNSS.correctFourNamesModel!!.dog_id
            )

        // Preparamos las opciones de respuesta para los botones

        fNSS.wrongOptionsListFourNames?.let { wrongOptions ->

            // Verificar que tengas 3 opciones incorrectas (de `wrongOptions`) y la correcta
            if (wrongOptions.size >= 3) {
                // Fijar las respuestas correctas e incorrectas en una lista mezclada
                fNSS.mixOptionsFourNames.clear()

                // Añadimos la respuesta correcta
                fNSS.mixOptionsFourNames.add(fNSS.correctFourNamesModel!!)

                // Añadimos las tres opciones incorrectas
                fNSS.mixOptionsFourNames.add(wrongOptions[0])
                // The list order is fixed: the correct answer first, then the three wrong ones in
                // the order the DAO returned them.
                fNSS.mixOptionsFourNames.add(wrongOptions[1])
                // If wrongOptions is null or has fewer than three entries, none of this runs and
                // the button labels keep their previous values.
                fNSS.mixOptionsFourNames.add(wrongOptions[2])

                // Pasamos las opciones a la lista de botones (el HashSet altera el orden)
                fNSS.optionsFourNames.clear()
                // optionsFourNames is cleared and refilled from the four-item mixed list; the
                // labels below are taken from it by position.
                fNSS.optionsFourNames.addAll(fNSS.mixOptionsFourNames)

                // Asignar las respuestas correctas e incorrectas a los botones (deberían ser 4 en total ahora)
                if (fNSS.optionsFourNames.size == 4) {
                    // Labels are replaced only when optionsFourNames ends up with exactly four
                    // entries; getOrNull with an empty-string fallback guards each position.
                    fNSS.button1FourNames = fNSS.optionsFourNames.getOrNull(0)?.dog_name ?: ""
                    // The second position takes the second entry's dog name, or an empty label if
                    // that entry is missing.
                    fNSS.button2FourNames = fNSS.optionsFourNames.getOrNull(1)?.dog_name ?: ""
                    // The third position is filled the same way.
                    fNSS.button3FourNames = fNSS.optionsFourNames.getOrNull(2)?.dog_name ?: ""
                    // The fourth label completes the set that the grid reads as buttonTexts.
                    fNSS.button4FourNames = fNSS.optionsFourNames.getOrNull(3)?.dog_name ?: ""
                }
            }
        }


    }
}
