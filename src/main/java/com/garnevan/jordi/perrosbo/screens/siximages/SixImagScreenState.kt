/*
 * Keeps the observable state of a six-image quiz screen inside a ViewModel: the correct answer,
 * the option lists, six button labels and images, the question, score counters, player name and
 * mode strings. Every property is backed by Compose snapshot state, so composables that read one
 * recompose when it is reassigned. The class has no methods, so the code that fills and reads
 * these fields decides their order and meaning.
 */
package com.garnevan.jordi.perrosbo.screens.siximages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.models.DogsModel

import java.util.ArrayList
import java.util.HashSet

/**
 * As a ViewModel, this state survives configuration changes for as long as its owner's scope
 * lasts.
 */
class SixImagScreenState: ViewModel() {

    var correctSixImagModel: DogsModel? by mutableStateOf(null)
    var correctSixImagText: String by mutableStateOf("")

    /**
     * Null until a list is assigned, so readers must handle the null case.
     */
    var wrongOptionsListSixImag: ArrayList<DogsModel>? by mutableStateOf(null)
    /**
     * The state tracks only reassignment of the property, so adding to this set or list in place
     * does not trigger recomposition; assign a new collection instead.
     */
    var mixOptionsSixImag: HashSet<DogsModel> by mutableStateOf(HashSet())
    var optionsSixImag: ArrayList<DogsModel> by mutableStateOf(arrayListOf())

    var button1SixImag: String by mutableStateOf("")
    var button2SixImag: String by mutableStateOf("")
    var button3SixImag: String by mutableStateOf("")
    var button4SixImag: String by mutableStateOf("")
    var button5SixImag: String by mutableStateOf("")
    var button6SixImag: String by mutableStateOf("")

    var questionTextSixImag: String by mutableStateOf("")
    /**
     * Each image field holds a drawable resource id and starts at the same placeholder drawable.
     */
    var questionImageSixImag: Int by mutableIntStateOf(R.drawable.a_blancos)

    var button1ImageSixImag: Int by mutableIntStateOf(R.drawable.a_blancos)
    var button2ImageSixImag: Int by mutableIntStateOf(R.drawable.a_blancos)
    var button3ImageSixImag: Int by mutableIntStateOf(R.drawable.a_blancos)
    var button4ImageSixImag: Int by mutableIntStateOf(R.drawable.a_blancos)
    var button5ImageSixImag: Int by mutableIntStateOf(R.drawable.a_blancos)
    var button6ImageSixImag: Int by mutableIntStateOf(R.drawable.a_blancos)

    var correctHitsSixImag: Int by mutableIntStateOf(0)
    var counterHitsSixImag : Int by mutableIntStateOf(0)
    var counterHitsHardSixImag : Int by mutableIntStateOf(0)

    var wrongHitsSixImag: Int by mutableIntStateOf(0)
    var counterErrorsSixImag : Int by mutableIntStateOf(0)
    var counterErrorsHardSixImag : Int by mutableIntStateOf(0)

    var counterQuestionsSixImag : Int by mutableIntStateOf(0)
    var questionHitsSixImag : Int by mutableIntStateOf(0)
    var counterQuestionsHardSixImag : Int by mutableIntStateOf(0)

    /**
     * Starts true and is never reset here; any code that flips it must also restore it.
     */
    var isFirstHitSixImag: Boolean by mutableStateOf(true)

    var namePlayerSixImag: String by mutableStateOf("")
    var wrongSixImag : Int by mutableIntStateOf(0)
    var correctSixImag : Int by mutableIntStateOf(0)

    var isEasyOrHardSixImag: String by mutableStateOf("")
    var isRandomOrNewSixImag: String by mutableStateOf("")
    var isSixImagEasy: String by mutableStateOf("")
    var isSixImagHard: String by mutableStateOf("")
    var mapsSixImagRandom: String by mutableStateOf("")
    var mapsSixImagNew: String by mutableStateOf("")
    var mapsSixImagSaved: String by mutableStateOf("")
}
