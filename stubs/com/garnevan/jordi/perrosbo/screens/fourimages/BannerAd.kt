// Stand-in for the ad banner the 4 images game shows in its bottom bar (an ads service, not part
// of this build): a plain box of a banner's height where the banner goes, with no ads.
package com.garnevan.jordi.perrosbo.screens.fourimages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BannerAd() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .height(50.dp)
            .background(MaterialTheme.colorScheme.surfaceVariant)
    )
}
