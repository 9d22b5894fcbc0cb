/*
 * Runs the question flow of the spelling quiz, with all progress kept in a shared
 * SpellsScreenState. handleSpellAnswer first clears the previous answer's feedback. It then either
 * saves progress and moves questionIndex forward, or, once 142 answers are counted, saves the
 * result and sets finishedState. LoadQuestionSpells copies the dog at a given index into the
 * state. revealCorrectSpell opens the zoom dialog on that dog's answer.
 */
package com.garnevan.jordi.perrosbo.screens.spells

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garnevan.jordi.perrosbo.models.DogsModel

internal fun revealCorrectSpell(
    zoomImageName: MutableState<String>,
    state: SpellsScreenState,
    showDialogZoom: MutableState<Boolean>
) {
    // correctSpellText holds dog_image, set in LoadQuestionSpells, so the dialog gets the drawable
    // name rather than dog_name.
    zoomImageName.value = state.correctSpellText
    showDialogZoom.value = true
}

// Moves on to the next question, or saves the result once all questions have been answered.
internal fun handleSpellAnswer(
    state: SpellsScreenState,
    context: Context,
    toastMessage: String,
    showReload: MutableState<Boolean>,
    showBottomSheet: MutableState<Boolean>,
    isNewRecord: MutableState<Boolean>,
    finishedState: MutableState<Boolean>,
    questionIndex: MutableIntState,
    randomQuestions: State<ArrayList<DogsModel>>,
    newQuestions: State<ArrayList<DogsModel>>,
    savedQuestions: State<ArrayList<DogsModel>>,
    bestScore: MutableIntState
) {
    // Clears the sounds, red counter and all-white flag so the next question shows no feedback
    // from this one.
    state.soundCorrectSpell = false
    state.soundWrongSpell = false
    state.setCounterRedsSpell(0)
    state.seeAllLettersWhiteSpell = false
    // Below 142 answers a next question is attempted, at exactly 142 the game ends, and above 142
    // nothing happens.
    if (state.correctHitsSpell + state.wrongHitsSpell < 142) {
        val nextIndex = questionIndex.intValue + 1
        // Example: with 10 saved questions and questionIndex 9, nextIndex is 10, which is at least
        // 10, so only the toast shows and nothing is saved or advanced. An unmatched mode also
        // counts as no question.
        val hasNoQuestion = when (state.isRandomOrNewSpell) {
            state.maps_countries_random_Spell -> nextIndex >= randomQuestions.value.size
            state.maps_countries_new_Spell -> nextIndex >= newQuestions.value.size
            state.maps_countries_saved_Spell -> nextIndex >= savedQuestions.value.size
            else -> true
        }
        if (hasNoQuestion) {
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
        } else {
            // Random mode saves through baseDeDataSpellsRandom, while the new and saved modes
            // share baseDeDataSpellsNew.
            if (state.isRandomOrNewSpell == state.maps_countries_random_Spell) {
                DataSavedSpellsGS.baseDeDataSpellsRandom(context, state.namePlayerSpell, state)
            }
            if (state.isRandomOrNewSpell == state.maps_countries_new_Spell ||
                state.isRandomOrNewSpell == state.maps_countries_saved_Spell
            ) {
                DataSavedSpellsGS.baseDeDataSpellsNew(context, state.namePlayerSpell, state)
            }
            showReload.value = true
            showBottomSheet.value = true
            questionIndex.intValue = questionIndex.intValue + 1
            state.isClickableAllLettersSpell = true
        }
    } else if (state.correctHitsSpell + state.wrongHitsSpell == 142) {
        // A score equal to bestScore is not a new record, because the comparison is strict.
        isNewRecord.value = state.correctHitsSpell > bestScore.intValue
        if (state.isRandomOrNewSpell == state.maps_countries_random_Spell) {
            DataSavedSpellsGS.baseDeDataSpellsRandom(context, state.namePlayerSpell, state)
        }
        if (state.isRandomOrNewSpell == state.maps_countries_new_Spell ||
            state.isRandomOrNewSpell == state.maps_countries_saved_Spell
        ) {
            DataSavedSpellsGS.baseDeDataSpellsNew(context, state.namePlayerSpell, state)
        }
        finishedState.value = true
    }
}

@Composable
internal fun LoadQuestionSpells(
    questionNumber: Int,
    context: Context,
    questions: ArrayList<DogsModel>,
    state: SpellsScreenState
) {
    // An empty list or an out-of-range index returns with the state unchanged, instead of failing
    // on questions[questionNumber].
    if (questions.isEmpty()) {
        return
    }
    if (questionNumber >= questions.size || questionNumber < 0) {
        return
    }

   // In saved mode the first load only clears isFirstHitSpell, and each later load adds one. Other
   // modes number from the index, so index 0 shows as question 1.
   if (state.isRandomOrNewSpell == state.maps_countries_saved_Spell){
       if (state.isFirstHitSpell) {
           state.isFirstHitSpell = false
       } else state.questionHitsSpell += 1
   } else state.questionHitsSpell = questionNumber +1

    state.correctSpellModel = questions[questionNumber]
    // getIdentifier yields 0 when no drawable is named dog_image.
    state.questionImageSpell = context.applicationContext.resources.getIdentifier(
        state.correctSpellModel!!.dog_image, "drawable",
        context.applicationContext.packageName
    )

    state.questionTextSpell = state.correctSpellModel!!.dog_name
    state.correctSpellText = state.correctSpellModel!!.dog_image
    state.correctSpellFlag = state.correctSpellModel!!.dog_name

}
