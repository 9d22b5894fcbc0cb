/*
 * Shows a modal card with a bold, centred prompt from a string resource above two full-width
 * buttons. The caller supplies three callbacks: one for dismissal by back press or an outside tap,
 * one for the "Sí" button and one for the second button. The composable keeps no state and never
 * closes itself, so the caller must stop composing it to hide it. Sizes use sdp and ssp units, so
 * spacing and text scale with the screen.
 */
package com.garnevan.jordi.perrosbo.utils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog

import com.garnevan.jordi.perrosbo.R

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * onDismissRequest is separate from onDismiss. The first fires from the Dialog window itself and
 * the second only from the lower button, so a caller can handle the two differently.
 */
@Composable
fun CustomSaveExitDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequest) {

        // The surface colour and 8 sdp elevation give a raised panel, and the outer 16 sdp padding
        // keeps it clear of the dialog window's edges.
        Card(
            modifier = Modifier.padding(16.sdp),
            shape = RoundedCornerShape(16.sdp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface

            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.sdp),

            ) {
            Column(
                modifier = Modifier.padding(horizontal = 20.sdp, vertical = 24.sdp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.seguro_que_quiere_guardar_salir),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 20.ssp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.ssp
                )


                Spacer(modifier = Modifier.height(28.sdp))
                // RoundedCornerShape(50) is a percentage, so with the 50 sdp height the corners
                // are fully round and the button is a pill. Both buttons share this surface fill
                // and outline border; only the label and the callback differ.
                Button(
                    onClick = onConfirm,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.sdp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surface
                    ),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.sdp),
                    border = BorderStroke(1.sdp, MaterialTheme.colorScheme.outlineVariant)
                ) {
                    Text(
                        "Sí",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Medium
                    )
                }

                Spacer(modifier = Modifier.height(12.sdp))
                // A 12 sdp gap separates this button from the confirm button. Clicking it calls
                // onDismiss, not onDismissRequest.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.sdp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surface
                    ),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.sdp),
                    border = BorderStroke(1.sdp, MaterialTheme.colorScheme.outlineVariant)
                ) {

                    Text(
                        "No cambia nada",
                        color = MaterialTheme.colorScheme.onSurface
                    )

                }
            }
        }
    }
}
