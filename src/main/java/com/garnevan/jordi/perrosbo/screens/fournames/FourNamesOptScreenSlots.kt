/*
 * Holds reusable composable slot lambdas for a lazy list screen: a back-arrow icon, fixed-height
 * spacers and two section headers. The spacers and headers take a LazyItemScope receiver, so they
 * can only be called inside a lazy list item block. The back icon has no receiver and can fill any
 * plain composable slot, such as a top bar navigation icon. All sizes use sdp/ssp, which scale
 * with screen width instead of staying fixed like dp/sp.
 */
package com.garnevan.jordi.perrosbo.screens.fournames

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font

import com.garnevan.jordi.perrosbo.R

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * The arrow is tinted with the theme's onSurface color, so it follows the active color scheme. Its
 * accessibility label comes from a string resource.
 */
internal val backIconOpt: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back_ios_new),
        contentDescription = stringResource(R.string.image_icon_back),
        modifier = Modifier.size(20.sdp),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

/**
 * This spacer and the next two are 8 scaled dp tall. They are kept as separate values, so each gap
 * can be tuned on its own.
 */
internal val spacerOpt1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.sdp))
}

/**
 * The header is drawn at 18 scaled sp in Poppins SemiBold, with 12 scaled dp below it. The
 * FontFamily is not remembered, so it is built again on each recomposition of this lambda.
 */
internal val startNewGame: @Composable LazyItemScope.() -> Unit = {
    val start_new_game = stringResource(R.string.start_new_game)
    val textSize18sp = 18.ssp

    val poppinsFamilySemibold = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))

    Text(
        text = start_new_game,
        modifier = Modifier.padding(bottom = 12.sdp),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = textSize18sp,
        fontFamily = poppinsFamilySemibold
    )
}

internal val spacerOpt2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.sdp))
}

internal val spacerOpt3: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.sdp))
}

/**
 * This spacer is 12 scaled dp tall, which makes it the only one that differs from the 8 scaled dp
 * of the other three.
 */
internal val spacerOpt4: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(12.sdp))
}

/**
 * Same styling as startNewGame, only the string resource differs; changes to one header's
 * size or padding must be mirrored here to keep both headers alike.
 */
internal val continueGame: @Composable LazyItemScope.() -> Unit = {
    val continue_game = stringResource(R.string.continue_game)
    val textSize18sp = 18.ssp

    val poppinsFamilySemibold = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))

    Text(
        text = continue_game,
        modifier = Modifier.padding(bottom = 12.sdp),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = textSize18sp,
        fontFamily = poppinsFamilySemibold
    )
}
