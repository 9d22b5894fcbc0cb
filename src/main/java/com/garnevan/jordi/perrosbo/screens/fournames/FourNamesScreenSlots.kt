/*
 * Supplies composable slot lambdas for a screen's slot parameters: a back-arrow navigation icon,
 * an empty placeholder, and the label for a "next" button. nextButtonContent takes a RowScope
 * receiver, which matches the content slot of Material buttons.
 */
package com.garnevan.jordi.perrosbo.screens.fournames

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

internal val backIconScreen: @Composable () -> Unit = {

    val painter = painterResource(R.drawable.ic_arrow_back_ios_new)
    Icon(
        painter = painter,
        contentDescription = stringResource(R.string.image_icon_back),
        modifier = Modifier.size(20.sdp),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

/**
 * This is a no-op lambda, used where a slot must be filled but nothing should be drawn.
 */
internal val emptyScreen: @Composable () -> Unit = {}

/**
 * The inner Row centers the label and adds 16 scaled dp on each side.
 */
internal val nextButtonContent: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 16.sdp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label uses the fixed ColorBlue40 instead of a theme color, so it does not change
        // with the color scheme.
        Text(
            text = stringResource(R.string.next),
            color = ColorBlue40,
            fontSize = 15.ssp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
