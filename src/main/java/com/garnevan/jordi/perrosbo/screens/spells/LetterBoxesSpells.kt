/*
 * Draws square letter tiles for a spelling screen and builds their tap handlers.
 * ClickableLetterBoxSpell is a tappable tile that passes taps to the caller's onClick.
 * LetterBoxSpell is a display-only tile whose fill for blank slots depends on the letter's found
 * state and the shared SpellsScreenState reveal flag. dynamicLetterRowsSpellLambda builds the
 * onClick closure for a clickable tile.
 */
package com.garnevan.jordi.perrosbo.screens.spells

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

@Composable
internal fun ClickableLetterBoxSpell(
    letter: String,
    backgroundColor: Color,
    onClick: () -> Unit,
    enabled: Boolean = true,
    size: Dp = 30.sdp,
) {
    Box(
        modifier = Modifier
            .size(size)
            .border(1.sdp, Color.Black, MaterialTheme.shapes.small)
            .background(color = backgroundColor, shape = MaterialTheme.shapes.small)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = letter.uppercase(),
            color = Color.White,
            fontSize = 20.ssp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
internal fun LetterBoxSpell(
    letter: String,
    backgroundColor: Color,
    textColor: Color = Color.White,
    size: Dp = 30.sdp,
    sizeText: TextUnit = 20.ssp,
    letterState: LetterStateSpells = LetterStateSpells(' '),
    sGS: SpellsScreenState,
) {

    // Blank boxes are dark when found or when all letters are shown, faded otherwise
    val color: Color
    // Since && binds tighter than ||, this reads as blank and (found or reveal-all). A non-blank
    // letter always skips both blank branches and uses backgroundColor.
    if (letter.isBlank() && letterState.isFound || letter.isBlank() && sGS.seeAllLettersWhiteSpell) {
        color = Color.Black.copy(0.7f)
    } else if (letter.isBlank() && !letterState.isFound) {
        color = Color.Gray.copy(0.3f)
    } else {
        color = backgroundColor
    }
    Box(
        modifier = Modifier
            .size(size)
            .border(1.sdp, Color.Black, MaterialTheme.shapes.small)
            .background(color = color, shape = MaterialTheme.shapes.small),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = letter.uppercase(),
            color = textColor,
            fontSize = sizeText,
            fontWeight = FontWeight.Bold
        )
    }
}

internal fun dynamicLetterRowsSpellLambda(
    spellsScreenState: SpellsScreenState,
    isEnableStatus: Boolean,
    onLetterClick: (Char, Int) -> Unit,
    letterStateSpells: ClickableLetterStateSpells,
    index: Int,
): () -> Unit {
    return {
        // The screen-wide flag is read from the captured state each time the tile is tapped, while
        // isEnableStatus is fixed when the lambda is built. A tap reports the letter and index
        // only if both are true.
        if (spellsScreenState.isClickableAllLettersSpell && isEnableStatus) {
            onLetterClick(
                letterStateSpells.letter,
                index
            )
        }
    }
}
