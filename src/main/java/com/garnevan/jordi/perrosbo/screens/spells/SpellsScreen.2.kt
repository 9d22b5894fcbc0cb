package com.garnevan.jordi.perrosbo.screens.spells

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.garnevan.jordi.perrosbo.screens.navigation.Initial
import com.garnevan.jordi.perrosbo.utils.InAppReviewHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// --- Funciones auxiliares fuera del Composable ---

// Asks for an in-app review at the end of a game or once at least 5 answers were given,
// then runs onAction.
private fun launchReviewAndNavigate(
    scope: CoroutineScope,
    state: SpellsScreenState,
    helper: InAppReviewHelper,
    isEndOfGame: Boolean,
    onAction: () -> Unit
) {
    // The request runs inside the coroutine, so onAction (navigation) fires only after
    // requestReviewAndWait returns, never before or in parallel.
    scope.launch {
        // The sum counts answers given, so with 3 correct and 2 wrong it reaches 5 and the review
        // is asked even when the game is not over.
        val totalPartidas = state.correctHitsSpell + state.wrongHitsSpell
        if (isEndOfGame || totalPartidas >= 5) {
            helper.requestReviewAndWait()
        }
        onAction()
    }
}

private fun isFlagSet(state: MutableState<Boolean>): Boolean = state.value

fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readIntState(state: MutableIntState): Int = state.intValue

private fun onSaveAndExit(
    context: Context,
    state: SpellsScreenState,
    finDePartidaSpell: MutableState<Boolean>,
    controller: NavController,
    scope: CoroutineScope,
    helper: InAppReviewHelper
) {
    // Both saves read the same state before the flag is cleared and navigation starts, so the
    // stored data reflects the screen as the player left it.
    DataSavedSpellsGS.methodSaveSpells(context, state.namePlayerSpell, state)
    DataSavedSpellsGS.baseDeDataSpellsSaved(context, state.namePlayerSpell, state)
    setFlag(finDePartidaSpell, false)
    // popUpTo(0) inclusive clears the whole back stack, so Back from Initial cannot return to this
    // finished game.
    launchReviewAndNavigate(scope, state, helper, isEndOfGame = false, onAction = {
        controller.navigate(Initial) { popUpTo(0) { inclusive = true } }
    })
}

@Composable
fun spellsScreenSurface(
    state: SpellsScreenState,
    scope: CoroutineScope,
    helper: InAppReviewHelper,
    controller: NavController,
    finDePartidaSpell: MutableState<Boolean>,
    exitPressedCount: State<Int>,
    randomButton: State<Int>
) {
    Surface(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.surface) {
        spellsScreenContent(
            state,
            scope,
            helper,
            controller,
            finDePartidaSpell,
            exitPressedCount,
            randomButton
        )
    }
}
