package com.garnevan.jordi.perrosbo.screens.fourimages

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

// Asks for an in-app review at the end of a game or after at least 5 answers, then runs onAction.
private fun launchReviewAndNavigate(
    scope: CoroutineScope,
    state: FourImagScreenState,
    helper: InAppReviewHelper,
    isEndOfGame: Boolean,
    onAction: () -> Unit,
) {
    // onAction runs inside the coroutine, so it happens later, not before this function returns.
    scope.launch {
        val played = state.correctHitsFourImag + state.wrongHitsFourImag
        // The threshold counts hits and misses together, so 3 right and 2 wrong (5 played) already
        // qualifies.
        if (isEndOfGame || played >= 5) {
            // Suspends until the review flow finishes, so onAction runs only after it and the
            // review is not cut off by navigation.
            helper.requestReviewAndWait()
        }
        onAction()
    }
}

// Saves the player's results, closes the dialog and goes back to the start screen.
private fun saveAndExit(
    context: Context,
    state: FourImagScreenState,
    showDialog: MutableState<Boolean>,
    controller: NavController,
    scope: CoroutineScope,
    helper: InAppReviewHelper,
) {
    // Both saves run before the dialog closes and before any navigation, so results persist even
    // if the review step never returns.
    DataSavedFourImag.baseDeDataFourImagSaved(context, state.namePlayerFourImag, state)
    DataSavedFourImag.methodSaveFourImages(context, state.namePlayerFourImag, state)
    showDialog.value = false
    launchReviewAndNavigate(scope, state, helper, false) {
        controller.navigate(Initial) {
            // popUpTo(0) with inclusive clears the whole back stack, so Back from the start screen
            // cannot return to this game.
            popUpTo(0) {
                inclusive = true
            }
        }
    }
}

@Composable
fun fourImagScreenContent(
    state: FourImagScreenState,
    scope: CoroutineScope,
    helper: InAppReviewHelper,
    controller: NavController,
    state1: MutableState<Boolean>,
    state2: State<*>,
    state3: State<*>,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surface,
    ) {
        fourImagScreenBody(state, scope, helper, controller, state1, state2, state3)
    }
}
