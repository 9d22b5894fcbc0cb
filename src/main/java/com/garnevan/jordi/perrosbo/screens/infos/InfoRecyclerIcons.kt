/*
 * Holds two ready-made composable icons, a close cross and a back arrow, both tinted with the
 * theme's onSurface colour and sized in sdp units so they scale with the screen.
 */
package com.garnevan.jordi.perrosbo.screens.infos

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.garnevan.jordi.perrosbo.R

import ir.kaaveh.sdpcompose.sdp

internal object InfoRecyclerIcons {
  /**
   * Its content description is the literal text "Clear" rather than a string resource.
   */
  internal val clearIcon: @Composable () -> Unit = {
        Icon(
          painter = painterResource(R.drawable.ic_close_24px),
          contentDescription = "Clear",
          modifier = Modifier.size(24.sdp),
          tint = MaterialTheme.colorScheme.onSurface
        )
      }


  /**
   * The back arrow is drawn smaller than the cross, and its description comes from the string
   * resources.
   */
  internal val backIcon: @Composable () -> Unit = {
        Icon(
          painter = painterResource(R.drawable.ic_arrow_back_ios_new),
          contentDescription = stringResource(R.string.icon_arrow_back),
          modifier = Modifier.size(20.sdp),
          tint = MaterialTheme.colorScheme.onSurface
        )
      }

}
