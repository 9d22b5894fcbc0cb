/*
 * Loads dog question lists from a database file chosen by device language and plays the quiz's
 * sound effects. On creation, init picks the file name first and then opens the database on
 * viewModelScope. That coroutine fills the random list and the second-letter ascending list.
 * Setting a saved dog id loads a third, saved list for that dog, once the database is open. A
 * one-stream SoundPool plays the effects, and onCleared releases the pool, closes the database and
 * resets the lists and the id.
 */
package com.garnevan.jordi.perrosbo.screens.spells

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.data.DogsDAO
import com.garnevan.jordi.perrosbo.data.DogsDatabase
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.utils.DBFiles
import java.util.Locale
import kotlinx.coroutines.launch

class SpellsScreenViewModel(context: Context, private val dogsDAO: DogsDAO) : ViewModel() {


    /**
     * Keeps the application context, not the caller's, because this object can outlive the screen
     * that created it.
     */
    private val appContext = context.applicationContext

    private val _dogsDatabase = MutableLiveData<DogsDatabase?>()
    val dogsDatabase: LiveData<DogsDatabase?> get() = _dogsDatabase

    private val _questionListDogsRandom = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsRandom: LiveData<ArrayList<DogsModel>> get() = _questionListDogsRandom

    private val _questionListDogsNew = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsNew: LiveData<ArrayList<DogsModel>> get() = _questionListDogsNew

    private val _questionListDogsSaved = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsSaved: LiveData<ArrayList<DogsModel>> get() = _questionListDogsSaved

    private val _savedDogId = MutableLiveData<Int>()
    val savedDogId: LiveData<Int> get() = _savedDogId


    /**
     * With one stream, a new play call can cut off a sound that is still playing.
     */
    private val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        ).build()

    /**
     * SoundPool loads these sounds in the background, so a play call made before loading ends may
     * give no sound.
     */
    private val soundWrongId: Int = soundPool.load(appContext, R.raw.enfado, 1)
    private val soundCorrectId: Int = soundPool.load(appContext, R.raw.ladrar, 1)
    private val soundCymbalsId: Int = soundPool.load(appContext, R.raw.platillos, 1)


    /**
     * The language step must run first, because fetchDataSpells builds the database from
     * DBFiles.DB_DOGS_GOOD.
     */
    init {
        idiomDBSpells()
        fetchDataSpells()

    }

    fun playSoundEffect(isCorrect: Boolean) {
        // Plays at full left and right volume, with priority 0, no loop and normal rate.
        soundPool.play(if (isCorrect) soundCorrectId else soundWrongId, 1.0f, 1.0f, 0, 0, 1.0f)
    }

    fun playGameOverSound() {
        soundPool.play(soundCymbalsId, 1.0f, 1.0f, 0, 0, 1.0f)
    }


    /**
     * Sets the id synchronously, then reloads; calling it again with another id replaces the saved
     * list.
     */
    fun setSavedDogId(dogId: Int) {
        _savedDogId.value = dogId
        reloadSavedQuestionsSpells()
    }

    private fun reloadSavedQuestionsSpells() {
        viewModelScope.launch {

            // Does nothing until fetchDataSpells has opened the database, so an id set earlier
            // loads no saved list.
            _dogsDatabase.value?.let {
                // Without an id, nothing loads and the saved list keeps its last value.
                _savedDogId.value?.let { dogId ->
                    _questionListDogsSaved.value =
                        dogsDAO.getSecondLetterSavedAscendantQuestionsDogs(it, dogId)
                }
            }
        }
    }

    private fun fetchDataSpells() {
        viewModelScope.launch {
            _dogsDatabase.value = DogsDatabase(
                appContext.applicationContext,
                DBFiles.DB_DOGS_GOOD
            )
            _dogsDatabase.value?.let {
                _questionListDogsRandom.value =
                    dogsDAO.getRandomAllQuestionsDogs(it)
                _questionListDogsNew.value =
                    dogsDAO.getAllAscendantSecondLetterQuestionsDogs(it)
            }
        }

    }

    private fun idiomDBSpells() {
        // Only the language code counts: "es" picks the Spanish file, and any other code, such as
        // "ca" or "en", picks the English one. This writes a shared DBFiles field that other
        // readers also see.
        DBFiles.DB_DOGS_GOOD = if (Locale.getDefault().language == "es") {
            DBFiles.DB_DOGS_ES
        } else {
            DBFiles.DB_DOGS_ING

        }
    }

    override fun onCleared() {
        try {
            soundPool.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The lists are then reset to empty and the id to 0, so any remaining observer sees empty
        // data.
        _dogsDatabase.value?.close()
        _questionListDogsRandom.value = ArrayList()
        _questionListDogsNew.value = ArrayList()
        _questionListDogsSaved.value = ArrayList()
        _savedDogId.value = 0
        super.onCleared()
    }
}
