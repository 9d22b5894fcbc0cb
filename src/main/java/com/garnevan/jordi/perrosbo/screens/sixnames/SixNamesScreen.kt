/*
 * Runs one game of the six-names quiz: a dog picture, six name buttons and a next arrow, with the
 * score kept in the shared SixNamesScreenState and the game ending after 142 answers. The mode
 * string picks which LiveData list feeds LoadQuestionSixNames. In saved mode, the counters are
 * also restored from shared preferences. Control loops through recompositions: loadPending
 * triggers a load, an answer sets selectedAnswer, and the arrow stores progress, advances the
 * index and sets loadPending again. Every exit goes through launchReviewAndNavigate, which can
 * wait for an in-app review first.
 */
package com.garnevan.jordi.perrosbo.screens.sixnames

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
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
import com.garnevan.jordi.perrosbo.utils.rememberInAppReviewHelper
import com.garnevan.jordi.perrosbo.utils.PremiumProgressIndicator
import com.garnevan.jordi.perrosbo.utils.ZoomableImageDialog
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.dionsegijn.konfetti.compose.KonfettiView

@Composable
fun SixNamesScreen(
    randomOrNewSixNames: String,
    navController: NavController,
    modifier: Modifier = Modifier,
    sixNamesScreenViewModel: SixNamesScreenViewModel,
    sixNamesScreenState : SixNamesScreenState,     // Es el estado general
    settingsViewModel: SettingsViewModel // Inyectamos el SettingsViewModel aquí

) {

    // Observamos el estado de los ajustes
    val settingsState by settingsViewModel.settingsState.collectAsState()
    // Short alias. All game fields live in this object rather than in remember, so the load,
    // answer, save and dialog paths all read and write the same values.
    val sNSS = sixNamesScreenState
     // A screen-bound scope, used for the score reset and for every launchReviewAndNavigate call.
     // Its jobs are cancelled when the screen leaves composition.
     val scope = rememberCoroutineScope()
    // Read here in composition because the next button's onClick is not composable and cannot call
    // stringResource.
    val noMoreQuestionsText = stringResource(R.string.there_are_no_more_questions_available)
    val helper = rememberInAppReviewHelper()



    //Animación contador
    val scoreChanged = remember { mutableStateOf(false) }
    // Colour and scale both key off scoreChanged, so one flag drives the whole pop of the score
    // counter.
    val targetColor = if (scoreChanged.value) Color(0xFF307933)
    else MaterialTheme.colorScheme.onSurfaceVariant

    val colorState = animateColorAsState(
        targetValue = targetColor,
        animationSpec = tween(300)
    )

    val targetScale = if (scoreChanged.value) 2f else 1f
    // Scale goes from 1 to 2 in 200 ms. The listener fires each time the animation settles. Only
    // the upward run, with the flag still true, schedules the reset, so the return to 1 does not
    // start another wait.
    val scaleState = animateFloatAsState(
        targetValue = targetScale,
        animationSpec = tween(200),
        finishedListener = {
            if (scoreChanged.value) {
                // After the pop animation ends, the counter is held for 1200 ms. Then the flag is
                // cleared so the colour and scale animate back to normal. The screen's scope ends
                // the wait when the screen goes.
                scope.launch {
                    delay(1200)
                    scoreChanged.value = false
                }
            }
        }
    )

    // Keyed on the correct count, so it runs on entry and after every change. The > 0 check skips
    // the pop on entry at 0. A saved game restored with 4 hits pops once on load, and going from 3
    // to 4 during play pops again.
    LaunchedEffect(sNSS.correctHitsSixNames) {
        if (sNSS.correctHitsSixNames > 0) {
            scoreChanged.value = true
        }
    }


    // showZoom and zoomImage drive ZoomableImageDialog. The picture card sets both on click.
    val showZoom = remember { mutableStateOf(false) }
    val zoomImage = remember { mutableStateOf("") }
    // Indica si la partida terminó superando la mejor puntuación
    val isNewRecord = remember { mutableStateOf(false) }
    // Set by the bookmark icon and cleared by every exit from the save dialog, and by the toast
    // branch.
    val saveDialogShown = remember { mutableStateOf(false) }
    val showGameOverDialog = remember { mutableStateOf(false) }
    // Solo se puede guardar cuando la pregunta actual aún no está respondida
    val canSaveGame = remember { mutableStateOf(true) }
    val context = LocalContext.current
    // Añade el estado para el mejor score inicial:
    val initialBestScore = remember { mutableIntStateOf(0) }
    // Lets the saved-mode branch restore counters from preferences only on its first load, not
    // again for later questions.
    val isFirstAttempt = remember { mutableStateOf(true) }
    // Starts true so the first composition loads question 0. The next button sets it again for
    // each later question.
    val loadPending = remember { mutableStateOf(true) }
    // Saved-mode position and counters are read from this preferences file under the keys used
    // below.
    val sharedPreferences = context.getSharedPreferences("dataSavedSixTextAb", Context.MODE_PRIVATE)
    val currentQuestionIndex = remember { mutableIntStateOf(0) }     // Indice para recorrer las preguntas
    // null means the current question is unanswered. isAnswered is derived from it on each
    // recomposition, and it gates both the answer buttons and the arrow.
    val selectedAnswer = remember { mutableStateOf<String?>(null) }
    val isAnswered = selectedAnswer.value != null
    // Each list is an empty ArrayList until its LiveData emits. LoadQuestionSixNames returns
    // without changes for an empty list or an index past its end.
    val questionListRandom by sixNamesScreenViewModel.questionListDogsRandom.observeAsState(initial = ArrayList())
    val questionListNew by sixNamesScreenViewModel.questionListDogsNew.observeAsState(initial = ArrayList())
    val questionListSaved by sixNamesScreenViewModel.questionListDogsSaved.observeAsState(initial = ArrayList())

    // The mode and the three localized keys are rewritten on each composition. Every mode check
    // below compares isRandomOrNewSixNames with these keys, so the caller must pass one of the
    // same resource strings.
    sNSS.isRandomOrNewSixNames = randomOrNewSixNames
    sNSS.maps_countries_randomSixNames = stringResource(R.string.maps_countries_random)
    sNSS.maps_countries_newSixNames = stringResource(R.string.maps_countries_new)
    sNSS.maps_countries_savedSixNames = stringResource(R.string.maps_countries_saved)

    // Declaramos los estados a nivel superior
    val isConfetti = remember { mutableStateOf(false) }
    // Set by the next button after the last answer. It starts the delayed confetti-then-dialog
    // sequence below.
    val isGameOverLaunched = remember { mutableStateOf(false) }




    // Carga la mejor puntuación guardada al entrar en la pantalla
    LaunchedEffect(Unit) {


        // Determina la mejor puntuación según el modo
        val bestScoreKey = when (sNSS.isRandomOrNewSixNames) {
            // Random mode reads one stored best-score key, and the new and saved modes share the
            // other.
            sNSS.maps_countries_randomSixNames -> {
               "BDDA6TEXTb"
            }
            else -> {
               "BOTONA6TEXTb"
            }
        }

        // Read once on entry and kept in initialBestScore. The record check at game end compares
        // against this value, not against anything stored during play.
        val bestScore =
            DatabaseUtil.getBestScore(
                context,
                bestScoreKey
            )
        initialBestScore.value = bestScore // Guarda el score inicial
    }


    // The dialog is given the image name held in zoomImage, not a drawable id.
    if (showZoom.value) {
        ZoomableImageDialog(
            imageName = zoomImage.value,
            onDismiss = { showZoom.value = false }
        )
    }



    // -----------------------------
// Diálogo para guardar partida
// -----------------------------

    if (saveDialogShown.value) {
        if (!canSaveGame.value) {
            // Mostrar el mensaje directamente en vez de abrir el diálogo
            Toast.makeText(
                context,
                stringResource(R.string.apretar_boton_flecha_y_guardar),
                Toast.LENGTH_LONG
            ).show()

            // Reseteamos el flag para que no vuelva a saltar
            saveDialogShown.value = false

        } else {
            // On confirm, the game is written through both DataSavedSixNam calls, the dialog
            // closes, and the screen leaves for Initial. The exit may first wait for a review if 5
            // or more answers were given.
            CustomSaveExitDialog(
                onDismissRequest = { saveDialogShown.value = false }, // Se cancela y no pasa nada extra
                onConfirm = {
                    DataSavedSixNam.baseDeDataSixNamSaved(context, sNSS.namePlayerSixNames, sNSS)
                    DataSavedSixNam.methodSaveSixNames(context, sNSS.namePlayerSixNames, sNSS)

                    // ✅ Cerramos el diálogo de guardar ANTES de navegar
                    saveDialogShown.value = false

                    // Ahora hacemos la navegación
                    launchReviewAndNavigate(scope, sNSS, helper, isEndOfGame = false) {
                        // popUpTo(0) with inclusive = true clears the whole back stack, so back
                        // from Initial does not return to this game.
                        navController.navigate(Initial) {
                            popUpTo(0) { inclusive = true }
                        }
                    }
                },
                onDismiss = { saveDialogShown.value = false } // Botón "no salgas" solo se queda
            )
        }
    }


    // --- Game Over: disparar confetti primero, después diálogo ---
    if (isGameOverLaunched.value) {
        // Keyed on the flag, this sequence waits 1000 ms, shows confetti, plays the sound if
        // enabled, waits 1200 ms, then requests a review and opens the dialog.
        // launchReviewAndNavigate runs in the screen scope, not in this effect's, so clearing the
        // flag afterwards does not cancel the pending review or the dialog.
        LaunchedEffect(isGameOverLaunched.value) {
            delay(1000)
            isConfetti.value = true

            if (settingsState.isSfxEnabledSixNames) {
                sixNamesScreenViewModel.playGameOverSound()
            }

            delay(1200)

            launchReviewAndNavigate(scope, sNSS, helper, isEndOfGame = true) {
                showGameOverDialog.value = true
            }

            isGameOverLaunched.value = false
        }
    }

    // Mostrar el diálogo después del confetti
    if (showGameOverDialog.value) {
        // Counts come from the shared state. isNewRecord was fixed when the last answer was
        // confirmed.
        DialogOverWhite(
            correct = sNSS.correctHitsSixNames,
            wrong = sNSS.wrongHitsSixNames,
            isNewRecord = isNewRecord.value,
            onPlayAgain = {
                showGameOverDialog.value = false

                // Aviso informativo + navegación
                launchReviewAndNavigate(scope, sNSS, helper, isEndOfGame = false) {
                    // Same full back-stack clear as the save path, so play again starts from
                    // Initial.
                    navController.navigate(Initial) {
                        popUpTo(0) { inclusive = true }
                    }
                }
            }
        )
    }



    // --------------------
// Preguntas amb opcions
// --------------------
    if (loadPending.value) {
        // Random and new modes load straight from their lists. The saved mode first hands the view
        // model its id and restores the counters.
        if (sNSS.isRandomOrNewSixNames == sNSS.maps_countries_randomSixNames) {
            LoadQuestionSixNames(
                currentQuestionIndex.value,
                context,
                questionListRandom,
                sixNamesScreenViewModel.dogsDatabase,
                sNSS
            )
            // Cleared right after the call, so later recompositions, such as those from the score
            // animation, do not run the load for the same question again.
            loadPending.value = false
        } else if (sNSS.isRandomOrNewSixNames == sNSS.maps_countries_newSixNames) {
            LoadQuestionSixNames(
                currentQuestionIndex.value,
                context,
                questionListNew,
                sixNamesScreenViewModel.dogsDatabase,
                sNSS
            )
            loadPending.value = false
        } else if (sNSS.isRandomOrNewSixNames == sNSS.maps_countries_savedSixNames) {
            // The saved dog id from preferences, 0 when the key is absent, goes to the view model
            // before the saved list is read.
            sixNamesScreenViewModel.setSavedDogId(sharedPreferences.getInt("dogs_idASixTextb", 0))

            val questionListDogsSaved by sixNamesScreenViewModel.questionListDogsSaved.observeAsState(initial = ArrayList())
            val savedQuestions = rememberSaveable { questionListDogsSaved }

            // Primer intento: restaurar score guardado
            if (isFirstAttempt.value) {
                sNSS.counterHitsHardSixNames = sharedPreferences.getInt("dogs_hitsASixTextb", 0)
                sNSS.correctHitsSixNames = sNSS.counterHitsHardSixNames

                sNSS.counterErrorsHardSixNames = sharedPreferences.getInt("dogs_mistakesASixTextb", 0)
                sNSS.wrongHitsSixNames = sNSS.counterErrorsHardSixNames

                // questionHits is set to the number already answered plus one. For example, 10
                // right and 3 wrong restore as question 14. The first saved load does not
                // increment it, so it stays at 14.
                sNSS.questionHitsSixNames = sNSS.correctHitsSixNames + sNSS.wrongHitsSixNames + 1

                isFirstAttempt.value = false
            }

            // Carga la pregunta correspondiente de las preguntas guardadas
            LoadQuestionSixNames(
                currentQuestionIndex.value,
                context,
                savedQuestions,
                sixNamesScreenViewModel.dogsDatabase,
                sNSS
            )
            loadPending.value = false
        }
    }

    // Manejador del botón “Atrás” hardware / gesto sistema (desactivado)
    BackHandler (enabled = false) {
        // With enabled = false this handler is not installed as active, so a system back press
        // does not pass through this block. Only the top-bar arrow runs the review-then-navigateUp
        // path.
        launchReviewAndNavigate(scope, sNSS, helper, isEndOfGame = false) {
            navController.navigateUp()
        }
    }







    // Top bar: the back arrow, title and bookmark, then the progress bar and a row with the
    // question count, mode icon and animated score.
    Scaffold(
        topBar = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface
            ) {
                Column(
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(8.sdp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Botón atrás + Title + icono de Guardado
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.sdp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The arrow goes through launchReviewAndNavigate. After 5 or more answers
                        // it waits for the review flow before navigateUp, and with 4 or fewer it
                        // leaves at once.
                        IconButton(
                            onClick = {
                                launchReviewAndNavigate(scope, sNSS, helper, isEndOfGame = false) {
                                 navController.navigateUp()
                                }
                            }
                        ) {
                         Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                         }
                        Text(
                            text = stringResource(R.string._6_names).uppercase(),
                            modifier = Modifier.padding(start = 8.sdp),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 16.ssp,
                            fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))
                        )
                        // En modo aleatorio el icono de guardado queda oculto y desactivado
                        Image(
                            painter = painterResource(R.drawable.ic_bookmark),
                            contentDescription = stringResource(R.string.icon_save),
                            modifier = Modifier
                                .size(20.sdp)
                                .clickable(
                                    enabled = sNSS.isRandomOrNewSixNames != sNSS.maps_countries_randomSixNames
                                ) { saveDialogShown.value = true },
                            contentScale = ContentScale.FillBounds,
                            alpha = if (sNSS.isRandomOrNewSixNames == sNSS.maps_countries_randomSixNames) 0f else 1f,
                            colorFilter = if (sNSS.isRandomOrNewSixNames == sNSS.maps_countries_randomSixNames) {
                                // No tint in random mode, where the icon is drawn at alpha 0. It
                                // still takes its 20 sdp, so the SpaceBetween row lays out the
                                // same in every mode.
                                null
                            } else {
                                ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                            }
                        )
                    }

                    // The bar below shows questionHitsSixNames / 142f. For example, question 71
                    // fills half the bar and question 142 fills all of it. The count text shows
                    // the same number over 142.
                    Spacer(modifier = Modifier.height(8.sdp))

                    //Barra de progreso de la partida (Indicador premium)
                    PremiumProgressIndicator(
                        sNSS.questionHitsSixNames / 142f,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.sdp),
                        progressColor = ColorBlue40,      // color progreso
                        trackColor = MaterialTheme.colorScheme.outlineVariant,  // color fondo barra
                        height = 4.sdp,
                        animated = true
                    )

                    Spacer(modifier = Modifier.height(8.sdp))



                    // SpaceBetween places the question count at the start, the mode icon in the
                    // middle and the trophy with the score at the end.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Difficulty + Progreso
                        Text(
                            text = "${sNSS.questionHitsSixNames}/142",
                            modifier = Modifier.padding(horizontal = 16.sdp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.ssp,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodySmall
                        )

                        // Icono Difficulty
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {

                            Box(
                                modifier = Modifier
                                    .size(40.sdp, 20.sdp)
                                    .background(
                                        color = ColorBlue40.copy(alpha = 0.1f),
                                        shape = RoundedCornerShape(4.sdp)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    painter = painterResource(
                                        if (sNSS.isRandomOrNewSixNames == sNSS.maps_countries_randomSixNames) {

                                            // The shuffle icon is only for random mode. Every
                                            // other mode, saved included, shows the alphabetical
                                            // icon.
                                            R.drawable.ic_shuffle
                                        } else {
                                            R.drawable.ic_sort_by_alpha
                                        }
                                    ),
                                    contentDescription = stringResource(R.string.icon_difficulty),
                                    modifier = Modifier.size(20.sdp, 18.sdp),
                                    tint = ColorBlue40
                                )

                            }

                        }

                        // Puntuación con icono
                        Row(
                            modifier = Modifier
                                .padding(start = 8.sdp, end = 16.sdp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.trophy),
                                contentDescription = stringResource(R.string.icon_trophy) ,
                                modifier = Modifier.size(20.sdp, 18.sdp),
                                contentScale = ContentScale.FillBounds
                            )
                            // The score text takes its colour and scale from the two animations
                            // above, so it pops after each correct answer and settles back after
                            // the hold.
                            Text(
                                text = "${sNSS.correctHitsSixNames}",
                                modifier = Modifier
                                    .padding(start = 4.sdp)
                                    .scale(scaleState.value),
                                color = colorState.value,
                                fontSize = 12.ssp,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.surface
    )  { innerPadding ->

        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 2.sdp)
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The whole body is one LazyColumn item. The answer grid inside gets a fixed 210 sdp
            // height because a vertical lazy grid cannot take unbounded height inside a vertical
            // lazy column.
            item {

                Spacer(modifier = Modifier.height(6.sdp))

                // Imagen de la pregunta; al pulsarla se abre ampliada
                Card(
                    modifier = Modifier
                        .fillMaxWidth(0.6f) // Ajustable
                        .aspectRatio(1.7f) // Más ancho que alto
                        .clickable {
                            // The dialog gets the image name (dog_image) kept in
                            // correctSixNamesText, not the drawable id used by the card.
                            zoomImage.value = sNSS.correctSixNamesText
                            showZoom.value = true
                        },
                    shape = RoundedCornerShape(12.sdp),
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.sdp) // Sombra suave
                ) {
                    // The drawable id comes from getIdentifier in LoadQuestionSixNames. The
                    // content description uses correctSixNamesFlag, which holds the name only
                    // after an answer and is cleared to "" when the next question loads.
                    Image(
                        painter = painterResource(id = sNSS.questionImageSixNames),
                        contentDescription = stringResource(R.string.image_dog, sNSS.correctSixNamesFlag),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }

                Spacer(modifier = Modifier.height(18.sdp))


                // Todos los botones de respuestas
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.sdp),
                    verticalArrangement = Arrangement.spacedBy(12.sdp),
                    horizontalAlignment = Alignment.Start
                ) {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.height(210.sdp),
                        verticalArrangement = Arrangement.spacedBy(8.sdp),
                        horizontalArrangement = Arrangement.spacedBy(8.sdp)
                    ) {
                        // The list is rebuilt from the six state fields on each composition, in
                        // the slot order LoadQuestionSixNames assigned. Two columns give three
                        // rows.
                        val buttons = listOf(
                            sNSS.button1SixNames,
                            sNSS.button2SixNames,
                            sNSS.button3SixNames,
                            sNSS.button4SixNames,
                            sNSS.button5SixNames,
                            sNSS.button6SixNames
                        )

                        items(buttons) { option ->
                            Button(
                                onClick = {
                                    // Solo se puede responder una vez por pregunta
                                    if (!isAnswered) {
                                        // An option is correct when its text equals
                                        // questionTextSixNames, the correct dog's name.
                                        val isCorrect = option == sNSS.questionTextSixNames

                                        if (isCorrect) {
                                            sNSS.correctHitsSixNames += 1
                                            if (settingsState.isSfxEnabledSixNames)
                                                sixNamesScreenViewModel.playSoundEffect(true)
                                        } else {
                                            sNSS.wrongHitsSixNames += 1
                                            if (settingsState.isSfxEnabledSixNames)
                                                sixNamesScreenViewModel.playSoundEffect(false)
                                        }

                                        // The answer's name now goes into the picture's content
                                        // description. canSaveGame false makes the bookmark show a
                                        // toast instead of the dialog until the arrow moves on.
                                        sNSS.correctSixNamesFlag = sNSS.questionTextSixNames
                                        selectedAnswer.value = option
                                        canSaveGame.value = false
                                    }
                                },
                                modifier = Modifier
                                    .height(35.sdp),
                                shape = RoundedCornerShape(12.sdp),
                                border = BorderStroke(1.sdp, ColorBlue40)
                            ) {
                                Text(text = option)
                            }
                        }
                    }
                }

                // Botón para pasar a la siguiente pregunta, visible tras responder
                AnimatedVisibility(
                    visible = isAnswered,
                    enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
                    exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.sdp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The arrow button uses the surface colour for all four colour slots, so
                        // only its blue border and icon tint show. Up to 142 answers it advances,
                        // at exactly 142 it ends the game, and above 142 the click does nothing.
                        Button(
                            onClick = {
                                val totalAnswered = sNSS.correctHitsSixNames + sNSS.wrongHitsSixNames
                                if (totalAnswered < 142) {
                                    // The index only advances if the mode's list has a next entry.
                                    // For example, with a list of 20 at index 19, nextIndex is 20,
                                    // so the toast shows and the question stays.
                                    val nextIndex = currentQuestionIndex.value + 1
                                    // An unrecognised mode counts as having no more questions.
                                    val noMoreQuestions = when (sNSS.isRandomOrNewSixNames) {
                                        sNSS.maps_countries_randomSixNames -> nextIndex >= questionListRandom.size
                                        sNSS.maps_countries_newSixNames -> nextIndex >= questionListNew.size
                                        sNSS.maps_countries_savedSixNames -> nextIndex >= questionListSaved.size
                                        else -> true
                                    }

                                    if (noMoreQuestions) {
                                        Toast.makeText(context, noMoreQuestionsText, Toast.LENGTH_SHORT).show()
                                    } else {
                                        // Random progress is stored through
                                        // baseDeDataSixNamRandom, and new and saved progress
                                        // through baseDeDataSixNamNew. Both run before the index
                                        // moves on.
                                        if (sNSS.isRandomOrNewSixNames == sNSS.maps_countries_randomSixNames) {
                                            DataSavedSixNam.baseDeDataSixNamRandom(context, sNSS.namePlayerSixNames, sNSS)
                                        }
                                        if (sNSS.isRandomOrNewSixNames == sNSS.maps_countries_newSixNames ||
                                            sNSS.isRandomOrNewSixNames == sNSS.maps_countries_savedSixNames
                                        ) {
                                            DataSavedSixNam.baseDeDataSixNamNew(context, sNSS.namePlayerSixNames, sNSS)
                                        }

                                        // The order matters here. Setting loadPending with the
                                        // incremented index makes the next recomposition call
                                        // LoadQuestionSixNames for the new question. Clearing
                                        // selectedAnswer hides the arrow and unlocks the answer
                                        // buttons again.
                                        loadPending.value = true
                                        canSaveGame.value = true
                                        selectedAnswer.value = null
                                        sNSS.correctSixNamesFlag = ""
                                        currentQuestionIndex.value += 1
                                    }
                                } else if (totalAnswered == 142) {
                                    // Fin de la partida
                                    isNewRecord.value = sNSS.correctHitsSixNames > initialBestScore.value

                                    // A record needs strictly more correct answers than the best
                                    // read on entry: 120 against 115 is a record, 115 against 115
                                    // is not. Progress is then stored the same way as on a normal
                                    // step.
                                    if (sNSS.isRandomOrNewSixNames == sNSS.maps_countries_randomSixNames) {
                                        DataSavedSixNam.baseDeDataSixNamRandom(context, sNSS.namePlayerSixNames, sNSS)
                                    }
                                    if (sNSS.isRandomOrNewSixNames == sNSS.maps_countries_newSixNames ||
                                        sNSS.isRandomOrNewSixNames == sNSS.maps_countries_savedSixNames
                                    ) {
                                        DataSavedSixNam.baseDeDataSixNamNew(context, sNSS.namePlayerSixNames, sNSS)
                                    }

                                    // Hands off to the game-over effect above, which shows
                                    // confetti, then the review, then the dialog.
                                    isGameOverLaunched.value = true
                                }
                            },
                            modifier = Modifier
                                .height(35.sdp),
                            shape = RoundedCornerShape(12.sdp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surface,
                                contentColor = MaterialTheme.colorScheme.surface,
                                disabledContainerColor = MaterialTheme.colorScheme.surface,
                                disabledContentColor = MaterialTheme.colorScheme.surface
                            ),
                            border = BorderStroke(1.sdp, ColorBlue40)
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                                contentDescription = null,
                                tint = ColorBlue40
                            )
                        }
                    }
                }
            }
        }  // end LazyColumn

        // Confeti
        if (isConfetti.value) {
            // Drawn inside the Scaffold content with zIndex 1, so the confetti sits above the
            // question list.
            KonfettiView(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(1f),
                parties = Confetti.confettiStart()
            )
        }
    }  // end Body
}

// Metodo para cargar las preguntas y opciones.
@Composable
private fun LoadQuestionSixNames(
    currentQuestionIndex: Int,
    mContext: Context,
    questionListDogs: ArrayList<DogsModel>,
    dogsDatabase: LiveData<DogsDatabase>,
    sNSS : SixNamesScreenState)  {


    // Comprobar que el índice de la pregunta es válido
    if (questionListDogs.isNotEmpty() && currentQuestionIndex < questionListDogs.size && currentQuestionIndex >= 0) {

        // Saved mode counts upward from the restored questionHits and skips only its first load.
        // Other modes take the index plus one, so index 0 shows 1 and index 9 shows 10.
        if (sNSS.isRandomOrNewSixNames == sNSS.maps_countries_savedSixNames) {
            // Modo guardado: la primera carga no incrementa el contador
            if (sNSS.isFirstHitSixNames) {
                sNSS.isFirstHitSixNames = false
            } else {
                sNSS.questionHitsSixNames += 1
            }

        } else {
            sNSS.questionHitsSixNames = currentQuestionIndex + 1
        }

        // Seleccionar la pregunta correcta
        sNSS.correctSixNamesModel = questionListDogs[currentQuestionIndex]

        // Finds the drawable id by the dog_image name at run time. getIdentifier returns 0 when no
        // drawable has that name.
        sNSS.questionImageSixNames = mContext.applicationContext.resources.getIdentifier(
            sNSS.correctSixNamesModel!!.dog_image,
            "drawable",
            mContext.applicationContext.packageName
        )

        // The name is the answer compared against the buttons. correctSixNamesText keeps the image
        // name for the zoom dialog.
        sNSS.questionTextSixNames = sNSS.correctSixNamesModel!!.dog_name
        sNSS.correctSixNamesText = sNSS.correctSixNamesModel!!.dog_image

        val dogsDAO = DogsDAO()
        // Five wrong options are requested from the database LiveData, passing the correct dog's
        // id.
        sNSS.wrongOptionsListSixNames = dogsDAO.getRandomFiveOptionsDogs(dogsDatabase, sNSS.correctSixNamesModel!!.dog_id)

        // A null result or fewer than five options leaves the options and buttons from the
        // previous question in place.
        if (sNSS.wrongOptionsListSixNames != null && sNSS.wrongOptionsListSixNames!!.size >= 5) {
            // Crear la lista de opciones
            sNSS.mixOptionsSixNames.clear()
            // mixOptionsSixNames is a HashSet, so the buttons, slot 0 to slot 5, take the six in
            // hash order, not in the order added, and the answer lands on any button.
            sNSS.mixOptionsSixNames.add(sNSS.correctSixNamesModel)
            // Only the first five wrong options are used, even if more come back.
            sNSS.mixOptionsSixNames.add(sNSS.wrongOptionsListSixNames!![0])
            sNSS.mixOptionsSixNames.add(sNSS.wrongOptionsListSixNames!![1])
            sNSS.mixOptionsSixNames.add(sNSS.wrongOptionsListSixNames!![2])
            sNSS.mixOptionsSixNames.add(sNSS.wrongOptionsListSixNames!![3])
            sNSS.mixOptionsSixNames.add(sNSS.wrongOptionsListSixNames!![4])

            // Reemplazar la lista de opciones con solo las opciones válidas
            sNSS.optionsSixNames.clear() // Limpia la lista de opciones directamente
            // optionsSixNames takes the set in its iteration order. If any model repeats, the set
            // holds fewer than six and the check below leaves the buttons unchanged.
            sNSS.optionsSixNames.addAll(sNSS.mixOptionsSixNames) // Agrega todas las opciones válidas

            if (sNSS.optionsSixNames.size == 6) {
                // Asignar las opciones a los botones
                sNSS.button1SixNames = sNSS.optionsSixNames.getOrNull(0)?.dog_name ?: ""
                sNSS.button2SixNames = sNSS.optionsSixNames.getOrNull(1)?.dog_name ?: ""
                sNSS.button3SixNames = sNSS.optionsSixNames.getOrNull(2)?.dog_name ?: ""
                sNSS.button4SixNames = sNSS.optionsSixNames.getOrNull(3)?.dog_name ?: ""
                sNSS.button5SixNames = sNSS.optionsSixNames.getOrNull(4)?.dog_name ?: ""
                sNSS.button6SixNames = sNSS.optionsSixNames.getOrNull(5)?.dog_name ?: ""
            }
        }
    }
}

// Lanza in-app review (solo en los momentos permitidos) y luego ejecuta el callback de navegación
private fun launchReviewAndNavigate(
    scope: CoroutineScope,
    sNSS: SixNamesScreenState,
    helper: InAppReviewHelper,
    isEndOfGame: Boolean,
    onAction: () -> Unit
) {
    // Runs in the caller's scope. With the screen-bound scope, a pending review or action is
    // dropped if the screen leaves composition first.
    scope.launch {
        val totalQuestions = sNSS.correctHitsSixNames + sNSS.wrongHitsSixNames
        // A review is requested at game end, or on any exit after at least 5 answers. For example,
        // 3 right and 2 wrong give 5 and qualify, while 4 answers do not.
        val shouldReview = isEndOfGame || (totalQuestions >= 5)

        if (shouldReview) {
            helper.requestReviewAndWait()
        }
        // Runs only after requestReviewAndWait returns, so navigation or the game-over dialog
        // follows the review flow.
        onAction()
    }
}
