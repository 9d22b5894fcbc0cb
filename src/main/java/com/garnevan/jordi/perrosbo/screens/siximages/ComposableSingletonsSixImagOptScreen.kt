/*
 * Supplies fixed pieces of UI as ready-made composable lambdas. There is one back-arrow icon for a
 * slot with no receiver, and five lazy-list item bodies that are either vertical gaps or section
 * headings. Each instance is built when the object is first initialised and is then shared by
 * every caller, so none of them can take arguments or keep per-call state. The item lambdas accept
 * a LazyItemScope but never read it, and all sizes use sdp/ssp units that scale with the screen.
 */
package com.garnevan.jordi.perrosbo.screens.siximages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.garnevan.jordi.perrosbo.R

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/** Stateless composable lambdas used by SixImagOptScreen, created once with fixed keys. */
object `ComposableSingletons$SixImagOptScreenKt` {

    /**
     * Back-arrow icon, 20.sdp square and tinted with the scheme's onSurface role, so it follows
     * the active colour scheme. Its content description is loaded from a string resource for
     * accessibility services.
     */
    internal val `lambda$264065954`: (Composer, Int) -> Unit = composableLambdaInstance(
        264065954, false,
    ) @Composable {
        Icon(
            painter = painterResource(
                id = R.drawable.ic_arrow_back_ios_new
            ),
            contentDescription = stringResource(
                id = R.string.image_icon_back
            ),
            modifier = Modifier.size(
                20.sdp
            ),
            tint = MaterialTheme.colorScheme.onSurface
        )
    } as (Composer, Int) -> Unit

    /**
     * List item that only adds an 8.sdp vertical gap. The two other 8.sdp spacers below draw the
     * same thing but are separate instances, each with its own key.
     */
    internal val `lambda$682661019`: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        682661019, false,

    ) @Composable { _: LazyItemScope ->
        Spacer(
            modifier = Modifier.height(
                8.sdp
            )
        )
    } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Heading for starting a new game: 18.ssp semi-bold Poppins loaded from a font resource, with
     * 12.sdp of padding below it before whatever item comes next.
     */
    internal val `lambda$-1924542908`: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        -1924542908, false
    ) @Composable { _: LazyItemScope ->
        Text(
            text = stringResource(
                id = R.string.start_new_game
            ),
            modifier = Modifier.padding(
                bottom = 12.sdp
            ),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.ssp,
            fontFamily = FontFamily(
                Font(
                    resId = R.font.poppins_semibold,
                    weight = FontWeight.SemiBold
                )
            )
        )
    } as (LazyItemScope, Composer, Int) -> Unit

    internal val `lambda$1684656770`: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        1684656770, false
    ) @Composable { _: LazyItemScope ->
        Spacer(
            modifier = Modifier.height(
                8.sdp
            )
        )
    } as (LazyItemScope, Composer, Int) -> Unit

    internal val `lambda$998889152`: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        998889152, false
    ) @Composable { _: LazyItemScope ->
        Spacer(
            modifier = Modifier.height(
                8.sdp
            )
        )
    } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * The only spacer in this object that uses a 12.sdp gap; the other three use 8.sdp.
     */
    internal val `lambda$656005343`: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        656005343, false
    ) @Composable { _: LazyItemScope ->
        Spacer(
            modifier = Modifier.height(
                12.sdp
            )
        )
    } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Heading for continuing a game. It is styled the same as the new-game heading and differs
     * only in its string resource, so a change to the heading style has to be made in both
     * lambdas.
     */
    internal val `lambda$313121534`: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        313121534, false
    ) @Composable { _: LazyItemScope ->
        Text(
            text = stringResource(
                id = R.string.continue_game
            ),
            modifier = Modifier.padding(
                bottom = 12.sdp
            ),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.ssp,
            fontFamily = FontFamily(
                Font(
                    resId = R.font.poppins_semibold,
                    weight = FontWeight.SemiBold
                )
            )
        )
    } as (LazyItemScope, Composer, Int) -> Unit
}
