package com.garnevan.jordi.perrosbo.screens.sixnames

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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garnevan.jordi.perrosbo.R
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Icon for a back action; sized in sdp so it scales with screen width, and tinted onSurface so it
 * stays visible in light and dark themes.
 */
internal val optBackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back_ios_new),
        contentDescription = stringResource(R.string.image_icon_back),
        modifier = Modifier.size(20.sdp),
        tint = MaterialTheme.colorScheme.onSurface
    )
}

/**
 * Spacer items are LazyItemScope lambdas so each can be passed straight to a LazyColumn item call;
 * the 8.sdp gap scales with screen size.
 */
internal val optFirstSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.sdp))
}

/**
 * Header uses bottom padding only, so the 12.sdp gap sits between the title and the items below
 * it.
 */
internal val startNewGameHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.start_new_game),
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 12.sdp),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 18.ssp,
        fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))
    )
}

internal val optSecondSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.sdp))
}

internal val optThirdSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.sdp))
}

/**
 * At 12.sdp this gap is one and a half times the other spacers.
 */
internal val optLargeSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(12.sdp))
}

/**
 * Same styling as startNewGameHeader; a change to one needs the same change to the other to keep
 * the two headers matching.
 */
internal val continueGameHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.continue_game),
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 12.sdp),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 18.ssp,
        fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold))
    )
}
