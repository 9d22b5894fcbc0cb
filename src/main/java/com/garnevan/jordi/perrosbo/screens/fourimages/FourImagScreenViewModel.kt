/*
 * Backs the four-image dog quiz screen by holding the quiz database, its question lists, sound
 * effects and text-to-speech for the screen to observe and call. Setup in init runs in a fixed
 * order: it first picks the language database file, then opens it and loads the random and
 * ascending question lists, then starts text-to-speech. The saved-question list is loaded only
 * later, when the screen passes a dog id. All state lives in LiveData that the screen observes,
 * and onCleared stops speech, releases the sounds and closes the database.
 */
package com.garnevan.jordi.perrosbo.screens.fourimages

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

class FourImagScreenViewModel(
    context: Context,
    private val dogsDAO: DogsDAO
) : ViewModel() {
    /**
     * The application context is used for speech, sound loading and the database, so the view
     * model keeps no reference to a context that may be an Activity.
     */
    private val appContext = context.applicationContext

    /**
     * Other methods read the opened database through this value, so they run no queries until
     * fetchDataFourImage has set it.
     */
    private val _dogsDatabase = MutableLiveData<DogsDatabase>()
    val dogsDatabase: LiveData<DogsDatabase> = _dogsDatabase

    private val _questionListDogsRandom = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsRandom: LiveData<ArrayList<DogsModel>> = _questionListDogsRandom

    private val _questionListDogsNew = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsNew: LiveData<ArrayList<DogsModel>> = _questionListDogsNew

    private val _questionListDogsSaved = MutableLiveData<ArrayList<DogsModel>>()
    val questionListDogsSaved: LiveData<ArrayList<DogsModel>> = _questionListDogsSaved

    private val _savedDogId = MutableLiveData<Int>()
    val savedDogId: LiveData<Int> = _savedDogId

    /**
     * Starts as false and becomes true only in the success branch of the speech engine callback;
     * speakText does nothing while it is false.
     */
    private val _isTTSReady = MutableLiveData<Boolean>(false)
    val isTTSReady: LiveData<Boolean> = _isTTSReady

    private val _ttsError = MutableLiveData<String?>()
    val ttsError: LiveData<String?> = _ttsError

    private var tts: TextToSpeech? = null

    /**
     * With one stream, only one effect sounds at a time.
     */
    private val soundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build())
        .build()

    /**
     * load returns an id at once while decoding goes on, so a play call made right after
     * construction may be silent.
     */
    private val soundWrongId = soundPool.load(appContext, R.raw.enfado, 1)
    private val soundCorrectId = soundPool.load(appContext, R.raw.ladrar, 1)
    private val soundCymbalsId = soundPool.load(appContext, R.raw.platillos, 1)

    /**
     * idiomDBFourImage must run before fetchDataFourImage, because the fetch opens whatever file
     * DBFiles.DB_DOGS_GOOD names at that moment.
     */
    init {
        idiomDBFourImage()
        fetchDataFourImage()
        initializeTTS()
    }

    fun playSoundEffect(isCorrect: Boolean) {
        val soundId = if (isCorrect) {
            soundCorrectId
        } else {
            soundWrongId
        }
        // Plays at full left and right volume with priority 0, no loop (0) and normal rate (1f).
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f)
    }

    fun playGameOverSound() {
        soundPool.play(soundCymbalsId, 1f, 1f, 0, 0, 1f)
    }

    /**
     * Engine start is asynchronous, so readiness and errors are reported through the LiveData
     * fields from the callback. The catch covers only an exception thrown by the constructor
     * itself.
     */
    private fun initializeTTS() {
        try {
            tts = TextToSpeech(appContext) { status ->
                when (status) {
                    TextToSpeech.SUCCESS -> {
                        // The language is set before the ready flag turns on, so the first spoken
                        // text already uses it.
                        setupTTSLanguage()
                        _isTTSReady.value = true
                        _ttsError.value = null
                    }
                    TextToSpeech.ERROR -> {
                        _isTTSReady.value = false
                        _ttsError.value = "Error to initialize TextToSpeech"
                    }
                }
            }
        } catch (e: Exception) {
            _isTTSReady.value = false
            _ttsError.value = "Error: ${e.message}"
        }
    }

    /**
     * Picks the voice from the device locale. For example, es_ES or es_AR gives Spanish (Mexico),
     * while fr_FR gives English. If the engine lacks data for Spanish (Mexico) or does not support
     * it, it falls back to English.
     */
    private fun setupTTSLanguage() {
        tts?.let { textToSpeech ->
            val currentLocale = Locale.getDefault()
            val targetLocale = when {
                currentLocale.language == "es" -> Locale.Builder()
                    .setLanguage("es")
                    .setRegion("MX")
                    .build()
                else -> Locale.ENGLISH
            }

            val result = textToSpeech.setLanguage(targetLocale)

            when (result) {
                TextToSpeech.LANG_MISSING_DATA,
                TextToSpeech.LANG_NOT_SUPPORTED -> textToSpeech.setLanguage(Locale.ENGLISH)
            }

            // Speech rate 0.9 is a little slower than the engine's normal 1.0.
            textToSpeech.setSpeechRate(0.9f)
            textToSpeech.setPitch(1.0f)
        }
    }

    fun speakText(text: String) {
        // Blank text, or an engine that is not ready, is silently ignored. QUEUE_FLUSH drops any
        // utterance still playing or queued.
        if (_isTTSReady.value == true && text.isNotBlank()) {
            try {
                tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
            } catch (e: Exception) {
                _ttsError.value = "Error to play: ${e.message}"
            }
        }
    }

    fun stopSpeaking() {
        try {
            tts?.stop()
        } catch (e: Exception) {
            _ttsError.value = "Error to stop: ${e.message}"
        }
    }

    fun setSavedDogId(dogId: Int) {
        // The id must be stored before the reload, since the reload reads it back from this
        // LiveData.
        _savedDogId.value = dogId
        reloadSavedQuestionsFourImage()
    }

    /** CARGA DE PREGUNTAS **/
    private fun reloadSavedQuestionsFourImage() {
        viewModelScope.launch {
            // Does nothing if the database has not been opened yet or no dog id has been set.
            _dogsDatabase.value?.let { database ->
                _savedDogId.value?.let { dogId ->
                    _questionListDogsSaved.value = dogsDAO.getIDSavedAscendantQuestionsDogs(
                        database,
                        dogId
                    )
                }
            }
        }
    }

    private fun fetchDataFourImage() {
        viewModelScope.launch {
            _dogsDatabase.value = DogsDatabase(appContext.applicationContext, DBFiles.DB_DOGS_GOOD)
            _dogsDatabase.value?.let { database ->
                _questionListDogsRandom.value = dogsDAO.getRandomAllQuestionsDogs(database)
                // The two lists come from the same database, one in random order and one in
                // ascending id order.
                _questionListDogsNew.value = dogsDAO.getAllAscendantIDQuestionsDogs(database)
            }
        }
    }

    /** CAMBIO DE IDIOMA **/
    private fun idiomDBFourImage() {
        // Only the language code is checked, so every Spanish region selects the Spanish file.
        if (Locale.getDefault().language == "es") {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ES
        } else {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ING
        }
    }

    /** RELEASE RECURSOS **/
    override fun onCleared() {
        // Stops speech before shutting the engine down. Nulling the field makes later speakText or
        // stopSpeaking calls do nothing.
        try {
            tts?.stop()
            tts?.shutdown()
            tts = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A separate try lets the sounds be released even if stopping the speech engine threw.
        try {
            soundPool.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        _dogsDatabase.value?.close()
        _questionListDogsRandom.value = arrayListOf()
        _questionListDogsNew.value = arrayListOf()
        _questionListDogsSaved.value = arrayListOf()
        _savedDogId.value = 0
        super.onCleared()
    }
}
