/*
 * Answers every ViewModel request by calling creator, ignoring modelClass; the unchecked cast
 * assumes callers request type T.
 */
package com.garnevan.jordi.perrosbo.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GenericViewModelFactory<T : ViewModel>(private val creator: () -> T) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = creator() as VM

}
