/*
 * Holds three shared composable lambdas: a back-arrow icon, an empty slot body that draws nothing,
 * and a row containing a "next" label. Each lambda is created once with a fixed key and reused by
 * every caller. The row lambda receives a RowScope but ignores it and lays out its own nested Row.
 */
package com.garnevan.jordi.perrosbo.screens.siximages

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/** Stateless composable lambdas used by SixImagScreen, created once with fixed keys. */
object `ComposableSingletons$SixImagScreenKt` {

    /**
     * Draws the same back arrow as the option screen's lambda, 20.sdp in size with an onSurface
     * tint. Because it is a separate instance with its own key, a change to one does not affect
     * the other.
     */
    internal val `lambda$-487066585`: (Composer, Int) -> Unit = composableLambdaInstance(
        -487066585, false
    ) @Composable {
        androidx.compose.material3.Icon(
            painter = androidx.compose.ui.res.painterResource(
                id = R.drawable.ic_arrow_back_ios_new
            ),
            contentDescription = androidx.compose.ui.res.stringResource(
                id = R.string.image_icon_back
            ),
            modifier = androidx.compose.ui.Modifier.size(
                20.sdp
            ),
            tint = MaterialTheme.colorScheme.onSurface
        )
    } as (Composer, Int) -> Unit

    /**
     * Empty body, so composing it emits nothing and a slot given this lambda stays blank.
     */
    internal val `lambda$-213970359`: (Composer, Int) -> Unit = composableLambdaInstance(
        -213970359, false
    ) @Composable {
    } as (Composer, Int) -> Unit

    /**
     * The nested Row adds 16.sdp of horizontal padding and centres its label both horizontally and
     * vertically. The RowScope passed in is unused.
     */
    internal val `lambda$-521518586`: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        -521518586, false
    ) @Composable { _: RowScope ->
        Row(
            modifier = androidx.compose.ui.Modifier.padding(
                horizontal = 16.sdp
            ),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // ColorBlue40 is a fixed theme constant rather than a colorScheme role, so this label
            // keeps the same colour in every scheme.
            androidx.compose.material3.Text(
                text = androidx.compose.ui.res.stringResource(
                    id = R.string.next
                ),
                color = ColorBlue40,
                fontSize = 15.ssp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
            )
        }
    } as (RowScope, Composer, Int) -> Unit
}
