/*
 * Backs the four-names quiz screen. It picks the database file for the device language, opens it,
 * and publishes a random question list and a second-letter-ascending list as LiveData, plus a
 * saved list for the dog id the screen sets. Construction loads three sound effects into one
 * SoundPool, then makes the language choice before the fetch, because the fetch opens whatever
 * file DBFiles.DB_DOGS_GOOD names at that moment. The saved list needs both the opened database
 * and the saved id, so setSavedDogId reloads it. onCleared frees the sound pool and the database
 * and empties all three lists.
 */
package com.garnevan.jordi.perrosbo.screens.fournames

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

class FourNamesScreenViewModel (
    context: Context,
    private val dogsDAO: DogsDAO
) : ViewModel() {

    /**
     * Only the application context is kept, so the ViewModel never holds an activity that may be
     * destroyed first. It is used for loading sounds and opening the database.
     */
    private val appContext = context.applicationContext

    private val _dogsDatabase = MutableLiveData<DogsDatabase>()
    val dogsDatabase: LiveData<DogsDatabase> get() = _dogsDatabase

    private val _questionListDogsRandom = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsRandom: LiveData<ArrayList<DogsModel>> get() = _questionListDogsRandom

    private val _questionListDogsNew = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsNew: LiveData<ArrayList<DogsModel>> get() = _questionListDogsNew

    private val _questionListDogsSaved = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsSaved: LiveData<ArrayList<DogsModel>> get() = _questionListDogsSaved

    private val _savedDogId = MutableLiveData<Int>()
    val savedDogId: LiveData<Int> get() = _savedDogId

    // Soundpool para sonidos secundarios
    private val soundPool: SoundPool
    private val soundWrongId: Int
    private val soundCorrectId: Int
    private val soundGameOverId: Int

    init {
        // secundarios sound
        soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            .build()

        // Each load returns the id that play takes later. SoundPool decodes samples
        // asynchronously, so a play right after construction may stay silent.
        soundWrongId = soundPool.load(appContext, R.raw.enfado, 1)
        soundCorrectId = soundPool.load(appContext, R.raw.ladrar, 1)
        soundGameOverId = soundPool.load(appContext, R.raw.platillos, 1)

        // Must run before the fetch, since it sets the file name the fetch opens.
        idiomDBFourNames()
        fetchDataFourNames()
    }

    fun playSoundEffect(isCorrect: Boolean) {
        // Only one stream is allowed, so a new effect can cut off one that is still playing.
        val soundId = if (isCorrect) soundCorrectId else soundWrongId
        // The arguments are full left and right volume, priority 0, no loop and normal playback
        // rate.
        soundPool.play(
            soundId, 1.0f, 1.0f, 0, 0, 1.0f
        )
    }
    fun playGameOverSound() {
        soundPool.play(
            soundGameOverId, 1.0f, 1.0f, 0, 0, 1.0f
        )
    }


    /**
     * Every change of the saved dog id reloads the saved questions for it.
     */
    fun setSavedDogId(dogId: Int) {
        _savedDogId.value = dogId
        reloadSavedQuestions()
    }

    private fun reloadSavedQuestions() {
        viewModelScope.launch {
            // Does nothing until both the database and a saved dog id are set, so an id set
            // before the fetch finishes loads no saved list.
            _dogsDatabase.value?.let { database ->
                _savedDogId.value?.let { dogId ->
                    val questionsSaved =
                        dogsDAO.getSecondLetterSavedAscendantQuestionsDogs(database, dogId)
                    _questionListDogsSaved.value = questionsSaved
                }
            }
        }
    }

    private fun fetchDataFourNames() {
        viewModelScope.launch {
            // The database is stored in the LiveData first, so both queries below and later saved
            // reloads read the same instance.
            _dogsDatabase.value = DogsDatabase(
                appContext.applicationContext, DBFiles.DB_DOGS_GOOD
            )
            _dogsDatabase.value?.let { database ->
                _questionListDogsRandom.value = dogsDAO.getRandomAllQuestionsDogs(database)
                _questionListDogsNew.value = dogsDAO.getAllAscendantSecondLetterQuestionsDogs(
                    database
                )
            }
        }
    }

    private fun idiomDBFourNames() {
        // Only a Spanish default language ("es") selects DB_DOGS_ES. Any other, for example "fr",
        // falls back to DB_DOGS_ING.
        val currentLanguage = Locale.getDefault().language
        DBFiles.DB_DOGS_GOOD = when (currentLanguage) {
            "es" -> DBFiles.DB_DOGS_ES
            else -> DBFiles.DB_DOGS_ING
        }
    }

    override fun onCleared() {
        try {
            // The release is wrapped, so a failure here still lets the database close and the
            // state reset.
            soundPool.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Closes the database before the lists are reset to empty and the id to zero.
        _dogsDatabase.value?.close()
        _questionListDogsRandom.value = ArrayList()
        _questionListDogsNew.value = ArrayList()
        _questionListDogsSaved.value = ArrayList()
        _savedDogId.value = 0

        super.onCleared()
    }
}
