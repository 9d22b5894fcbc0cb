/*
 * Turns a flat list of letter states into centered rows, colors each box by whether it was tapped
 * and whether it was correct, and gives each box a click lambda that carries its position in the
 * original list. A per-letter effect handles a wrong tap by raising a counter kept in the shared
 * screen state. The first wrong tap in a checked mode disables all letters, counts a wrong hit,
 * asks for the wrong sound and turns the letters white.
 */
package com.garnevan.jordi.perrosbo.screens.spells

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ir.kaaveh.sdpcompose.sdp

// Draws the letter grid of the spells game: it splits the letters into rows of nine,
// places each letter in a box, and updates the game state when a wrong letter is tapped.
@Composable
internal fun DynamicLetterRowsSpell(
    backgroundColor: Color,
    clickableLetters: List<ClickableLetterStateSpells>,
    onLetterClick: (Char, Int) -> Unit,
    state: SpellsScreenState
) {

    // Rows hold nine letters each, and the last row keeps the remainder. For example, 20 letters
    // give rows of 9, 9 and 2, and an empty list draws no rows.
    val chunks: List<List<ClickableLetterStateSpells>> =
        clickableLetters.chunked(9)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.sdp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        chunks.forEachIndexed { rowIndex: Int, rowLetters: List<ClickableLetterStateSpells> ->

            Row(
                horizontalArrangement = Arrangement.spacedBy(2.sdp),
                verticalAlignment = Alignment.Top
            ) {

                // The position in the flat list is rebuilt from the row and column. For example,
                // row 2, column 3 gives 2 * 9 + 3 = 21, which must match the chunk size used
                // above.
                rowLetters.forEachIndexed { letterIndexInRow: Int, letterState: ClickableLetterStateSpells ->

                    val realIndex = rowIndex * 9 + letterIndexInRow

                    // ------------------------------------------------------------
                    // LÓGICA DE FALLO: SE EJECUTA CUANDO CAMBIA EL ESTADO DE LA LETRA
                    // ------------------------------------------------------------

                    LaunchedEffect(letterState.wasClicked, !letterState.wasCorrect) {
                        // The effect also runs on first composition and on every key change, so
                        // this check limits the work to a letter that was tapped and was wrong.
                        if (letterState.wasClicked && !letterState.wasCorrect) {
                            // Every wrong letter raises the shared counter, even after the letters
                            // have been locked.
                            state.setCounterRedsSpell(state.getCounterRedsSpell() + 1)
                            // The counter is checked against 1 after the increment, so only the
                            // first wrong tap applies the penalty. Later wrong taps raise the
                            // counter only.
                            if (  state.isRandomOrNewSpell == state.maps_countries_random_Spell && state.getCounterRedsSpell() == 1){
                                state.isClickableAllLettersSpell = false
                                state.wrongHitsSpell += 1
                                state.soundWrongSpell = true
                                state.seeAllLettersWhiteSpell = true

                            }
                            // This does the same penalty as the branch above, but for the new and
                            // saved modes.
                            if ( (state.isRandomOrNewSpell ==  state.maps_countries_new_Spell ||  state.isRandomOrNewSpell ==  state.maps_countries_saved_Spell) && state.getCounterRedsSpell() == 1 ){
                                state.isClickableAllLettersSpell = false
                                state.wrongHitsSpell += 1
                                state.soundWrongSpell = true
                                state.seeAllLettersWhiteSpell = true
                            }
                        }
                    }

                    // COLOR DE LA LETRA
                    val letterColor = when {
                        // A correct tap shows translucent green, a wrong tap shows translucent
                        // red, and an untapped letter keeps the background passed in.
                        letterState.wasClicked && letterState.wasCorrect -> Color(0xFF048F0A).copy(alpha = 0.8f)
                        letterState.wasClicked && !letterState.wasCorrect -> Color.Red.copy(alpha = 0.7f)
                        else -> backgroundColor
                    }

                    // A letter can be tapped once; after that its box is disabled.
                    val isClickable = !letterState.wasClicked

                    ClickableLetterBoxSpell(
                        letter = letterState.letter.toString().uppercase(),
                        backgroundColor = letterColor,
                        onClick = remember(
                            state,
                            isClickable,
                            onLetterClick,
                            letterState,
                            realIndex
                        ) {
                            // The lambda is remembered against all its inputs, so a fresh one is
                            // built whenever the state, clickability, callback, letter or index
                            // changes.
                            dynamicLetterRowsSpellLambda(state, isClickable, onLetterClick, letterState, realIndex)
                        },
                        enabled = isClickable,
                        size = 28.sdp
                    )
                }
            }
        }
    }
}
