/*
 * Gives a composable one InAppReviewHelper, built from the first composition's LocalContext and
 * kept across recompositions.
 */
package com.garnevan.jordi.perrosbo.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberInAppReviewHelper(): InAppReviewHelper {
    val context = LocalContext.current
    val helper = remember { InAppReviewHelper(context) }
    return helper
}
