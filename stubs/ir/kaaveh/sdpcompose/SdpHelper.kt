// Stand-in for the sdp-compose library (scalable dp and sp), which no registry here serves.
// Only the members the app calls: a size given for a 360 dp wide screen, scaled to this screen's width.
package ir.kaaveh.sdpcompose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private const val BASE_WIDTH_DP = 360f

@Composable
private fun Int.scaled(): Float = this * LocalConfiguration.current.screenWidthDp / BASE_WIDTH_DP

val Int.sdp: Dp
    @Composable get() = scaled().dp

val Int.ssp: TextUnit
    @Composable get() = scaled().sp
