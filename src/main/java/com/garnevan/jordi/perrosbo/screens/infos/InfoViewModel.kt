package com.garnevan.jordi.perrosbo.screens.infos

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

/**
 * Only the application context is kept, so the ViewModel holds no Activity reference.
 */
class InfoViewModel(context: Context) : ViewModel() {

    //Context
    private val appContext = context.applicationContext

    //Copy DataBase Info
    private val _copyDataBaseInfos = MutableLiveData<Unit>()
    val copyDataBaseInfos: LiveData<Unit> = _copyDataBaseInfos

    /**
     * Order matters: idiomDBInfo sets DBFiles.DB_DOGS_GOOD, which copyDatabaseInfo then reads.
     */
    init {
        //Check the Language DataBase
        idiomDBInfo()

        //Copy DataBaseInfo
        copyDatabaseInfo()
    }

    //Idiom At the Startup
    private fun idiomDBInfo() {
        // Read once per ViewModel; any language other than "es" falls back to DB_DOGS_ING.
        val lang = Locale.getDefault().language
        //Check that Db The User Wants
        if (lang == "es")
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ES
        else
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ING

    }

    //Copying Our DataBase (Info) To the Phone and Create it
    private fun copyDatabaseInfo() {
        //OpenCorroutine
        viewModelScope.launch {
            //Create Databasehelper
            var myDatabaseHelper: DatabaseCopyHelperDogs? = null

            try {
                //Database Info Files
                myDatabaseHelper = DatabaseCopyHelperDogs(
                    appContext,
                    DBFiles.DB_DOGS_GOOD
                )

                //Create Database
                myDatabaseHelper.createDataBase()

                //Open Database
                myDatabaseHelper.openDataBase()

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs even when create or open throws; it is null if the constructor itself
                // failed.
                myDatabaseHelper?.close()
            }
        }
    }



    //Cancel Viewmodel
    override fun onCleared() {
        viewModelScope.cancel()
        super.onCleared()
    }
}
