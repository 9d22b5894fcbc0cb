/*
 * Looks up a drawable by name at run time and shows it in a full-screen dialog. Its scale and
 * offset live in remembered state, are updated by transform gestures and are applied through a
 * graphics layer.
 */
package com.garnevan.jordi.perrosbo.utils

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.garnevan.jordi.perrosbo.R
import ir.kaaveh.sdpcompose.sdp

/**
 * Shows the dog picture named imageName (a drawable name) over the whole screen; pinch to zoom and
 * drag to move it. The back arrow, like the system Back, calls onDismiss.
 */
@SuppressLint("DiscouragedApi")
@Composable
fun ZoomableImageDialog(imageName: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // getIdentifier returns 0 when no drawable has that name. Remembering the result per imageName
    // keeps the lookup out of each recomposition.
    val imageId = remember(imageName) { context.resources.getIdentifier(imageName, "drawable", context.packageName) }
    // A scale of 1 means unzoomed, and gestures keep it between 1 and 5.
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }

    // Turning off the platform default width lets the Box fill the screen instead of a narrow
    // dialog.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
            // When no such drawable exists, only the back button is drawn.
            if (imageId != 0) {
                Image(
                    painter = painterResource(imageId),
                    contentDescription = stringResource(R.string.image_dog, imageName),
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            // Centroid and rotation are ignored. Zoom multiplies the scale and is
                            // then clamped, so a scale of 4 times a zoom of 1.5 gives 5, not 6.
                            detectTransformGestures { _, pan, zoom, _ ->
                                scale = (scale * zoom).coerceIn(1f, 5f)
                                // Pan adds up only while zoomed. Once the scale falls back to 1,
                                // the picture snaps back to the centre.
                                offset = if (scale == 1f) Offset.Zero else offset + pan
                            }
                        }
                        .graphicsLayer(scaleX = scale, scaleY = scale, translationX = offset.x, translationY = offset.y)
                )
            }
            // It is drawn after the image, so it sits above it and takes taps first at the
            // top-left corner.
            IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.TopStart).padding(8.sdp)) {
                Icon(
                    painterResource(R.drawable.ic_arrow_back_ios_new),
                    contentDescription = stringResource(R.string.image_icon_back),
                    modifier = Modifier.size(20.sdp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}
