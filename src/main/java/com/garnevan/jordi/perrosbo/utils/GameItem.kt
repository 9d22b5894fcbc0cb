/*
 * Renders one tappable game entry as a pill-shaped card, with a text column on the left and a
 * tinted icon square on the right. The text column shows the title, then the subtitle followed by
 * a fixed trophy image. The isLocked flag changes the entry in three places: the title turns gray,
 * the icon is swapped for the lock drawable, and the icon tint turns gray. The caller's onClick
 * goes straight to the Card, so taps are reported whether or not the entry is locked.
 */
package com.garnevan.jordi.perrosbo.utils

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

import com.garnevan.jordi.perrosbo.R

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Composable para mostrar un ítem de juego en una tarjeta
 * @param title Título del juego
 * @param subtitle Descripción o puntuación
 * @param icon Icono del juego
 * @param iconColor Color del icono y de su fondo translúcido
 * @param isLocked Indica si el juego está bloqueado
 * @param onClick Acción a realizar al hacer clic en el ítem
 * @param sizeTitle Tamaño del título
 * @param sizeSubtitle Tamaño del subtítulo
 * @param fontWeightTitle Peso de la fuente del título
 * @param fontWeightSubtitle Peso de la fuente del subtítulo
 *
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun GameItem(
    title: String,
    subtitle: String,
    icon: Painter,
    iconColor: Color,
    isLocked: Boolean = false,
    onClick: () -> Unit = {},
    sizeTitle: TextUnit = 16.ssp,
    sizeSubtitle: TextUnit = 14.ssp,
    fontWeightTitle: FontWeight = FontWeight.Medium,
    fontWeightSubtitle: FontWeight = FontWeight.Medium,
) {
    // RoundedCornerShape(50) takes a percentage, so each corner is rounded by half the shorter
    // side, which gives the card fully round ends.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(50),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.sdp
        ),
        border = BorderStroke(1.sdp, MaterialTheme.colorScheme.outlineVariant)
    ) {
    // SpaceBetween together with the weighted column pins the icon box to the right edge of the
    // card.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.sdp, vertical = 7.sdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this column all the width left after the 42.sdp icon box, so a long
        // title cannot push the icon out of the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Locking grays only the title. The subtitle keeps the secondary color in both states.
            Text(
                text = title,
                color = if (isLocked) Color.Gray else MaterialTheme.colorScheme.onSurface,
                fontSize = sizeTitle,
                fontWeight = fontWeightTitle
            )
            Spacer(modifier = Modifier.height(2.sdp))
            // The trophy sits right after the subtitle text and is drawn for every entry, locked
            // or not.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = sizeSubtitle,
                    fontWeight = fontWeightSubtitle
                )
                Spacer(modifier = Modifier.width(2.sdp))
                // FillBounds stretches the trophy to exactly 14 by 12 sdp and ignores the image's
                // own aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.trophy),
                    contentDescription = "Trophy",
                    modifier = Modifier
                        .width(14.sdp)
                        .height(12.sdp),
                    contentScale = ContentScale.FillBounds
                )
            }
        }

        // Modifier order matters here: size fixes a 42 by 42 sdp box, and the vertical padding
        // comes before background, so the tint fills only 42 by 32 sdp. The tint is iconColor at
        // 10% alpha and does not change when the entry is locked.
        Box(
            modifier = Modifier
                .size(42.sdp)
                .padding(vertical = 5.sdp)
                .background(
                    color = iconColor.copy(alpha = 0.1f),
                    shape = RoundedCornerShape(4.sdp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The title is used as the accessibility description in both states, including when
            // the lock image is shown.
            Icon(
                painter = if (isLocked) painterResource(id = R.drawable.ic_lock) else icon,
                contentDescription = title,
                modifier = Modifier.size(20.sdp),
                tint = if (isLocked) Color.Gray else iconColor
            )
        }
    }
    }
}
