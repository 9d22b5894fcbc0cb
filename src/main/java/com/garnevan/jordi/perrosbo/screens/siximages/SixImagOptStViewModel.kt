/*
 * Holds the six-image options screen state as Compose snapshot state, so composables reading these
 * properties recompose when DataSavedBtnSixImag assigns new values. Each public property forwards
 * get and set to a private mutableStateOf holder.
 */
package com.garnevan.jordi.perrosbo.screens.siximages

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class SixImagOptStViewModel: ViewModel() {

    /**
     * This text is shown until loading runs. The loader's empty-table text is "Record:  0/142  ",
     * which differs from this default.
     */
    private var textTwoRandomSixImagOptDelegate = mutableStateOf("Record: 0")
    var textTwoRandomSixImagOpt: String
        get() = textTwoRandomSixImagOptDelegate.value
        set(newValue) {
            textTwoRandomSixImagOptDelegate.value = newValue
        }

    private var textTwoNewSixImagOptDelegate = mutableStateOf("Record: 0")
    var textTwoNewSixImagOpt: String
        get() = textTwoNewSixImagOptDelegate.value
        set(newValue) {
            textTwoNewSixImagOptDelegate.value = newValue
        }

    /**
     * Hidden by default; loadVisibilityBtnSixImagSaved turns it on only when the saved-game
     * database has a row.
     */
    private var isVisibleBtnSavedSixImagOptDelegate = mutableStateOf(false)
    var isVisibleBtnSavedSixImagOpt: Boolean
        get() = isVisibleBtnSavedSixImagOptDelegate.value
        set(newValue) {
            isVisibleBtnSavedSixImagOptDelegate.value = newValue
        }

    private var mapsSixImagOptRandomDelegate = mutableStateOf("")
    var mapsSixImagOptRandom: String
        get() = mapsSixImagOptRandomDelegate.value
        set(newValue) {
            mapsSixImagOptRandomDelegate.value = newValue
        }

    private var mapsSixImagOptNewDelegate = mutableStateOf("")
    var mapsSixImagOptNew: String
        get() = mapsSixImagOptNewDelegate.value
        set(newValue) {
            mapsSixImagOptNewDelegate.value = newValue
        }

    private var mapsSixImagOptSavedDelegate = mutableStateOf("")
    var mapsSixImagOptSaved: String
        get() = mapsSixImagOptSavedDelegate.value
        set(newValue) {
            mapsSixImagOptSavedDelegate.value = newValue
        }
}
