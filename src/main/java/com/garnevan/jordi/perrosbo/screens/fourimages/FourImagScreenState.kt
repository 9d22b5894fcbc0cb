/*
 * Holds the state of a four-image question screen in a ViewModel with no methods. Every property
 * is Compose snapshot state, so assigning one from outside makes composables that read it
 * recompose. Text, list and flag fields use mutableStateOf, while drawable ids and counters use
 * mutableIntStateOf, which stores an Int without boxing.
 */
package com.garnevan.jordi.perrosbo.screens.fourimages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.models.DogsModel
import java.util.ArrayList
import java.util.HashSet

class FourImagScreenState : ViewModel() {
    var correctFourImagModel by mutableStateOf<DogsModel?>(null)
    var correctFourImagText by mutableStateOf("")
    /**
     * Starts null until assigned, unlike the option collections below, which start empty.
     */
    var wrongOptionsListFourImag by mutableStateOf<ArrayList<DogsModel>?>(null)
    /**
     * A HashSet keeps no order and holds only one of any options equal under DogsModel's equals,
     * so its iteration order cannot be relied on for button placement.
     */
    var mixOptionsFourImag by mutableStateOf<HashSet<DogsModel>>(hashSetOf())
    var optionsFourImag by mutableStateOf<ArrayList<DogsModel>>(ArrayList())

    var button1FourImag by mutableStateOf("")
    var button2FourImag by mutableStateOf("")
    var button3FourImag by mutableStateOf("")
    var button4FourImag by mutableStateOf("")
    var questionTextFourImag by mutableStateOf("")
    /**
     * Drawable resource ids; all five image slots start on a_blancos until set.
     */
    var questionImageFourImag by mutableIntStateOf(R.drawable.a_blancos)
    var button1ImageFourImag by mutableIntStateOf(R.drawable.a_blancos)
    var button2ImageFourImag by mutableIntStateOf(R.drawable.a_blancos)
    var button3ImageFourImag by mutableIntStateOf(R.drawable.a_blancos)
    var button4ImageFourImag by mutableIntStateOf(R.drawable.a_blancos)

    var correctHitsFourImag by mutableIntStateOf(0)
    var counterHitsFourImag by mutableIntStateOf(0)
    var counterHitsHardFourImag by mutableIntStateOf(0)
    var wrongHitsFourImag by mutableIntStateOf(0)
    var counterErrorsFourImag by mutableIntStateOf(0)
    var counterErrorsHardFourImag by mutableIntStateOf(0)
    var counterQuestionsFourImag by mutableIntStateOf(0)
    var questionNumberFourImag by mutableIntStateOf(0)
    var counterQuestionsHardFourImag by mutableIntStateOf(0)
    /**
     * Starts true, while every counter above starts at zero.
     */
    var isFirstHitFourImag by mutableStateOf(true)

    var namePlayerFourImag by mutableStateOf("")
    var wrongFourImag by mutableIntStateOf(0)
    var correctFourImag by mutableIntStateOf(0)
    var isEasyOrHardFourImag by mutableStateOf("")
    var isRandomOrNewFourImag by mutableStateOf("")
    var isFourImagEasy by mutableStateOf("")
    var isFourImagHard by mutableStateOf("")
    var mapsFourImagRandom by mutableStateOf("")
    var mapsFourImagNew by mutableStateOf("")
    var mapsFourImagSaved by mutableStateOf("")

}
