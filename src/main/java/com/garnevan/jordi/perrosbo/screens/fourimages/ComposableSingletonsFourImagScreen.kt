/*
 * Holds ready-made composable lambdas for the four-images game screen: a back-arrow icon, an empty
 * composable and a row that holds the label for moving on. Each one is created once through
 * composableLambdaInstance with a fixed key and reused on every composition, since none depends on
 * captured values. The RowScope field receives the scope of an enclosing row-based slot but
 * ignores it and lays out its own centred Row.
 */
package com.garnevan.jordi.perrosbo.screens.fourimages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

// Shared composable lambdas used by the four-images game screen.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$FourImagScreenKt` {
    /**
     * Same back-arrow icon that the options screen uses, repeated here under a different key. If
     * the two screens should look alike, keep the size, tint and description in step with that
     * copy.
     */
    internal val `lambda$_477023171`: Function2<Composer, Int, Unit> = composableLambdaInstance(
            -477023171,
            false) @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back_ios_new),
            contentDescription = stringResource(R.string.image_icon_back),
            modifier = Modifier.size(20.sdp),
            tint = MaterialTheme.colorScheme.onSurface
        )
    } as Function2<Composer, Int, Unit>
    internal val `lambda$1393662811`: Function2<Composer, Int, Unit> = composableLambdaInstance(
            1393662811,
            false) @Composable {
    } as Function2<Composer, Int, Unit>
    /**
     * Pads the label by 16 sdp on each side and centres it both horizontally and vertically inside
     * its own Row. The Text uses 15 ssp at semibold weight.
     */
    internal val `lambda$_1366312514`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -1366312514,
        false) @Composable { _: RowScope ->
        Row(
            modifier = Modifier.padding(horizontal = 16.sdp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Label for moving on, in ColorBlue40 rather than a theme colour, so it keeps the same
            // colour in every theme.
            Text(
                text = stringResource(R.string.next),
                color = ColorBlue40,
                fontSize = 15.ssp,
                fontWeight = FontWeight.SemiBold
            )
        }
    } as Function3<RowScope, Composer, Int, Unit>
}
