/*
 * Draws a pill-shaped, clickable game card with an icon tile above a centered title, in a normal
 * or a locked look. The `isLocked` flag picks every colour, swaps the caller's icon for a lock
 * drawable and stops the click callback. Sizes use `sdp`/`ssp`, so they scale with the screen.
 */
package com.garnevan.jordi.perrosbo.utils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnevan.jordi.perrosbo.R
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

@Composable
fun GameItemCompact(
    title: String,
    icon: Painter,
    iconColor: Color,
    isLocked: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // When locked, the card gets a faint tint of `onSurface` at 8% alpha instead of the plain
    // surface colour, so it reads as disabled.
    val backgroundColor = when (isLocked) {
        true -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
        false -> MaterialTheme.colorScheme.surface
    }
    val contentColor = when (isLocked) {
        true -> MaterialTheme.colorScheme.onSurfaceVariant
        false -> MaterialTheme.colorScheme.onSurface
    }
    // The border is always drawn 1.sdp wide and only turns transparent when locked, so both states
    // take up the same space.
    val borderColor = when (isLocked) {
        true -> Color.Transparent
        false -> MaterialTheme.colorScheme.outlineVariant
    }

    // The handler is remembered against `isLocked` and `onClick`, so it is rebuilt only when
    // either changes. A locked card still takes the tap but skips the callback.
    // `RoundedCornerShape(50)` means 50 percent corners, which gives fully rounded ends.
    Card(
        modifier = modifier
            .fillMaxWidth(),
        onClick = remember(isLocked, onClick) { { if (!isLocked) onClick() } },
        shape = RoundedCornerShape(50),
        colors = CardDefaults.cardColors(
            containerColor = backgroundColor
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.sdp
        ),
        border = BorderStroke(1.sdp, borderColor)
    ) {
        // `fillMaxSize` with `SpaceBetween` pins the icon tile to the top and the title to the
        // bottom of whatever height the caller's modifier gives.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.sdp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Icono con fondo redondeado
            Box(
                modifier = Modifier
                    .size(42.sdp)
                    .padding(
                        top = 2.sdp,
                        bottom = 5.sdp
                    )
                    .background(
                        color = (if(isLocked) contentColor else iconColor).copy(alpha = 0.1f),
                        shape = RoundedCornerShape(4.sdp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The tile box is sized 42.sdp before its padding and background are applied, so
                // its tinted backing is 42 wide by 35 (42 − 2 − 5) sdp tall. Icon and backing
                // share one colour, at 10% alpha for the backing.
                Icon(
                    painter = if (isLocked) painterResource(R.drawable.ic_lock) else icon,
                    contentDescription = title,
                    modifier = Modifier.size(20.sdp),
                    tint = if(isLocked) contentColor else iconColor
                )
            }

            // The title wraps to at most two centered lines at 15.ssp.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Título del juego
                Text(
                    text = title,
                    color = contentColor,
                    fontSize = 15.ssp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )

                // This adds 2.sdp of space below the title, inside the bottom block.
                Spacer(Modifier.height(2.sdp))
            }
        }
    }
}
