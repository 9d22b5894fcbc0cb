package com.garnevan.jordi.perrosbo.utils

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import ir.kaaveh.sdpcompose.sdp

/**
 * A premium progress indicator with smooth animations and modern design
 *
 * @param progress Current progress value (0.0 to 1.0)
 * @param modifier Modifier for the composable
 * @param progressColor Color of the progress indicator
 * @param trackColor Color of the track (background)
 * @param height Height of the progress bar
 * @param cornerRadius Corner radius for the progress bar
 * @param showGlow Whether to show the glow effect
 * @param glowColor Color of the glow effect
 * @param animated Whether to animate progress changes
 */
@Composable
fun PremiumProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    progressColor: Color = Color.Black,
    trackColor: Color = Color.LightGray,
    height: Dp = 4.sdp,
    cornerRadius: Dp = 2.sdp,
    showGlow: Boolean = true,
    glowColor: Color = progressColor.copy(alpha = 0.3f),
    animated: Boolean = true
) {
    // Clamps out-of-range input, so 1.5 draws a full bar and -0.2 draws an empty track.
    val normalizedProgress = progress.coerceIn(0f, 1f)

    // With animated false, snap jumps straight to the target, and the bar still reads its value
    // through the same state.
    val animatedProgress by animateFloatAsState(
        targetValue = normalizedProgress,
        animationSpec = if (animated) tween(
            durationMillis = 400,
            easing = FastOutSlowInEasing
        ) else snap(),
        label = "premium_progress_animation"
    )

    // On first composition animateFloatAsState starts at the target, so the bar appears already at
    // its value. Only later changes of progress animate.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
    ) {
        val canvasWidth = size.width
        val canvasHeight = size.height
        // Converted with the canvas density, so the same Dp radius gives more pixels on denser
        // screens.
        val cornerRadiusPx = cornerRadius.toPx()

        // Draw track
        drawRoundRect(
            color = trackColor,
            topLeft = Offset.Zero,
            size = size,
            cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)
        )

        // Draw progress with optional glow
        if (animatedProgress > 0f) {
            // For example, 0.25 of a 400 px canvas gives a 100 px bar drawn from the left edge.
            val progressWidth = canvasWidth * animatedProgress

            // Apply rounded corners to progress bar
            val progressCornerRadius = if (progressWidth < cornerRadiusPx * 2) {
                // Below twice the radius, the horizontal radius becomes half the width, so the two
                // ends don't overlap. A 6 px bar with an 8 px radius gets corners of 3 by 8 px.
                // Zero progress draws no bar at all.
                CornerRadius(progressWidth / 2f, cornerRadiusPx)
            } else {
                CornerRadius(cornerRadiusPx, cornerRadiusPx)
            }

            // Draw glow effect
            if (showGlow) {
                // The glow uses the same rectangle and corners as the bar and is drawn first, so
                // the bar sits on top of it. It shows only through translucency in progressColor.
                drawRoundRect(
                    color = glowColor,
                    topLeft = Offset.Zero,
                    size = Size(progressWidth, canvasHeight),
                    cornerRadius = progressCornerRadius
                )
            }

            // Draw main progress
            drawRoundRect(
                color = progressColor,
                topLeft = Offset.Zero,
                size = Size(progressWidth, canvasHeight),
                cornerRadius = progressCornerRadius
            )
        }
    }
}
