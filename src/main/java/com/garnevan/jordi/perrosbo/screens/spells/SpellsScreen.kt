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

@SuppressLint("MutableCollectionMutableState")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpellsScreen(randomOrNewSpells: String, navController: NavController, modifier: Modifier = Modifier, spellsScreenViewModel: SpellsScreenViewModel, sGS: SpellsScreenState, viewModel: SettingsViewModel) {

    val settings by viewModel.settingsState.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    val goodWork = stringResource(id = R.string.there_are_no_more_questions_available)

    val reviewHelper = rememberInAppReviewHelper()

    // Pide la valoración si se indica y después ejecuta la navegación
    fun launchReviewAndNavigate(scope: CoroutineScope, state: SpellsScreenState, helper: InAppReviewHelper, showReview: Boolean, onNavigate: () -> Unit) {
        // Inside the coroutine, the review step always runs before onNavigate.
        scope.launch {
            if (showReview) {
                helper.launchReview()
            }
            onNavigate()
        }
    }

    var scoreChanged by remember { mutableStateOf(false) }
    val color: Color = if (scoreChanged) Color(0xFF307933) else MaterialTheme.colorScheme.onSurfaceVariant
    val animatedColor by animateColorAsState(targetValue = color, animationSpec = tween(durationMillis = 300))

    // Animación de escala
    val targetScale = if (scoreChanged) 2f else 1f
    val scaleScore by animateFloatAsState(
        targetValue = targetScale,
        animationSpec = tween(durationMillis = 200),
        finishedListener = {
            if (scoreChanged) {
                // When the grow animation ends, scoreChanged is reset. That sends the scale back
                // from 2 to 1 and the colour back to onSurfaceVariant, giving one pulse per hit.
                CoroutineScope(Dispatchers.Main).launch {
                    scoreChanged = false
                }
            }
        }
    )

    // This is keyed on the hit count, so each new hit triggers a pulse. The > 0 check stops a
    // pulse at the start, when the count is 0.
    LaunchedEffect(sGS.correctHitsSpell) {
        if (sGS.correctHitsSpell > 0) {
            scoreChanged = true
        }
    }

    var showConfetti by remember { mutableStateOf(false) }
    var showTestDialogSpells by remember { mutableStateOf(false) }
    // Variables para mostrar popUp de dialogo de final del test
    var correctlySaved by remember { mutableStateOf(false) }

    var showDialogZoom by remember { mutableStateOf(false) }
    var imageListName by remember { mutableStateOf("")}

    var showClickableLetters by remember { mutableStateOf(false) }

    var showReload by remember { mutableStateOf(true) }

    val context = LocalContext.current
    var showBottomSheet by remember { mutableStateOf(true) }
    var bestScore by remember { mutableIntStateOf(0) }

    // This preferences file holds the saved game: the dog index, hits and mistakes.
    val sharedPref = context.getSharedPreferences("dataSavedSpellsAb", Context.MODE_PRIVATE)
    val savedDogsName = remember { mutableIntStateOf(0) }

    val questionsDogsRandom by spellsScreenViewModel.questionListDogsRandom.observeAsState(initial = arrayListOf())
    val questionsDogsNew by spellsScreenViewModel.questionListDogsNew.observeAsState(initial = arrayListOf())
    val questionsDogsSaved by spellsScreenViewModel.questionListDogsSaved.observeAsState(initial = arrayListOf())

    sGS.isRandomOrNewSpell = randomOrNewSpells
    sGS.maps_countries_random_Spell = stringResource(id = R.string.maps_countries_random)
    sGS.maps_countries_new_Spell = stringResource(id = R.string.maps_countries_new)
    sGS.maps_countries_saved_Spell = stringResource(id = R.string.maps_countries_saved)

    val isInternetBackUp = remember { mutableStateOf(true) }
    var isConfetti by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // Random mode and the other modes keep separate best scores under different keys.
        val keyDB: String = if (sGS.isRandomOrNewSpell == sGS.maps_countries_random_Spell) {
            "DBBDDASpellsb"
        } else {
            "BUTTONASpellsb"
        }
        bestScore = DatabaseUtil.getBestScore(context, keyDB)
    }

    if (showDialogZoom) {
        ZoomableImageDialog(
            imageRes = imageListName,
            onDismiss = { showDialogZoom = false }
        )
    }

    if (settings.isSfxEnabledSpells) {
        if (sGS.soundCorrectSpell) {
            // Implementación de sonido acierto
            spellsScreenViewModel.playSoundEffect(true)
            // The flag is cleared after playing so a recomposition doesn't repeat the sound for
            // the same answer.
            sGS.soundCorrectSpell = false
        }
        if (sGS.soundWrongSpell) {
            // Implementación de sonido fallado
            spellsScreenViewModel.playSoundEffect(false)
            // The same applies here: one wrong sound per wrong answer.
            sGS.soundWrongSpell = false
        }
    }

    if (showClickableLetters) {
        if (sGS.isClickableAllLettersSpell) {
            CustomSaveExitDialog(
                onDismiss = { showClickableLetters = false },
                onSaveExit = {
                    showClickableLetters = false
                    launchReviewAndNavigate(coroutineScope, sGS, reviewHelper, showReview = false) {
                        navController.navigateUp()
                    }
                },
                onContinueWithoutSaving = { showClickableLetters = false }
            )
        } else {
            // When letter mode is not active, a toast is shown instead of the dialog. The flag is
            // reset at once so the toast appears only once per tap.
            Toast.makeText(context, stringResource(R.string.apretar_boton_flecha_y_guardar), Toast.LENGTH_LONG).show()
            showClickableLetters = false
        }
    }

    // End of test sequence: wait 1 s, then confetti and the game over sound, wait 1.2 s, then the
    // review, and only after that the result dialog.
    if (showConfetti) {
        LaunchedEffect(showConfetti) {
            delay(1000)
            isConfetti = true

            if (settings.isSfxEnabledSpells) {
                spellsScreenViewModel.playGameOverSound()
            }

            delay(1200)
            // This launches in the screen's coroutineScope, not the effect's. Clearing
            // showConfetti right after removes this LaunchedEffect, and that would cancel anything
            // running in its own scope.
            launchReviewAndNavigate(coroutineScope,sGS, reviewHelper, showReview = true) {
                showTestDialogSpells = true
            }
            // Clearing the flag keeps the sequence from starting again on later recompositions.
            showConfetti = false
        }
    }

    if (showTestDialogSpells) {
        DialogOverWhite(
            correctHitsSpell = sGS.correctHitsSpell,
            wrongHitsSpell = sGS.wrongHitsSpell,
            showReview = correctlySaved,
            onDismiss = {
                showTestDialogSpells = false
                launchReviewAndNavigate(coroutineScope,sGS, reviewHelper, showReview = false) {
                    // popUpTo(0) inclusive clears the whole back stack, so back from Initial
                    // cannot return to a finished test.
                    navController.navigate(Initial) {
                        popUpTo(0) { inclusive = true }
                    }
                }
            }
        )
    }

    // showReload makes loading run once. Each branch clears it after loading. An unmatched mode
    // string leaves it true, and nothing is loaded.
    if (showReload) {
        if (sGS.isRandomOrNewSpell == sGS.maps_countries_random_Spell) {
            LoadQuestionSpells(savedDogsName.intValue, context, questionsDogsRandom, sGS)
            showReload = false
        } else if (sGS.isRandomOrNewSpell == sGS.maps_countries_new_Spell) {
            LoadQuestionSpells(savedDogsName.intValue, context, questionsDogsNew, sGS)
            showReload = false
        } else if (sGS.isRandomOrNewSpell == sGS.maps_countries_saved_Spell) {
            // Saved mode resumes a stored game. The dog index comes from preferences before the
            // list is loaded, so the question sequence continues where it stopped.
            val savedIntDogs = sharedPref.getInt("dogs_idASpellsAb", 0)
            spellsScreenViewModel.spellsCorrectName = savedIntDogs
            val savedDogsViewModel by spellsScreenViewModel.questionListDogsSaved.observeAsState(initial = arrayListOf())
            // rememberSaveable keeps the first list it sees, so later LiveData updates don't swap
            // the questions in the middle of a resumed game.
            val savedDogs = rememberSaveable { savedDogsViewModel }
            // This flag is remembered, so the counters are read from preferences only once. Later
            // recompositions don't overwrite hits made in this session.
            if (isInternetBackUp.value) {
                sGS.counterHitsSpell = sharedPref.getInt("dogs_hitsASpellsAb", 0)
                sGS.correctHitsSpell = sGS.counterHitsSpell

                sGS.counterErrorsSpell = sharedPref.getInt("dogs_mistakesASpelllsAb", 0)
                sGS.wrongHitsSpell = sGS.counterErrorsSpell

                // The question number is the next one after every answered question. For example,
                // 7 hits and 3 misses resume at question 11.
                sGS.questionHitsSpell = sGS.correctHitsSpell + sGS.wrongHitsSpell + 1

                isInternetBackUp.value = false
            }
            LoadQuestionSpells(savedDogsName.intValue, context, savedDogs, sGS)

            showReload = false
        }
    }

    val closingVerify = {
        val onLeaveAction = {
            navController.navigateUp()
            Unit
        }
        launchReviewAndNavigate(coroutineScope, sGS, reviewHelper, showReview = false, onLeaveAction)
    }

    // System back leaves the screen without a review. This matches the close button.
    BackHandler {
        closingVerify()
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface
                ),
                navigationIcon = {
                    IconButton(
                        onClick = {
                            launchReviewAndNavigate(coroutineScope, sGS, reviewHelper, showReview = false) {
                                navController.navigateUp()
                            }
                        }
                    ) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = "Localized description", tint = Color.Red)

                    }
                },
                title = {
                    Text(
                        text = "Hit: ${sGS.correctHitsSpell}",
                        style = MaterialTheme.typography.bodyLarge,
                        color = animatedColor,
                        modifier = Modifier
                            .scale(scaleScore)
                            .padding(horizontal = 10.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                actions = {
                    IconButton(
                        onClick = {
                            showClickableLetters = true
                        }
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Localized Arrow Back"
                        )
                    }
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        when {
                            // Thresholds are checked from highest to lowest, so only the best
                            // trophy shows. Below 30 hits, no trophy is drawn.
                            sGS.correctHitsSpell >= 50 -> {
                                Trophy()
                            }

                            sGS.correctHitsSpell >= 40 -> {
                                TrophySilver()
                            }

                            sGS.correctHitsSpell >= 30 -> {
                                TrophyBronze()
                            }
                        }
                    }
                }
            )

        },
        bottomBar = { },
        containerColor = MaterialTheme.colorScheme.surface
    ) { innerPadding ->
        val numberColumns = if (LocalConfiguration.current.screenWidthDp > 600) 3 else 2
        LazyVerticalGrid(
            state = sGS.lazyGridState,
            columns = GridCells.Fixed(numberColumns),
            verticalArrangement = Arrangement.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color(0xFF2A2F36),Color(0xFF1B1F24)),
                        startY = 0f,
                        endY = 1400f
                    )
                ),
        ) {
            // Texto que muestra cuántas preguntas has contestado bien
            item(span = { GridItemSpan(numberColumns) }){
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    text = "" + sGS.questionHitsSpell + " / " + sGS.spellsCorrectName.size,
                    color = Color.White
                )
            }

            // Muestra la imagen aleatoria
            item(span = { GridItemSpan(numberColumns) }){
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height((LocalConfiguration.current.screenHeightDp * 0.3).dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (sGS.dogRandomSpell != null) {
                        val imageList2 = sGS.dogRandomSpell!!.images
                        // Mira si existe una url en la lista y si exite la carga directamente aplicando la transición si no pues la cargará desde la id de Drawable
                        var filteredResources: ArrayList<String> = arrayListOf()
                        var urlResources: ArrayList<String> = arrayListOf()
                        if (imageList2.isNotEmpty()) {
                            // Image entries are split into remote ones, which start with "https:",
                            // and local ones. Remote images are used only when the network is up.
                            filteredResources = imageList2.filterTo(ArrayList()) { !it.startsWith("https:") }
                            urlResources = imageList2.filterTo(ArrayList()) { it.startsWith("https:") }
                        }
                        val context = LocalContext.current
                            if (urlResources.isNotEmpty() && isNetworkAvailable(context)) {
                                val listOfUrl = arrayListOf<String>()
                                listOfUrl.addAll(urlResources)
                                // A random URL is chosen on each composition, unless only one
                                // exists.
                                val temporalNumberImage = if (listOfUrl.size == 1) 0 else rand(0, (urlResources.size - 1))
                                val imageUrl = listOfUrl[temporalNumberImage]
                                // The chosen image is stored so the zoom dialog opens the same
                                // one.
                                imageListName = imageUrl

                                val imagePath = imageUrl

                                val painter2 = rememberAsyncImagePainter(
                                    model = ImageRequest.Builder(context).data(data = imagePath).apply(block = {
                                        size(Size.ORIGINAL)
                                    },).build(),
                                )

                                val painterTransition = rememberAsyncImagePainter(
                                    model = ImageRequest.Builder(context).data(data = imagePath).build(),// Use the dynamic image path
                                )

                                val changeScale = 0.2f
                                val painter222 = painterTransition.painterWithTransition(changeScale)
                                // The transition painter is used while hits < 4 or misses < 2.
                                // Once both thresholds are passed, the image loads at its original
                                // size.
                                if (sGS.correctHitsSpell < 4 || sGS.wrongHitsSpell < 2) {
                                    Image(
                                        modifier = Modifier.padding(top = 20.dp, end = 8.dp).clickable {
                                        },
                                        contentScale = ContentScale.Fit,
                                        painter = painter222,
                                        contentDescription = "",
                                        alignment = Alignment.Center
                                    )
                                } else {
                                    Image(
                                        modifier = Modifier.padding(top = 20.dp, end = 8.dp).clickable {
                                        },
                                        contentScale = ContentScale.Fit,
                                        painter = painter2,
                                        contentDescription = "",
                                        alignment = Alignment.Center
                                    )
                                }
                            } else {
                                // Without network or URLs, the image list is replaced by its local
                                // entries, so images[0] is local. If there are no local entries,
                                // the list stays as it is.
                                if (filteredResources.isNotEmpty()) {
                                    imageList2.clear()
                                    imageList2.addAll(filteredResources)
                                }
                                val imageNameFullPatchImageResource = sGS.dogRandomSpell!!.images[0]
                                val painterLocalFile = rememberAsyncImagePainter(
                                    model = ImageRequest.Builder(context).data(data = imageNameFullPatchImageResource).build(),
                                )
                                // Only the part after the last '/' is kept. With no slash,
                                // indexOfLast returns -1 and the whole string stays.
                                val indexOfLastSlash = imageNameFullPatchImageResource.indexOfLast { it == '/' }
                                imageListName = imageNameFullPatchImageResource.substring(indexOfLastSlash + 1)
                                if (sGS.correctHitsSpell < 4 || sGS.wrongHitsSpell < 2) {
                                    Image(
                                        modifier = Modifier
                                            .padding(top = 20.dp, end = 8.dp),
                                        contentScale = ContentScale.Fit,
                                        painter = painterLocalFile,
                                        contentDescription = "",
                                        alignment = Alignment.Center
                                    )
                                } else {
                                    // Zoom on tap is only enabled in this branch, which is reached
                                    // once both hit and miss thresholds are passed.
                                    Image(
                                        modifier = Modifier
                                            .padding(top = 20.dp, end = 8.dp).clickable {
                                                showDialogZoom = true
                                            },
                                        contentScale = ContentScale.Fit,
                                        painter = painterLocalFile,
                                        contentDescription = "",
                                        alignment = Alignment.Center
                                    )
                                }
                            }
                        Row() {
                            Spacer(modifier = Modifier.weight(1f))
                            Column(
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = "Name:  ${sGS.dogRandomSpell!!.name}",
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = colorKeyBoardLetters,
                                    textAlign = TextAlign.Center
                                )
                            }

                            Spacer(modifier = Modifier.weight(1f))
                        }

                    }
                }
            }


            // In letter mode, the name's letters are shown instead of the four answer buttons.
            if (sGS.isClickableAllLettersSpell) {
                // Letras desordenadas del nombre de perro
                item(span = { GridItemSpan(numberColumns) }) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 5.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ShowWrongLetters(sGS.indexNameClicked, sGS.nameClicked)
                    }
                }
            }

            item(span = { GridItemSpan(numberColumns) }){
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = 16.dp),
                    thickness = 4.dp,
                    color = MaterialTheme.colorScheme.onTertiary,
                )
            }

            //El grupo completo de los 4 bottons para continuar
            if (!sGS.isClickableAllLettersSpell) {
                itemsIndexed(sGS.groupQuestionsSpell) { index, spellAB ->
                    SpellsButton(
                        modifier = Modifier,
                        context = context,
                        isClickedButton = spellAB.isClicked,
                        stringResource = spellAB.text,
                        correctAnswer = sGS.spellsCorrectName[sGS.indexNameClicked].toString(),
                        stringButton = spellAB.text,
                        onClickButton = spellAB.onClick,
                        resetLastState = spellAB.resetLastState
                    )
                }
            }

            //Un grupo de una pregunta con los 4 bottons para que empiece acertar la escritura
            if (sGS.isClickableAllLettersSpell) {
                sGS.groupQuestionsSpellEmpty.add(
                    SpellAB(
                        text = "", color = Color.Black, colorText = Color.White, failAnswer = false, wrongButton = false, isClicked = false
                    )
                )
                itemsIndexed(sGS.groupQuestionsSpellEmpty) { index, spellAB ->
                    SpellsButton(
                        modifier = Modifier,
                        context = context,
                        isClickedButton = spellAB.isClicked,
                        stringResource = "",
                        correctAnswer = sGS.spellsCorrectName[sGS.indexNameClicked].toString(),
                        stringButton = spellAB.text,
                        onClickButton = spellAB.onClick,
                        resetLastState = spellAB.resetLastState,
                    )
                }
            }

        }
    }
}

@Composable
private fun LoadQuestionSpells(index: Int, context: Context, list: ArrayList<DogsModel>, sGS: SpellsScreenState) {
    // The list is cloned so the state works on its own ArrayList. ArrayList.clone is shallow, so
    // the DogsModel items are still shared with the LiveData value.
    sGS.loadQuestionSpells(index, list.clone() as ArrayList<DogsModel>, context)
}
