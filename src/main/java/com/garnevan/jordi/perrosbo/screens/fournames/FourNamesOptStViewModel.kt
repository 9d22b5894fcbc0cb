/*
 * Holds Compose state for the four-names options screen; DataSavedBtnFourNam fills the record
 * texts and the saved-button flag, and Compose redraws on each change.
 */
package com.garnevan.jordi.perrosbo.screens.fournames

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class FourNamesOptStViewModel : ViewModel() {

    /**
     * This placeholder shows until a loader replaces it.
     */
    var textTwoRandomFourNamesOpt by mutableStateOf("Record: 0")
    var textTwoNewFourNamesOpt by mutableStateOf("Record: 0")
    var isVisibleBtnSavedFourNamesOpt by mutableStateOf(false)
    var mapsFourNamesOptRandom by mutableStateOf("")
    var mapsFourNamesOptNew by mutableStateOf("")
    var mapsFourNamesOptSaved by mutableStateOf("")
}
