/*
 * Holds the spelling quiz screen's state in one ViewModel, so the values survive configuration
 * changes. Nearly every property is backed by Compose snapshot state, so any composable that reads
 * one recomposes when it is written. The class has no logic of its own: callers read and assign
 * the properties directly. The one exception is the red counter, which is a plain field reached
 * only through its getter and setter.
 */
package com.garnevan.jordi.perrosbo.screens.spells

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.models.DogsModel

class SpellsScreenState : ViewModel() {

    /**
     * Null until a question's model is assigned, so readers must handle the missing case.
     */
    var correctSpellModel: DogsModel?  by mutableStateOf(null)
    var correctSpellText: String by mutableStateOf("")
    var correctSpellFlag: String by mutableStateOf("")
    var questionTextSpell: String  by mutableStateOf("")
    /**
     * Starts on the a_blancos drawable, so an image shows before any question sets one.
     */
    var questionImageSpell: Int  by mutableIntStateOf(R.drawable.a_blancos)

    var correctHitsSpell: Int by mutableIntStateOf(0)
    var counterHitsSpell: Int by mutableIntStateOf(0)
    var counterHitsHardSpell: Int by mutableIntStateOf(0)
    var wrongHitsSpell: Int by mutableIntStateOf(0)
    var counterErrorsSpell: Int by mutableIntStateOf(0)
    var counterErrorsHardSpell: Int by mutableIntStateOf(0)
    var counterQuestionsSpell: Int by mutableIntStateOf(0)
    var questionHitsSpell: Int by mutableIntStateOf(0)
    var counterQuestionsHardSpell: Int by mutableIntStateOf(0)
    /**
     * Starts true and, like the counters, is changed only by outside callers.
     */
    var isFirstHitSpell: Boolean by mutableStateOf(true)

    var namePlayerSpell:String by  mutableStateOf("")

    var wrongSpell: Int by mutableIntStateOf(0)
    var correctSpell: Int by mutableIntStateOf(0)
    /**
     * A plain Int, not snapshot state, so writing it through the setter triggers no recomposition;
     * screens see a new value only when they recompose for another reason.
     */
    private var counterRedsSpell: Int = 0

    var isEasyOrHardSpell: String by mutableStateOf("")
    var isRandomOrNewSpell: String by mutableStateOf("")
    var isSpellEasy: String by mutableStateOf("")
    var isSpellHard: String by mutableStateOf("")
    var maps_countries_random_Spell: String by mutableStateOf("")
    var maps_countries_new_Spell: String by mutableStateOf("")
    var maps_countries_saved_Spell: String by mutableStateOf("")
    var isClickableAllLettersSpell:Boolean by mutableStateOf(true)
    var soundCorrectSpell: Boolean by mutableStateOf(false)
    var soundWrongSpell: Boolean by mutableStateOf(false)
    var seeAllLettersWhiteSpell: Boolean by mutableStateOf(false)

    fun getCounterRedsSpell():Int{
        return counterRedsSpell
    }

    fun setCounterRedsSpell(currentReds:Int){
        this.counterRedsSpell = currentReds
    }
}
