/*
 * Draws one answer option as a full-width rounded button whose look depends only on flags the
 * caller passes in on each recomposition. Until isAnswered is true, each option has the theme
 * surface, a thin outline and a small shadow. After that, the correct option turns into a green
 * gradient, a selected wrong option into a red one, and the rest take a muted surfaceVariant fill.
 * Apart from the press-scale animation the button keeps no state, and clicks go straight to
 * onClick.
 */
package com.garnevan.jordi.perrosbo.utils

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import com.garnevan.jordi.perrosbo.R

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * heightBtn defaults to 35.sdp, a screen-scaled size from the sdp library, so callers need not
 * pass it.
 */
@Composable
fun AnswerOptionButtons(
    text: String,
    onClick: () -> Unit,
    isSelected: Boolean,
    isCorrect: Boolean,
    isAnswered: Boolean,
    isEnabled: Boolean,
    heightBtn: Dp = 35.sdp
) {

    // These are the gradient stops. The darker end colors are reused as the border colors of
    // answered options.
    val greenStart = Color(0xFF10B981)  // verd brillant
    val greenEnd   = Color(0xFF059669)  // verd fosc
    val redStart   = Color(0xFFFF6B6B)     // vermell clar
    val redEnd     = Color(0xFFEE5253)     // vermell

    val greenBrush = Brush.verticalGradient(
        colors = listOf(
            greenStart,
            greenEnd
        )
    )

    val redBrush = Brush.verticalGradient(
        colors = listOf(
            redStart,
            redEnd
        )
    )

    // isCorrect is tested before isSelected, so a correct option the user picked shows green, not
    // red. Example: an answered, chosen, wrong option gets Transparent here, a redEnd border at
    // 2.sdp, the red gradient and white text. The transparent container lets the gradient
    // background drawn by the modifier show through.
    val containerColor = when {
        isAnswered && isCorrect -> Color.Transparent
        isAnswered && isSelected -> Color.Transparent
        isAnswered -> MaterialTheme.colorScheme.surfaceVariant
        else -> MaterialTheme.colorScheme.surface
    }

    val borderColor = when {
        isAnswered && isCorrect -> greenEnd
        isAnswered && isSelected -> redEnd
        else -> MaterialTheme.colorScheme.outlineVariant
    }

    // White text is used only where a gradient sits behind it; all other states keep onSurface.
    val textColor = when {
        isAnswered && (isCorrect || isSelected) -> Color.White
        else -> MaterialTheme.colorScheme.onSurface
    }

    // The selected option shrinks to 96% over 80 ms and stays shrunk for as long as isSelected
    // stays true.
    val scale by animateFloatAsState(
        targetValue = if (isSelected) 0.96f else 1f,
        animationSpec = tween(80), label = "scale"
    )

    // Disabled colors equal the enabled ones, so a disabled button keeps its green or red result
    // colors instead of greying out. graphicsLayer comes first in the chain, so the scale also
    // applies to the shadow and the gradient.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(heightBtn)
            .graphicsLayer { scaleX = scale; scaleY = scale }
            .shadow(elevation = if (!isAnswered) 3.sdp else 0.sdp, shape = RoundedCornerShape(12.sdp))
            .then(
                if (isAnswered && (isCorrect || isSelected)) {
                    Modifier.background(
                        brush = if (isCorrect) greenBrush else redBrush,
                        shape = RoundedCornerShape(12.sdp)
                    )
                } else {
                    Modifier
                }
            ),
        enabled = isEnabled,
        shape = RoundedCornerShape(12.sdp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = textColor,
            disabledContainerColor = containerColor,
            disabledContentColor = textColor
        ),
        border = BorderStroke(if (isAnswered && (isCorrect || isSelected)) 2.sdp else 1.sdp, borderColor),
        contentPadding = PaddingValues(horizontal = 5.sdp, vertical = 4.sdp)
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            fontSize = 15.ssp,
            fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
            textAlign = TextAlign.Center,
            lineHeight = 18.ssp,
            maxLines = 4
        )
    }
}
