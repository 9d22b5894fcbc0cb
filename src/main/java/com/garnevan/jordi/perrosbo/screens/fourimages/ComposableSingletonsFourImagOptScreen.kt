/*
 * Holds ready-made composable lambdas for the four-images options screen: a back-arrow icon,
 * several vertical spacers and two bold headings, one for starting a new game and one for
 * continuing a game. Each field is built once, when the object is first used, by
 * composableLambdaInstance with a fixed integer key, so callers hand the same instance to every
 * composition instead of allocating a new lambda. None of the lambdas reads captured values, which
 * is what lets one shared instance serve every call. The Function3 fields take a LazyItemScope, so
 * they fit as item content in a lazy list, while the Function2 field takes only the Composer and
 * the change flags.
 */
package com.garnevan.jordi.perrosbo.screens.fourimages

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

// Shared composable lambdas used by the four-images options screen.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$FourImagOptScreenKt` {
    /**
     * Back-arrow icon, 20 sdp square, tinted with the theme's onSurface colour so it follows the
     * active colour scheme. Its content description comes from a string resource, for screen
     * readers. The integer passed first is the key that identifies this lambda's group to the
     * Compose runtime, and it differs from every other key in this object.
     */
    internal val `lambda$1357001360`: Function2<Composer, Int, Unit> = composableLambdaInstance(
            1357001360,
            false) @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back_ios_new),
            contentDescription = stringResource(R.string.image_icon_back),
            modifier = Modifier.size(20.sdp),
            tint = MaterialTheme.colorScheme.onSurface
        )
    } as Function2<Composer, Int, Unit>
    /**
     * Lazy-list item that only adds 8 sdp of vertical space, and it ignores its LazyItemScope
     * receiver.
     */
    internal val `lambda$_1226988233`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
            -1226988233,
            false) @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(8.sdp))
    } as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Heading for starting a new game: 18 ssp text in the poppins_semibold font resource, with 12
     * sdp of bottom padding to separate it from the item below.
     */
    internal val `lambda$_1367143122`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
            -1367143122,
            false) @Composable { _: LazyItemScope ->
        Text(
            text = stringResource(R.string.start_new_game),
            modifier = Modifier.padding(bottom = 12.sdp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.ssp,
            fontFamily = FontFamily(
                Font(R.font.poppins_semibold, weight = FontWeight.SemiBold)
            )
        )
    } as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Another 8 sdp spacer, identical in output to the earlier one but kept as a separate instance
     * under its own key.
     */
    internal val `lambda$_2003697744`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
            -2003697744,
            false) @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(8.sdp))
    } as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * A third 8 sdp spacer, again with its own key.
     */
    internal val `lambda$1654714930`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
            1654714930,
            false) @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(8.sdp))
    } as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * A 12 sdp gap, taller than the 8 sdp spacers.
     */
    internal val `lambda$_811046029`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
            -811046029,
            false) @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(12.sdp))
    } as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Heading for continuing a game, styled exactly like the new-game heading. If the style of
     * only one of them changes, the two headings stop matching.
     */
    internal val `lambda$1018160308`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
            1018160308,
            false) @Composable { _: LazyItemScope ->
        Text(
            text = stringResource(R.string.continue_game),
            modifier = Modifier.padding(bottom = 12.sdp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.ssp,
            fontFamily = FontFamily(
                Font(R.font.poppins_semibold, weight = FontWeight.SemiBold)
            )
        )
    } as Function3<LazyItemScope, Composer, Int, Unit>
}
