/*
 * Holds shared composable slot lambdas for the six-names screens: a back-arrow icon, an empty slot
 * and the content of a next button.
 */
package com.garnevan.jordi.perrosbo.screens.sixnames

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

/**
 * A top-level val, so one lambda instance is shared wherever it is passed as IconButton content.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back_ios_new),
        contentDescription = stringResource(R.string.image_icon_back),
        modifier = Modifier.size(20.sdp),
        tint = MaterialTheme.colorScheme.onSurface
    )
}

// Content slot that draws nothing
internal val emptyContent: @Composable () -> Unit = {
}

/**
 * The RowScope receiver matches Button's content parameter, so this can be passed as content
 * directly. The inner Row adds 16 sdp on each side and centres the label.
 */
internal val nextButtonContent: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.sdp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label uses the fixed ColorBlue40, so it does not follow the theme's light or dark
        // colors.
        Text(
            text = stringResource(R.string.next),
            color = ColorBlue40,
            fontSize = 15.ssp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
