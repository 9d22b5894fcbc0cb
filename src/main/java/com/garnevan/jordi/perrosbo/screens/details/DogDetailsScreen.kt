/*
 * Renders one breed's details from its string parameters alone; the only value it works out is a
 * drawable id resolved by name. DogDetailsScreen lays out a Scaffold whose top bar holds the back
 * button and title, and whose body is a scrolling column of cards. The private DetailsCard,
 * DetailsTitle and DetailsRow give those cards one shared look, so a style change in them reaches
 * every section. The drawable id is remembered and recomputed only when image changes.
 */
package com.garnevan.jordi.perrosbo.screens.details

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.garnevan.jordi.perrosbo.R
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Shows one breed as the dog list hands it over: name, the picture named image (a drawable name),
 * origin, height and weight of female and male, life span and temperament. Back calls navigateUp.
 */
@SuppressLint("DiscouragedApi")
@Composable
fun DogDetailsScreen(
    navController: NavController,
    name: String,
    image: String,
    origin: String,
    heightF: String,
    weightF: String,
    heightM: String,
    weightM: String,
    life: String,
    temper: String
) {
    // Needed for the lookup by name below. getIdentifier is the call that the DiscouragedApi
    // suppression on this function covers.
    val context = LocalContext.current
    // getIdentifier returns 0 when no drawable has that name; then no picture is drawn.
    val imgResId = remember(image) {
        // The drawable is looked up by name at runtime. remember keys the result on image, so
        // recomposition repeats the search only when a different image name arrives.
        context.resources.getIdentifier(image, "drawable", context.packageName)
    }
    // One shape is shared by the picture card and every DetailsCard, so all their corners match.
    val cardShape = RoundedCornerShape(12.sdp)

    // innerPadding covers the space taken by topBar. The column applies it before verticalScroll,
    // so the scrolling area itself starts under the title row.
    Scaffold(
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(start = 8.sdp, top = 6.sdp, end = 8.sdp, bottom = 8.sdp)
            ) {
                // navigateUp returns to the previous destination instead of opening a new one.
                IconButton(
                    onClick = { navController.navigateUp() },
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back_ios_new),
                        contentDescription = stringResource(R.string.icon_arrow_back),
                        modifier = Modifier.size(20.sdp),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
                // Centered in the Box while the back button sits at CenterStart. The 40.sdp
                // padding on both sides keeps a long name from running under the button and keeps
                // the title centered.
                Text(
                    text = name,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 40.sdp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 17.ssp,
                    fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
                    textAlign = TextAlign.Center
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.sdp),
            verticalArrangement = Arrangement.spacedBy(6.sdp)
        ) {
            // This guard also keeps painterResource from being called with 0, which names no
            // resource.
            if (imgResId != 0) {
                Card(
                    shape = cardShape,
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.sdp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.sdp)
                ) {
                    // FillBounds stretches the picture to the card's full width and 200.sdp height
                    // without keeping its aspect ratio. The description formats the breed name
                    // into R.string.image_dog.
                    Image(
                        painter = painterResource(imgResId),
                        contentDescription = stringResource(R.string.image_dog, name),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
            // The column's spacedBy(6.sdp) puts the gap between sections, so the cards carry no
            // outer margins.
            DetailsCard(cardShape) {
                DetailsRow(stringResource(R.string.details_origin), origin)
            }
            // The female and male cards use the same height and weight labels; only the
            // DetailsTitle and the values passed in differ.
            DetailsCard(cardShape) {
                DetailsTitle(stringResource(R.string.details_female))
                DetailsRow(stringResource(R.string.details_height), heightF)
                DetailsRow(stringResource(R.string.details_weight), weightF)
            }
            DetailsCard(cardShape) {
                DetailsTitle(stringResource(R.string.details_male))
                DetailsRow(stringResource(R.string.details_height), heightM)
                DetailsRow(stringResource(R.string.details_weight), weightM)
            }
            DetailsCard(cardShape) {
                DetailsRow(stringResource(R.string.details_life), life)
            }
            // Temperament goes below its title instead of through DetailsRow, so a long text wraps
            // across the whole card width rather than sharing a row with a label.
            DetailsCard(cardShape) {
                DetailsTitle(stringResource(R.string.details_temper))
                Text(
                    text = temper,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.ssp
                )
            }
        }
    }
}

/**
 * Common frame for a section: border and container colors come from the theme, and a Column stacks
 * everything passed in content vertically inside 12.sdp by 8.sdp padding.
 */
@Composable
private fun DetailsCard(shape: RoundedCornerShape, content: @Composable () -> Unit) {
    Card(
        shape = shape,
        elevation = CardDefaults.cardElevation(defaultElevation = 4.sdp),
        border = BorderStroke(width = 1.sdp, color = MaterialTheme.colorScheme.outlineVariant),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.sdp, vertical = 8.sdp)) {
            content()
        }
    }
}

/**
 * Section heading in the same semibold font as the top bar title, but smaller: 15.ssp against
 * 17.ssp.
 */
@Composable
private fun DetailsTitle(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 15.ssp,
        fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))
    )
}

/**
 * Puts label and value on one line; SpaceBetween pushes the label to the start and the value to
 * the end of the card.
 */
@Composable
private fun DetailsRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.ssp,
            fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))
        )
        // TextAlign.End keeps a wrapped value flush with the end edge, and the 8.sdp start padding
        // keeps it from touching the label.
        Text(
            text = value,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.ssp,
            textAlign = TextAlign.End,
            modifier = Modifier.padding(start = 8.sdp)
        )
    }
}
