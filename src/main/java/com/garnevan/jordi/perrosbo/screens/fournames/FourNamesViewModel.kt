/*
 * Prepares the four-names database before use. On construction it sets the language file name in
 * DBFiles, then a coroutine has DatabaseCopyHelperDogs create and open that file. The helper is
 * closed whether these steps succeed or throw.
 */
package com.garnevan.jordi.perrosbo.screens.fournames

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

class FourNamesViewModel (
    context: Context
) : ViewModel() {

    private val appContext = context.applicationContext

    private var _copyDataBaseFourNames = MutableLiveData<Unit>()
    val copyDataBaseFourNames: LiveData<Unit> get() = _copyDataBaseFourNames

    init {
        idiomDBFourNames()
        copyDatabaseFourNames()
    }

    private fun idiomDBFourNames() {
        val currentLanguage = Locale.getDefault().language
        DBFiles.DB_DOGS_GOOD = when (currentLanguage) {
            "es" -> DBFiles.DB_DOGS_ES
            else -> DBFiles.DB_DOGS_ING
        }
    }

    private fun copyDatabaseFourNames() {
        viewModelScope.launch {
            // Declared nullable outside the try, so the finally block closes it only if the
            // constructor succeeded.
            var dbDogs: DatabaseCopyHelperDogs? = null
            try {
                dbDogs = DatabaseCopyHelperDogs(appContext, DBFiles.DB_DOGS_GOOD)
                dbDogs.createDataBase()
                dbDogs.openDataBase()
            } catch (e: Exception) {
                // Failures are only printed, and the ViewModel exposes no error state.
                e.printStackTrace()
            } finally {
                dbDogs?.close()
            }
        }
    }

    override fun onCleared() {
        // Cancels a copy that is still running when the ViewModel is cleared.
        viewModelScope.cancel()
        super.onCleared()
    }
}
