package com.garnevan.jordi.perrosbo.screens.siximages

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.garnevan.jordi.perrosbo.screens.navigation.Initial
import com.garnevan.jordi.perrosbo.utils.InAppReviewHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Lanza el diálogo de reseña (si corresponde) y luego navega. */
private fun launchReviewAndNavigate(
    scope: CoroutineScope,
    uiState: SixImagScreenState,
    reviewHelper: InAppReviewHelper,
    isEndOfGame: Boolean,
    navigateAction: () -> Unit
) {
    scope.launch {
        // La reseña solo se pide al terminar la partida o tras al menos 5 jugadas;
        // se navega una vez resuelto el diálogo o si no se lanza.
        val totalHits = uiState.correctHitsSixImag + uiState.wrongHitsSixImag
        if (isEndOfGame || totalHits >= 5) {
            // This suspends until the review flow resolves, so navigation never runs on top of the
            // dialog.
            reviewHelper.requestReviewAndWait()
        }
        navigateAction()
    }
}

// ── Funciones de diálogo para SixImagScreen ──────────────────────────────────────

private fun sixImagScreenFinish(
    context: Context,
    uiState: SixImagScreenState,
    showRatingState: MutableState<Boolean>,
    navController: NavController,
    coroutineScope: CoroutineScope,
    reviewHelper: InAppReviewHelper,
) {
    DataSavedSixImag.baseDeDataSixImagSaved(context, uiState.namePlayerSixImag, uiState)
    DataSavedSixImag.methodSaveSixImages(context, uiState.namePlayerSixImag, uiState)
    // The rating dialog is hidden before the coroutine starts, so it is not left on screen while
    // the review and navigation run.
    showRatingState.value = false
    // Passes false for end-of-game, so finishing early asks for a review only when hits plus
    // misses reach at least 5. With 3 correct and 1 wrong (4 plays) it navigates straight away.
    launchReviewAndNavigate(coroutineScope, uiState, reviewHelper, false) {
        navController.navigate(route = Initial) {
            // popUpTo(0) with inclusive clears the whole back stack, so Back from Initial cannot
            // return to this finished game.
            popUpTo(0) {
                inclusive = true
            }
        }
    }
}

@Composable
private fun SixImagScreenSurface(
    uiState: SixImagScreenState,
    coroutineScope: CoroutineScope,
    reviewHelper: InAppReviewHelper,
    navController: NavController,
    showRatingState: MutableState<Boolean>,
    imageUrls: androidx.compose.runtime.State<List<Int>>,
    images: androidx.compose.runtime.State<List<String>>,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surface
    ) {
        // The State objects themselves are passed, not their values, so the content reads the
        // current lists.
        sixImagScreenContent(
            uiState,
            coroutineScope,
            reviewHelper,
            navController,
            showRatingState,
            imageUrls,
            images
        )
    }
}
