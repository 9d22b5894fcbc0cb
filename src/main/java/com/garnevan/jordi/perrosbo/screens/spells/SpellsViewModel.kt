/*
 * Sets the shared dog database file name from the device language, then copies and opens that file
 * on the view model's scope as soon as the view model is built.
 */
package com.garnevan.jordi.perrosbo.screens.spells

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

class SpellsViewModel(context: Context) : ViewModel() {

    /**
     * The application context is kept, so the coroutine holds no reference to the activity that
     * passed the context in.
     */
    private val appContext = context.applicationContext

    private var _copyDataBaseSpells = MutableLiveData<Unit>()
    val copyDataBaseSpells: LiveData<Unit> = _copyDataBaseSpells

    init {
        // This must run before the copy, because the copy reads the file name chosen here.
        idiomDBSpells()
        copyDatabaseSpells()
    }

    private fun idiomDBSpells(){
        // Only Spanish picks DB_DOGS_ES, and every other language gets DB_DOGS_ING.
        if (Locale.getDefault().language == "es") {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ES
        }else{
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ING
        }
    }

    private fun copyDatabaseSpells(){
        viewModelScope.launch {
            var databaseCopyHelperDogs: DatabaseCopyHelperDogs? = null
            // A failure is printed and dropped. The helper is closed either way, unless its
            // constructor threw and left it null.
            try {
                databaseCopyHelperDogs = DatabaseCopyHelperDogs(appContext, DBFiles.DB_DOGS_GOOD)
                databaseCopyHelperDogs.createDataBase()
                databaseCopyHelperDogs.openDataBase()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                databaseCopyHelperDogs?.close()
            }
        }
    }

    override fun onCleared() {
        viewModelScope.cancel()
        super.onCleared()
    }
}
