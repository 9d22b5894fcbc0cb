/*
 * Runs one round of a spelling game: the target word is kept as a list of letter states, and a
 * shuffled pool of clickable letters holds every letter of the word plus random extras. Both lists
 * are remembered per word, so a new word resets all progress. The target letters are drawn as
 * boxes in up to four balanced rows, and the pool goes to DynamicLetterRowsSpell. Each click on
 * the pool marks that tile clicked and reveals the first unfound matching letter. Finding the last
 * letter writes the round's result into the shared state.
 */
package com.garnevan.jordi.perrosbo.screens.spells

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

// The word game screen, which lays out the letter boxes and the clickable letter rows.
@Composable
internal fun WordGameScreenSpells(word: String, state: SpellsScreenState) {
    // Keyed on word, so found flags carry over between recompositions but start fresh for each new
    // word.
    val letters = remember(word) {
        mutableStateListOf<LetterStateSpells>().apply {
            word.forEach {
                add(LetterStateSpells(it))
            }
        }
    }

    val clickableLetters = remember(word) {
        // A word of 25 or more letters gets 3 extra tiles and shorter words get 5, so "CAT" gives
        // a pool of 8.
        val totalClickableLetters = if (word.length >= 25) {word.length +3 } else {word.length +5 }
        // The pool is always larger than the word, so take keeps the whole word and the loop below
        // adds exactly 3 or 5 random letters.
        val baseLetters = word.toList().take(totalClickableLetters).toMutableList()
        val missingLetters = totalClickableLetters - baseLetters.size
        repeat(missingLetters) {
            // Random extras may repeat letters of the word; such a tile still counts as correct
            // while an unfound match remains.
            baseLetters.add(('A'..'Z').random())
        }
        baseLetters.shuffled().map { ClickableLetterStateSpells(it) }
            .toMutableStateList()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(1.sdp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.sdp)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(2.sdp)
        ) {

            if (letters.isNotEmpty()) {
                val totalLetters = letters.size
                // Rows grow every 11 letters: 1 to 11 letters use one row, 12 to 22 use two, and
                // above 33 use four.
                val lines = if (totalLetters > 33) {
                    4 // 4 lines
                } else if (totalLetters > 22) {
                    3 // 3 lines
                } else if (totalLetters > 11) {
                    2 // 2 lines
                } else {
                    1 // 1 line
                }
                // Ceiling division keeps rows even; 25 letters use 3 rows of (25+2)/3 = 9, which
                // chunk into 9, 9 and 7.
                val lettersPerLine =
                    (totalLetters + lines - 1) / lines // Calculate how many letters per line

                letters.chunked(lettersPerLine).forEach { lineLetters ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.sdp),
                        verticalAlignment = Alignment.Top
                    ) {
                        lineLetters.forEach { letter ->
                            val backgroundColor = if (letter.isFound || state.seeAllLettersWhiteSpell) {
                               Color.White
                            } else {
                                 Color.Transparent
                            }
                            LetterBoxSpell(
                                letter.letter.toString(),
                                ColorBlue40,
                                backgroundColor,
                                23.sdp,
                                18.ssp,
                                letter,
                                state
                            )
                        }
                    }
                }
            }
        }

        DynamicLetterRowsSpell(
            backgroundColor = Color.DarkGray
            , clickableLetters,
            onLetterClick = { clickedLetter, index ->
                clickableLetters[index] =
                    clickableLetters[index].copy(wasClicked = true)

                val matchingIndex = letters.indexOfFirst {
                    // Taking the first unfound match fills repeated letters from left to right; a
                    // wrong letter leaves the word unchanged but keeps its tile marked as clicked.
                    it.letter.equals(clickedLetter, ignoreCase = true) && !it.isFound
                }
                if (matchingIndex != -1) {
                    letters[matchingIndex] = letters[matchingIndex].copy(isFound = true)
                    clickableLetters[index] = clickableLetters[index].copy(
                        wasCorrect = true
                    )
                    // Checked only after a correct hit, so the round's result is recorded once,
                    // when the last letter is found.
                    if (letters.all { it.isFound }) {
                        state.isClickableAllLettersSpell = false
                        state.correctHitsSpell += 1
                        state.soundCorrectSpell = true
                    }
                }
            }, state
        )

    }
}
