/*
 * Holds the observable state of the four-names quiz screen in a ViewModel, so it survives
 * configuration changes while composables read and write it. Every property is backed by Compose
 * snapshot state, so assigning a new value recomposes its readers. The class has no logic of its
 * own. The correct answer, option collections, button labels and images, counters and mode strings
 * are all set from outside.
 */
package com.garnevan.jordi.perrosbo.screens.fournames

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.models.DogsModel

class FourNamesScreenState : ViewModel() {
  // VARIABLES FourNames
  var correctFourNamesModel: DogsModel? by mutableStateOf(null)
  var correctFourNamesText: String by mutableStateOf("")
  var correctFourNamesFlag: String by mutableStateOf("")

  /**
   * MISC FourNames
   */
  var wrongOptionsListFourNames: ArrayList<DogsModel>? by mutableStateOf(null)
  /**
   * Compose notices only when this property is reassigned, so adding to this set or to the lists
   * in place does not recompose readers. Duplicates are judged by DogsModel's equals and hashCode.
   */
  var mixOptionsFourNames: HashSet<DogsModel> by mutableStateOf(HashSet()) // Elimina duplicados
  var optionsFourNames: ArrayList<DogsModel> by mutableStateOf(ArrayList())

  var button1FourNames: String by mutableStateOf("")
  var button2FourNames: String by mutableStateOf("")
  var button3FourNames: String by mutableStateOf("")
  var button4FourNames: String by mutableStateOf("")

  /**
   * UI FourNames
   */
  var questionTextFourNames: String by mutableStateOf("")
  /**
   * Image fields hold drawable resource ids and start at R.drawable.a_blancos until they are set.
   * mutableIntStateOf keeps the Int unboxed.
   */
  var questionImageFourNames: Int by mutableIntStateOf(R.drawable.a_blancos)
  var button1ImageFourNames: Int by mutableIntStateOf(R.drawable.a_blancos)
  var button2ImageFourNames: Int by mutableIntStateOf(R.drawable.a_blancos)
  var button3ImageFourNames: Int by mutableIntStateOf(R.drawable.a_blancos)
  var button4ImageFourNames: Int by mutableIntStateOf(R.drawable.a_blancos)

  /**
   * COUNTERS FourNames
   */
  var correctHitsFourNames: Int by mutableIntStateOf(0)
  var counterHitsFourNames: Int by mutableIntStateOf(0)
  var counterHitsHardFourNames: Int by mutableIntStateOf(0)
  var wrongHitsFourNames: Int by mutableIntStateOf(0)

  var counterErrorsFourNames: Int by mutableIntStateOf(0)
  var counterErrorsHardFourNames: Int by mutableIntStateOf(0)

  var counterQuestionsFourNames: Int by mutableIntStateOf(0)
  var questionHitsFourNames: Int by mutableIntStateOf(0)
  var counterQuestionsHardFourNames: Int by mutableIntStateOf(0)

  /**
   * MISC FourNames
   */
  // Variable temporal para trackear si es el primer acierto
  var isFirstHitFourNames: Boolean by mutableStateOf(true)

  // Variable del gameplay FourNames
  var namePlayerFourNames: String by mutableStateOf("")
  var wrongFourNames: Int by mutableIntStateOf(0)
  var correctFourNames: Int by mutableIntStateOf(0)

  // Gameplay
  var isEasyOrHardFourNames: String by mutableStateOf("")
  /**
   * Modes are kept as free-form strings, all starting empty. Nothing here limits which values they
   * may take.
   */
  var isRandomOrNewFourNames: String by mutableStateOf("")
  var isFourNamesEasy: String by mutableStateOf("")
  var isFourNamesHard: String by mutableStateOf("")
  var maps_countries_randomFourNames: String by mutableStateOf("")
  var maps_countries_newFourNames: String by mutableStateOf("")
  var maps_countries_savedFourNames: String by mutableStateOf("")
}
