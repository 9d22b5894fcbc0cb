/*
 * Shows the end-of-game result in a modal dialog that the player can only leave through its
 * buttons. It lists the correct and wrong counts in an inner card. When isNewRecord is true, a
 * trophy, a "new record" line and the correct count pulse in size and shift between two golds.
 * Both effects are driven by a single infinite transition. The first button hands control back
 * through onPlayAgain, and the second ends the app's process.
 */
package com.garnevan.jordi.perrosbo.utils

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.garnevan.jordi.perrosbo.R
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import kotlin.system.exitProcess

/**
 * The correct and wrong values are printed with toString and are not checked, so zero or negative
 * numbers appear exactly as passed. isNewRecord defaults to false, and in that case the dialog is
 * static apart from its buttons.
 */
@Composable
fun DialogOverWhite(
    correct: Int,
    wrong: Int,
    isNewRecord: Boolean = false,
    onPlayAgain: () -> Unit
) {
    // Animaciones para el efecto de énfasis
    val infiniteTransition = rememberInfiniteTransition(label = "recordPulse")
    
    // The transition and its animations are created whatever the value of isNewRecord, but their
    // values are only applied in the record branches. Scale eases from 1.0 to 1.1 over 800 ms and
    // then reverses back, so one full pulse lasts 1600 ms and text grows by at most 10%.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(800, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )
    
    // Uses the same 800 ms duration and reverse mode as the scale, and both start from the same
    // transition. The colour therefore reaches its darker gold just as the scale reaches 1.1, and
    // the two stay in step.
    val colorAnimation by infiniteTransition.animateColor(
        initialValue = Color(0xFFC5A000), // Dorado
        targetValue = Color(0xFF967B00),   // Dorado oscuro
        animationSpec = infiniteRepeatable(
            animation = tween(800),
            repeatMode = RepeatMode.Reverse
        ),
        label = "color"
    )
    
    // This green is used only for the correct count when there is no new record.
    val defaultTextColor = Color(0xFF4CAF50)
    
    // The empty onDismissRequest and both dismiss flags set to false mean that back presses and
    // taps outside the dialog do nothing. The two buttons below are the only way out.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The outer card gets elevation 8, which is higher than the inner stats card's 4. Since
        // both use the surface colour, shadow depth is what separates them visually.
        Card(
            modifier = Modifier.padding(16.sdp),
            shape = RoundedCornerShape(16.sdp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.sdp)
        ) {
            // The spacedBy gap of 18 is placed between the title, the optional record block, the
            // stats card and each button. When isNewRecord is false, the record block simply drops
            // out and leaves no empty gap.
            Column(
                modifier = Modifier.padding(horizontal = 20.sdp, vertical = 24.sdp),
                verticalArrangement = Arrangement.spacedBy(18.sdp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.end_of_the_game),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 24.ssp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 26.ssp
                )
                
                // Mostrar mensaje de nuevo récord con efecto de énfasis si es necesario
                if (isNewRecord) {
                    // Scale is applied to this whole column, so the icon and the text grow and
                    // shrink together around their shared centre.
                    Column(
                        modifier = Modifier.scale(scale),
                        verticalArrangement = Arrangement.spacedBy(4.sdp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The content description is null because the "new record" text beside the
                        // icon already carries the meaning.
                        Icon(
                            painter = painterResource(R.drawable.trophy),
                            contentDescription = null,
                            modifier = Modifier.size(31.sdp),
                            tint = colorAnimation
                        )
                        
                        // The text colour reads the same animated value as the icon tint, so both
                        // change colour together.
                        Text(
                            text = stringResource(R.string.new_record),
                            color = colorAnimation,
                            fontSize = 17.ssp,
                            fontWeight = FontWeight.Black,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                
                // The vertical padding of 8 here adds to the parent's 18 gap, which gives the
                // stats card more separation than the other items.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.sdp),
                    shape = RoundedCornerShape(16.sdp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.sdp)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.sdp),
                        verticalArrangement = Arrangement.spacedBy(12.sdp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Giving weight(1f) to the label makes it take all the width the
                            // number does not need. A long translated label then wraps, while the
                            // count stays pinned at the right edge.
                            Text(
                                text = stringResource(R.string.aciertos_fin),
                                modifier = Modifier.weight(1f).padding(end = 6.sdp),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 15.ssp,
                                fontWeight = FontWeight.Medium
                            )
                            // The count pulses and turns gold only for a new record. Otherwise it
                            // stays at scale 1 in the default green.
                            Text(
                                text = correct.toString(),
                                modifier = Modifier.scale(if (isNewRecord) scale else 1f),
                                color = if (isNewRecord) colorAnimation else defaultTextColor,
                                fontSize = 15.ssp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        // The divider separates the correct row from the wrong row.
                        HorizontalDivider(
                            thickness = 1.sdp,
                            color = MaterialTheme.colorScheme.outlineVariant
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This label uses the same weight and padding as the correct label, so
                            // both counts line up at the right edge.
                            Text(
                                text = stringResource(R.string.errores),
                                modifier = Modifier.weight(1f).padding(end = 6.sdp),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 15.ssp,
                                fontWeight = FontWeight.Medium
                            )
                            // The wrong count is always red and is never animated, even when there
                            // is a new record.
                            Text(
                                text = wrong.toString(),
                                color = Color.Red,
                                fontSize = 15.ssp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
                // Each pair holds a label and its click action, and forEach builds identical
                // buttons in list order: play again first, close second. The close action calls
                // exitProcess(0), which stops the whole process with status 0 instead of just
                // closing the dialog.
                listOf(
                    stringResource(R.string.btn_play_again) to onPlayAgain,
                    stringResource(R.string.cerrar) to { exitProcess(0) }
                ).forEach { (label, action) ->
                    Button(
                        onClick = action,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.sdp),
                        shape = RoundedCornerShape(28.sdp),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.surface),
                        elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.sdp),
                        border = androidx.compose.foundation.BorderStroke(1.sdp, MaterialTheme.colorScheme.outlineVariant)
                    ) {
                        // All button labels share one text style, so the buttons differ only by
                        // the label and the action taken from their pair.
                        Text(
                            text = label,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 16.ssp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
    }
}
