/*
 * Backs the six-names quiz screen. On creation it picks the Spanish or English dog database from
 * the device language, opens it, and loads a random list and a list ordered by second letter. A
 * third list loads once setSavedDogId supplies an id. A one-stream SoundPool plays the right,
 * wrong and game-over sounds. The language choice writes the shared DBFiles.DB_DOGS_GOOD, which
 * fetchDataSixNames reads, so init must keep that call order.
 */
package com.garnevan.jordi.perrosbo.screens.sixnames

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

/**
 * Holds the open database, the question lists and the saved dog id for the six-names screen, and
 * owns the sound pool, so both are freed in onCleared.
 */
class SixNamesScreenViewModel(context: Context, private val dogsDAO: DogsDAO) : ViewModel() {

    /**
     * The application context is kept, not the one passed in, so the ViewModel holds no activity.
     * It must stay above the sound loads, which use it during construction.
     */
    private val appContext = context.applicationContext
    private val _dogsDatabase = MutableLiveData<DogsDatabase>()
    val dogsDatabase: LiveData<DogsDatabase> = _dogsDatabase

    private val _questionListDogsRandom = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsRandom: LiveData<ArrayList<DogsModel>> = _questionListDogsRandom


    private val _questionListDogsNew = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsNew: LiveData<ArrayList<DogsModel>> = _questionListDogsNew

    private val _questionListDogsSaved = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsSaved: LiveData<ArrayList<DogsModel>> = _questionListDogsSaved

    /**
     * Null until setSavedDogId runs; onCleared sets it to 0, not null.
     */
    private val _savedDogId = MutableLiveData<Int?>()
    val savedDogId: LiveData<Int?> = _savedDogId

    /**
     * With one stream only one effect sounds at a time, so a new play can cut off one still
     * playing.
     */
    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    /**
     * load returns the ids that play uses. Loading runs in the background, so a play made right
     * after construction may be silent.
     */
    private val soundWrongId = soundPool.load(appContext, R.raw.enfado, 1)
    private val soundCorrectId = soundPool.load(appContext, R.raw.ladrar, 1)
    private val soundCymbalsId = soundPool.load(appContext, R.raw.platillos, 1)

    init{
        idiomDBSixNames()
        fetchDataSixNames()
    }

    fun playSoundEffect(isCorrect: Boolean) {
        val soundId = if (isCorrect) soundCorrectId else soundWrongId
        // Full left and right volume, priority 0, no loop, normal speed.
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f)
    }

    fun playGameOverSound() {
        soundPool.play(soundCymbalsId, 1f, 1f, 0, 0, 1f)
    }
    /**
     * Reloading runs every time, even with the same id, so the saved list is fetched again.
     */
    fun setSavedDogId(dogId: Int){
        _savedDogId.value = dogId
        reloadSavedQuestionsSixNames()
    }

    private fun reloadSavedQuestionsSixNames() {
        viewModelScope.launch {
            // Before fetchDataSixNames has set the database this does nothing, and an id set that
            // early loads no saved list until it is set again.
            _dogsDatabase.value?.let { database ->
                _savedDogId.value?.let { dogId ->
                    _questionListDogsSaved.value = dogsDAO.getSecondLetterSavedAscendantQuestionsDogs(database, dogId)
                }
            }
        }
    }

    private fun fetchDataSixNames(){
        viewModelScope.launch {
            // Opens whichever file idiomDBSixNames chose, e.g. a French device gets DB_DOGS_ING,
            // since only "es" selects the Spanish file.
            _dogsDatabase.value = DogsDatabase(appContext.applicationContext, DBFiles.DB_DOGS_GOOD)
            _dogsDatabase.value?.let {
                _questionListDogsRandom.value = dogsDAO.getRandomAllQuestionsDogs(it)
            }
            _dogsDatabase.value?.let {
                _questionListDogsNew.value = dogsDAO.getAllAscendantSecondLetterQuestionsDogs(it)
            }
        }
    }

    private fun idiomDBSixNames(){
        if (Locale.getDefault().language == "es") {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ES
        }else{
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ING
        }
    }

    override fun onCleared() {
        // A failing release is printed and skipped, so the database is still closed and the values
        // still reset.
        try {
            soundPool.release()
        }catch (e: Exception){
            e.printStackTrace()
        }
        _dogsDatabase.value?.close()
        // Lists become empty and the id 0, so a read after clearing finds no questions.
        _questionListDogsRandom.value = arrayListOf()
        _questionListDogsNew.value = arrayListOf()
        _questionListDogsSaved.value = arrayListOf()
        _savedDogId.value = 0
        super.onCleared()
    }
}
