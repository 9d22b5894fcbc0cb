/*
 * Renders one tappable dog picture as three nested layers: an outer Box that clips, takes clicks
 * and may paint the gradient, a padded elevated Card, and a ConstraintLayout that stacks the image
 * and a label over the same area. The gradient is drawn on the outer Box behind the Card, so it
 * shows only in the padding band between the two, which is what forms the frame.
 */
package com.garnevan.jordi.perrosbo.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Dog picture tile of the image quizzes: shows the image filling a rounded card, and when
 * colorTrueOrFalse is not Transparent draws a gradient frame around it.
 */
@Composable
fun DogImageButton(
    modifier: Modifier = Modifier,
    imageResId: Int,
    textOk: String,
    onClickImage:()->Unit,
    colorTrueOrFalse: Color= Transparent,
) {
    // The caller's modifier comes first so its size and position apply. The clip comes before the
    // background and clickable so the gradient and the touch ripple are both cut to the rounded
    // corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(15.sdp))
            .then(
                if (colorTrueOrFalse != Transparent) Modifier.background(
                    Brush.linearGradient(
                        colors = listOf(
                            colorTrueOrFalse,
                            Transparent,
                            colorTrueOrFalse
                        ),
                        start = Offset(0f, 0f),
                        end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
                    )
                ) else Modifier
            )
            .clickable {
                // The whole Box takes the tap, frame band included, not just the Card.
                onClickImage()
            },
        contentAlignment = Alignment.TopStart

    ) {

        // The padding is the frame width. With a colour it is 6.sdp of gradient; without one it is
        // 5.sdp of empty space, so the picture shrinks slightly when a frame appears.
        Card(
            modifier = Modifier
                .fillMaxSize()
                .padding(if (colorTrueOrFalse != Transparent) 6.sdp else 5.sdp),
            elevation = CardDefaults.cardElevation(defaultElevation = 3.sdp),
            shape = RoundedCornerShape(12.sdp),
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                // Both children are linked to all four parent edges, so they fill the same area
                // and the later-declared Text draws over the image.
                val (main, message) = createRefs()
                // FillBounds stretches the drawable to the card's exact size, ignoring its aspect
                // ratio.
                Image(
                    painter = painterResource(id = imageResId),
                    contentDescription = "Dog",
                    modifier = Modifier
                        .fillMaxSize()
                        .constrainAs(main) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    contentScale = ContentScale.FillBounds
                )
                // The label uses colour Transparent, so it takes part in layout but draws nothing
                // visible.
                Text(
                    text = textOk,
                    textAlign = TextAlign.Center,
                    color = Transparent,
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.ssp,
                    modifier = Modifier
                        .fillMaxSize()
                        .constrainAs(message) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                )
            }
        }
    }

}
