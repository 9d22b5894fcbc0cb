/*
 * Picks a database file by device language, opens it in the view model's coroutine scope, and
 * publishes both the database and the rows the DAO reads from it as LiveData. The init block sets
 * the shared DBFiles.DB_DOGS_GOOD before the load reads it, so the two calls must stay in that
 * order. The database is closed when the view model is cleared.
 */
package com.garnevan.jordi.perrosbo.screens.infos

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garnevan.jordi.perrosbo.data.DogsDAO
import com.garnevan.jordi.perrosbo.data.DogsDatabase
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.utils.DBFiles

import java.util.Locale

import kotlinx.coroutines.launch

class InfoRecyclerViewModel(
    context: Context,
    private val infosDAO: DogsDAO,
) : ViewModel() {
    private val appContext = context.applicationContext

    private val _infosDatabase = MutableLiveData<DogsDatabase>()
    val infosDatabase: LiveData<DogsDatabase> = _infosDatabase

    private val _questionListInfos = MutableLiveData<ArrayList<DogsModel>>()
    val questionListInfos: LiveData<ArrayList<DogsModel>> = _questionListInfos


    init {
        idiomDBInfo()
        fetchDataInfo()
    }


    private fun fetchDataInfo() {
        viewModelScope.launch(){
            _infosDatabase.value = DogsDatabase(appContext.applicationContext, DBFiles.DB_DOGS_GOOD)
            _infosDatabase.value?.let {
                _questionListInfos.value = infosDAO.getAllAscendantIDQuestionsDogs(it)
            }
        }
    }

    private fun idiomDBInfo() {
        // Only the language code is compared, so es_ES and es_MX both pick DB_DOGS_ES and every
        // other language picks DB_DOGS_ING; this writes state that other code shares.
        if (Locale.getDefault().language == "es") {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ES
        } else {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ING
        }
    }


    override fun onCleared() {
        // If the load never set a database, the value is null and nothing is closed.
        _infosDatabase.value?.close()
        super.onCleared()
    }
}
