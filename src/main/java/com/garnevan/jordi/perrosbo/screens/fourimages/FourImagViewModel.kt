/*
 * Prepares the quiz database for the four-image screen when the view model is created. It first
 * points DBFiles.DB_DOGS_GOOD at the Spanish or English file, based on the device language. It
 * then hands that name to DatabaseCopyHelperDogs to create and open the database once, and closes
 * it again.
 */
package com.garnevan.jordi.perrosbo.screens.fourimages

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnevan.jordi.perrosbo.data.DatabaseCopyHelperDogs
import com.garnevan.jordi.perrosbo.utils.DBFiles
import java.util.Locale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class FourImagViewModel(context: Context) : ViewModel() {
    private val appContext = context.applicationContext

    private var _copyDataBaseFourImag = MutableLiveData<Unit>()
    val copyDataBaseFourImag: LiveData<Unit> = _copyDataBaseFourImag

    init {
        idiomDBFourImag()
        copyDatabaseFourImag()
    }

    /** COPIA DE LA BASE DE DATOS **/
    private fun copyDatabaseFourImag() {
        viewModelScope.launch {
            // If the helper cannot be built, the coroutine ends without attempting the copy.
            val database = try {
                DatabaseCopyHelperDogs(appContext, DBFiles.DB_DOGS_GOOD)
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }

            try {
                database.createDataBase()
                database.openDataBase()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs whether or not create or open failed, so the helper is closed in every case
                // where it was built.
                database.close()
            }
        }
    }

    /** CAMBIO DE IDIOMA **/
    private fun idiomDBFourImag() {
        // Uses the same language rule as FourImagScreenViewModel, so both view models pick the
        // same file for a given locale.
        if (Locale.getDefault().language == "es") {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ES
        } else {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ING
        }
    }

    override fun onCleared() {
        viewModelScope.cancel()
        super.onCleared()
    }
}
