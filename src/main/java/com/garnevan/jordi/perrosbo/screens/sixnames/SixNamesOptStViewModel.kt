/*
 * Holds Compose state for the six-names options screen: the record texts and the Saved button
 * flag, which DataSavedBtnSixNam fills in. Any change to them triggers recomposition.
 */
package com.garnevan.jordi.perrosbo.screens.sixnames

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class SixNamesOptStViewModel: ViewModel() {

    /**
     * Placeholder until loadAllSixNamOptData replaces it.
     */
    var textTwoRandomSixNamesOpt by mutableStateOf( "Record: 0" )
    var textTwoNewSixNamesOpt by mutableStateOf( "Record: 0" )
    var isVisibleBtnSavedSixNamesOpt by mutableStateOf(false)

    var mapsSixNamesOptRandom by mutableStateOf("")
    var mapsSixNamesOptNew by mutableStateOf("")
    var mapsSixNamesOptSaved by mutableStateOf("")
}
