/*
 * Builds the body of the quiz screen where the player spells a dog's name: one scrolling column
 * holding the clickable dog picture, the letter game for the current word and a Next button that
 * shows only while state.isClickableAllLettersSpell is false. The composable keeps no state of its
 * own. It reads SpellsScreenState and passes the caller's MutableState and MutableIntState holders
 * to revealCorrectSpell when the picture is tapped and to handleSpellAnswer when Next is pressed.
 * While isConfetti holds true, a confetti view is drawn over the list.
 */
package com.garnevan.jordi.perrosbo.screens.spells

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.zIndex
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40
import com.garnevan.jordi.perrosbo.utils.Confetti
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import nl.dionsegijn.konfetti.compose.KonfettiView

// Contenido del Scaffold de SpellsScreen: lista con la tarjeta de la pregunta,
// el juego de palabras y el botón animado; encima, el confeti si está activo.
@Composable
internal fun SpellsScreenContent(
    modifier: Modifier,
    state: SpellsScreenState,
    questionsDogsRandom: State<ArrayList<DogsModel>>,
    questionsDogsNew: State<ArrayList<DogsModel>>,
    questionsDogsSaved: State<ArrayList<DogsModel>>,
    context: Context,
    noMoreQuestionsText: String,
    zoomImageName: MutableState<String>,
    showDialogZoom: MutableState<Boolean>,
    showReload: MutableState<Boolean>,
    showBottomSheet: MutableState<Boolean>,
    isNewRecord: MutableState<Boolean>,
    showConfetti: MutableState<Boolean>,
    questionIndex: MutableIntState,
    bestScore: MutableIntState,
    isConfetti: MutableState<Boolean>,
    innerPadding: PaddingValues
) {

            // The caller's modifier comes first, then fillMaxSize, then the Scaffold's
            // innerPadding so the content clears the bars. Background is applied after padding, so
            // the surface colour fills only the padded area.
            LazyColumn(
                modifier = modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .background(MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,


                ) {
                // All content lives in this single item, so the list scrolls it as one block and
                // never recycles parts of it separately.
                item {


                    Spacer(modifier = Modifier.height(6.sdp))

                    // Portada ocupando el 60% del ancho

                    val handleCardClick =
                        remember(state) { { revealCorrectSpell(zoomImageName, state, showDialogZoom) } }

                    // handleCardClick is remembered with state as its only key and captures the
                    // zoomImageName and showDialogZoom holders themselves. Width is 60% of the
                    // list and height follows from the 1.8 ratio: a 300dp wide list gives a card
                    // 180dp wide and 100dp tall.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .aspectRatio(1.8f)
                            .clickable(onClick = handleCardClick),
                        shape = RoundedCornerShape(12.sdp),
                        elevation = CardDefaults.cardElevation(defaultElevation = 8.sdp)

                    ) {

                        // state.questionImageSpell must be a drawable resource id. FillBounds
                        // stretches the picture to the card's 1.8:1 shape without cropping, so
                        // images with other proportions appear distorted. The description inserts
                        // correctSpellFlag into the R.string.image_dog format string.
                        Image(
                            painter = painterResource(id = state.questionImageSpell),
                            contentDescription = stringResource(
                                R.string.image_dog,
                                state.correctSpellFlag
                            ),
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                    }

                    // Fixed gap between the picture card and the word game.
                    Spacer(modifier = Modifier.height(12.sdp))

                    // Full-width column with 6.sdp padding and start alignment, so the word game
                    // lines up on the left. The 3.sdp spacing only has an effect if more children
                    // are added.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(6.sdp),
                        verticalArrangement = Arrangement.spacedBy(3.sdp),

                        horizontalAlignment = Alignment.Start
                    ) {

                            // This Row wraps its single child, and the 3.sdp spacing has nothing
                            // to separate until a second child is added.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(3.sdp),
                                verticalAlignment = Alignment.Top
                            ) {

                                // The word comes from the same state object that is passed as the
                                // second argument, so both change together when state changes.
                                WordGameScreenSpells(state.questionTextSpell, state = state)


                            }


                    }
                    // Inside a lazy item the height is unbounded, so fillMaxSize in effect fills
                    // only the width and the Row takes the height of its content.
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.spacedBy(3.sdp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Los botones se muestran cuando `isClickableAllLettersSpell` es FALSE
                        AnimatedVisibility(
                            visible = !state.isClickableAllLettersSpell,
                            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(), // Animación de entrada
                            exit = slideOutVertically(targetOffsetY = { it })
                                    + fadeOut()
                        ) {
                            // The surrounding animation offsets by the content's full height ({ it
                            // }). The Box therefore rises from just below its place while fading
                            // in and drops back while fading out. The Box centres the button
                            // across the width, with 12.sdp above and below.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 12.sdp),
                                contentAlignment = Alignment.Center
                            ) {
                                // The remember keys list state, the three State values, context
                                // and noMoreQuestionsText but not showReload, showBottomSheet, isNewRecord,
                                // showConfetti, questionIndex or bestScore; the lambda captures those
                                // holders themselves, so it reads their current values when it
                                // runs rather than the values at the time the lambda was built.
                                val onClick = remember(
                                    state, questionsDogsRandom, questionsDogsNew, questionsDogsSaved, context, noMoreQuestionsText
                                ) {
                                    {
                                        // Arguments are matched by position. showReload,
                                        // showBottomSheet, isNewRecord and showConfetti are all
                                        // MutableState<Boolean>, so swapping two of them would
                                        // still compile but would wire the wrong flag.
                                        handleSpellAnswer(
                                            state,
                                            context,
                                            noMoreQuestionsText,
                                            showReload,
                                            showBottomSheet,
                                            isNewRecord,
                                            showConfetti,
                                            questionIndex,
                                            questionsDogsRandom,
                                            questionsDogsNew,
                                            questionsDogsSaved,
                                            bestScore
                                        )
                                    }
                                }
                                // Container and content colours, including the disabled ones, are
                                // all the surface colour. The button is visible only through its
                                // ColorBlue40 border and the label's own text colour. enabled is
                                // not set, so it keeps its default and the button accepts clicks
                                // whenever it is shown. Height is fixed at 35.sdp.
                                Button(
                                    modifier = Modifier.height(35.sdp),
                                    onClick = onClick,
                                    shape = RoundedCornerShape(12.sdp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = MaterialTheme.colorScheme.surface,
                                        contentColor = MaterialTheme.colorScheme.surface,
                                        disabledContainerColor = MaterialTheme.colorScheme.surface,
                                        disabledContentColor = MaterialTheme.colorScheme.surface
                                    ),
                                    border = BorderStroke(width = 1.sdp, color = ColorBlue40)
                                ) {

                                    // The label sets its colour explicitly, so the
                                    // surface-coloured contentColor above does not hide it.
                                    ButtonLabel()

                                }
                            }
                        }



                    }






            }
            }
            // KonfettiView is drawn after the LazyColumn with zIndex 1f so the particles sit above
            // the list, and fillMaxSize makes it cover the whole content area; it is only composed
            // while isConfetti.value returns true.
            if (isConfetti.value) {
                // parties is rebuilt from Confetti.confettiStart() each time this block
                // recomposes. Setting isConfetti back to false removes the view and its particles
                // from composition.
                KonfettiView(
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(1f),
                    parties = Confetti.confettiStart()
                )
            }
}

// Label of the Next button, shown once the word is solved or missed; drawn like the six-names
// nextButtonContent, in ColorBlue40 so it stands out on the surface-coloured button.
@Composable
private fun ButtonLabel() {
    // The 16.sdp horizontal padding is added inside the Button's own content padding, which widens
    // the button around the text.
    Row(
        modifier = Modifier.padding(horizontal = 16.sdp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text is resolved from R.string.next for the current locale. The ssp size scales with
        // the screen, in the same way the sdp sizes elsewhere in this file do.
        Text(
            text = stringResource(R.string.next),
            color = ColorBlue40,
            fontSize = 15.ssp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
