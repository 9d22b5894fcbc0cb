/*
 * Holds Compose-observable state for a spells options view. DataSavedBtnSpells fills in the record
 * texts and the saved-button flag, so composables that read them recompose when they change.
 */
package com.garnevan.jordi.perrosbo.screens.spells

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class SpellsOptStViewModel: ViewModel() {

    /**
     * These defaults show until a load overwrites them.
     */
    var textTwoRandomSpellsOpt by mutableStateOf("Record: 0")
    var textTwoNewSpellsOpt by mutableStateOf("Record: 0")
    var isVisibleBtnSavedSpellsOpt by mutableStateOf(false)

    var mapsSpellsOptRandom by mutableStateOf("")
    var mapsSpellsOptNew by mutableStateOf("")
    var mapsSpellsOptSaved by mutableStateOf("")
}
