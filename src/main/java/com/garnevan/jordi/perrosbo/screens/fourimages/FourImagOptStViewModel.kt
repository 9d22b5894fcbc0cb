/*
 * Keeps record texts, a saved-button visibility flag and three map strings as Compose state in a
 * ViewModel, so composables reading them recompose when they are assigned.
 */
package com.garnevan.jordi.perrosbo.screens.fourimages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class FourImagOptStViewModel: ViewModel() {
    var textTwoRandomFourImagOpt by mutableStateOf("Record: 0")
    var textTwoNewFourImagOpt by mutableStateOf("Record: 0")
    var isVisibleBtnSavedFourImagOpt by mutableStateOf(false)

    var mapsFourImagOptRandom by mutableStateOf("")
    var mapsFourImagOptNew by mutableStateOf("")
    var mapsFourImagOptSaved by mutableStateOf("")
}
