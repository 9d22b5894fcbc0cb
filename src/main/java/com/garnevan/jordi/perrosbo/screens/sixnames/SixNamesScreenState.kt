/*
 * Holds the Compose-observable state for a quiz screen with six answer buttons, each with its own
 * text and image, in a ViewModel that outlives configuration changes. It has no methods: other
 * code writes these fields and the UI reads them. Reads inside a composable are tracked, so
 * assigning a new value triggers recomposition. Counters and drawable IDs use mutableIntStateOf,
 * which keeps a primitive Int without boxing.
 */
package com.garnevan.jordi.perrosbo.screens.sixnames

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.models.DogsModel

class SixNamesScreenState: ViewModel() {
    //*** Cosas de SixNames
    var correctSixNamesModel by mutableStateOf<DogsModel?>(null)
    var correctSixNamesText by mutableStateOf("")
    var correctSixNamesFlag by mutableStateOf("")


    var wrongOptionsListSixNames by mutableStateOf<ArrayList<DogsModel>?>(null)
    /**
     * Only assigning a new set notifies Compose, since adding to this HashSet in place does not.
     * Equal models collapse into one entry.
     */
    var mixOptionsSixNames by mutableStateOf(HashSet<DogsModel?>())
    /**
     * As with the set, changing this ArrayList in place triggers no recomposition.
     */
    var optionsSixNames by mutableStateOf(ArrayList<DogsModel?>())

    var button1SixNames by mutableStateOf("")
    var button2SixNames by mutableStateOf("")
    var button3SixNames by mutableStateOf("")
    var button4SixNames by mutableStateOf("")
    var button5SixNames by mutableStateOf("")
    var button6SixNames by mutableStateOf("")

    var questionTextSixNames by mutableStateOf("")


    /**
     * The question image and all six button images start on the same drawable until options are
     * assigned.
     */
    var questionImageSixNames by mutableIntStateOf(R.drawable.a_blancos)
    var button1ImageSixNames by mutableIntStateOf(R.drawable.a_blancos)
    var button2ImageSixNames by mutableIntStateOf(R.drawable.a_blancos)
    var button3ImageSixNames by mutableIntStateOf(R.drawable.a_blancos)
    var button4ImageSixNames by mutableIntStateOf(R.drawable.a_blancos)
    var button5ImageSixNames by mutableIntStateOf(R.drawable.a_blancos)
    var button6ImageSixNames by mutableIntStateOf(R.drawable.a_blancos)


    /**
     * Every counter starts at zero, and nothing here resets it.
     */
    var correctHitsSixNames by mutableIntStateOf(0)
    var counterHitsSixNames by mutableIntStateOf(0)
    var counterHitsHardSixNames by mutableIntStateOf(0)
    var wrongHitsSixNames by mutableIntStateOf(0)
    var counterErrorsSixNames by mutableIntStateOf(0)
    var counterErrorsHardSixNames by mutableIntStateOf(0)
    var counterQuestionsSixNames by mutableIntStateOf(0)
    var questionHitsSixNames by mutableIntStateOf(0)
    var counterQuestionsHardSixNames by mutableIntStateOf(0)
    var isFirstHitSixNames by mutableStateOf(true)
    var namePlayerSixNames by mutableStateOf("")
    var wrongSixNames by mutableIntStateOf(0)
    var correctSixNames by mutableIntStateOf(0)

    var isEasyOrHardSixNames by mutableStateOf("")
    var isRandomOrNewSixNames by mutableStateOf("")
    var isSixNamesEasy by mutableStateOf("")
    var isSixNamesHard by mutableStateOf("")

    var maps_countries_randomSixNames by mutableStateOf("")
    var maps_countries_newSixNames by mutableStateOf("")
    var maps_countries_savedSixNames by mutableStateOf("")

}
