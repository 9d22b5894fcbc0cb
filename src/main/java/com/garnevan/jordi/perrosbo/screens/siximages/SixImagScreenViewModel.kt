package com.garnevan.jordi.perrosbo.screens.siximages

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.speech.tts.TextToSpeech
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
 * SixImagScreenViewModel
 *
 * This ViewModel manages the state and logic for the SixImagScreen of the quiz application.
 * It handles the retrieval of dog image data, the management of question lists, text-to-speech functionality,
 * and the playback of sound effects.
 *
 * Usage:
 * This ViewModel is used by the SixImagScreen to manage all the data and logic for the quiz game.
 *
 * Key Components:
 * - Provides LiveData for dog lists, saved dog id, and TTS status.
 * - Handles the retrieval of dog data from the database.
 * - Manages text-to-speech functionality for dog names.
 * - Plays sound effects for correct/incorrect answers and game over.
 *
 * @param context The context of the application.
 * @param dogsDAO The Data Access Object for the dogs database.
 */
class SixImagScreenViewModel(
    context: Context,
    private val dogsDAO: DogsDAO
) : ViewModel() {

    // Unique application context for this instance
    private val appContext = context.applicationContext

    /**
     * LiveData for the dogs database instance for this ViewModel.
     */
    private val _dogsDatabase = MutableLiveData<DogsDatabase>()
    val dogsDatabase: LiveData<DogsDatabase> = _dogsDatabase

    /**
     * LiveData
     * List of dogs for this ViewModel's type.
     */
    private val _questionListDogsRandom = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsRandom: LiveData<ArrayList<DogsModel>> = _questionListDogsRandom

    /**
     * LiveData
     * List of news dogs for this ViewModel's type.
     */
    private val _questionListDogsNew = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsNew: LiveData<ArrayList<DogsModel>> = _questionListDogsNew

    /**
     * LiveData
     * List of saved dogs for this ViewModel's type.
     */
    private val _questionListDogsSaved = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsSaved: LiveData<ArrayList<DogsModel>> = _questionListDogsSaved

    /**
     * LiveData
     * The dog id the saved game resumes from.
     */
    private val _savedDogId = MutableLiveData<Int>()
    val savedDogId: LiveData<Int> = _savedDogId

    /**
     * LiveData to represent the status of TextToSpeech initialization.
     */
    private val _isTTSReady = MutableLiveData(false)
    val isTTSReady: LiveData<Boolean> = _isTTSReady

    /**
     * LiveData
     * Represents any error that might occur during the initialization of text-to-speech
     */
    private val _ttsError = MutableLiveData<String?>()
    val ttsError: LiveData<String?> = _ttsError

    /**
     * TextToSpeech Engine
     */
    private var tts: TextToSpeech? = null

    /**
     * Sound initialization
     */
    // Initializes SoundPool to play sounds
    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(1) // Allows only one sound to play at a time
        .setAudioAttributes(
            // Use a channel for game sounds
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    // Pre-charge sounds and gets its IDs
    private val soundWrongId = soundPool.load(appContext, R.raw.enfado, 1)
    /**
     * load is asynchronous; playing before loading finishes makes play return 0 and produce no
     * sound.
     */
    private val soundCorrectId = soundPool.load(appContext, R.raw.ladrar, 1)
    private val soundCymbalsId = soundPool.load(appContext, R.raw.platillos, 1)

    /**
     * Initializes the ViewModel for this instance
     */
    init {
        // The order matters: DB_DOGS_GOOD must be set here before fetchDataSixImage reads it to
        // open the database, or the file from the previous language choice would be used.
        idiomDBSixImage()
        fetchDataSixImage()
        initializeTTSSixImage()
    }

    /**
     * Plays a sound effect based on whether the answer is correct or not.
     * @param isCorrect Boolean indicating whether the answer is correct.
     */
    fun playSoundEffect(isCorrect: Boolean) {
        val soundIdToPlay = if (isCorrect) soundCorrectId else soundWrongId
        // Full volume on both channels, priority 0, no loop, normal rate; with one stream allowed,
        // a new sound stops the one playing.
        soundPool.play(soundIdToPlay, 1f, 1f, 0, 0, 1f)
    }

    /**
     *  Plays a sound effect when its game over
     */
    fun playGameOverSound() {
        soundPool.play(soundCymbalsId, 1f, 1f, 0, 0, 1f)
    }

    /**
     * Initializes the TextToSpeech engine.
     */
    private fun initializeTTSSixImage() {
        try {
            // The listener fires later on the main thread, so isTTSReady stays false until then
            // and speakText silently ignores text spoken earlier.
            tts = TextToSpeech(appContext) { status ->
                when (status) {
                    TextToSpeech.ERROR -> {
                        _isTTSReady.value = false
                        _ttsError.value = "Error to initialize TextToSpeech"
                    }
                    TextToSpeech.SUCCESS -> {
                        setupTTSLanguage()
                        _isTTSReady.value = true
                        _ttsError.value = null
                    }
                }
            }
        } catch (e: Exception) {
            _isTTSReady.value = false
            _ttsError.value = "Error: ${e.message}"
        }
    }

    /**
     * Sets up the language for the TextToSpeech engine.
     */
    private fun setupTTSLanguage() {
        tts?.let { textToSpeech ->
            // Spanish (Mexico) for Spanish devices, English otherwise
            val result = textToSpeech.setLanguage(
                if (Locale.getDefault().language == "es") {
                    // Spanish voices use the Mexico region; any other device language gets
                    // English, matching the database choice in idiomDBSixImage.
                    Locale.Builder().setLanguage("es").setRegion("MX").build()
                } else {
                    Locale.ENGLISH
                }
            )

            when (result) {
                // setLanguage reports failure through its return value instead of throwing, so the
                // English fallback has to be chosen here explicitly.
                TextToSpeech.LANG_MISSING_DATA,
                TextToSpeech.LANG_NOT_SUPPORTED -> {
                    // If the language is not supported, set to English
                    textToSpeech.language = Locale.ENGLISH
                }
            }

            // Speech rate and pitch settings
            textToSpeech.setSpeechRate(0.9f)
            textToSpeech.setPitch(1f)
        }
    }

    /**
     * Uses text-to-speech engine to speak the given text.
     * @param text The text to be spoken.
     */
    fun speakText(text: String) {
        // Blank text and calls made before initialization succeeds are dropped without setting
        // ttsError.
        if (_isTTSReady.value == true && text.isNotBlank()) {
            try {
                tts?.speak(
                    text,
                    TextToSpeech.QUEUE_FLUSH,
                    null,
                    null
                )
            } catch (e: Exception) {
                _ttsError.value = "Error to play: ${e.message}"
            }
        }
    }

    /**
     * Stops the current text-to-speech playback.
     */
    fun stopSpeaking() {
        try {
            tts?.stop()
        } catch (e: Exception) {
            _ttsError.value = "Error to stop: ${e.message}"
        }
    }

    /**
     * Sets the dog id the saved game resumes from.
     * @param dogId The saved dog id.
     */
    fun setSavedDogId(dogId: Int) {
        _savedDogId.value = dogId
        reloadSavedQuestionsSixImage()
    }

    /**
     * Reloads the saved questions list for this ViewModel instance.
     */
    private fun reloadSavedQuestionsSixImage() {
        viewModelScope.launch {
            val database = _dogsDatabase.value
            val dogId = _savedDogId.value
            if (database != null && dogId != null) {
                // Only runs once both the database and a saved dog id exist; an id set before
                // fetchDataSixImage finishes leaves the saved list unchanged until the next call.
                _questionListDogsSaved.value = dogsDAO.getIDSavedAscendantQuestionsDogs(
                    database,
                    dogId
                )
            }
        }
    }

    /**
     * Fetches the data for this ViewModel instance.
     */
    private fun fetchDataSixImage() {
        viewModelScope.launch {
            // The database is created on the main thread inside this coroutine; both question
            // lists read from it, so they stay unset until this assignment completes.
            _dogsDatabase.value = DogsDatabase(
                appContext.applicationContext,
                DBFiles.DB_DOGS_GOOD
            )
            _dogsDatabase.value?.let { database ->
                _questionListDogsRandom.value =
                    dogsDAO.getRandomAllQuestionsDogs(database)
                _questionListDogsNew.value =
                    dogsDAO.getAllAscendantIDQuestionsDogs(database)
            }
        }
    }

    /**
     * Determines the language of the database based on the locale aka (Gets Device Language)
     */
    private fun idiomDBSixImage() {
        DBFiles.DB_DOGS_GOOD = if (Locale.getDefault().language == "es") {
            DBFiles.DB_DOGS_ES
        } else {
            DBFiles.DB_DOGS_ING
        }
    }

    /**
     * Cleans up resources when the ViewModel is cleared.
     *
     * This function is called when the ViewModel is no longer needed.
     * It cleans up resources associated with the ViewModel.
     * It stops and shuts down the TextToSpeech engine, releases the SoundPool,
     * closes the DogsDatabase and resets the LiveData.
     */
    override fun onCleared() {
        // Clean text to speech engine
        try {
            // stop comes before shutdown so speech is cut off before the engine is released; tts
            // is nulled so later calls become no-ops.
            tts?.let {
                it.stop()
                it.shutdown()
            }
            tts = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Clean sound engine
        try {
            // After release, play calls on this pool do nothing, so sound calls must not arrive
            // after clearing.
            soundPool.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Closed after the coroutine scope is cancelled, so no running query keeps using it.
        _dogsDatabase.value?.close()

        // Clean all LiveData
        _questionListDogsRandom.value = ArrayList()
        _questionListDogsNew.value = ArrayList()
        _questionListDogsSaved.value = ArrayList()
        _savedDogId.value = 0

        super.onCleared()
    }
}
