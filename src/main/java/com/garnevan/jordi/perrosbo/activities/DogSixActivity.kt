/*
 * Runs a dog-breed picture quiz: each question shows a breed name, and the player taps the
 * matching picture among six buttons. checkSaved reads the intent extras to pick resumed, random
 * or named-player mode, selects the language database and loads an ordered question list.
 * loadQuestion fills the six buttons from the current dog plus five options from the DAO.
 * answerControl scores a tap, colours the buttons, records the score and locks the buttons until
 * the next arrow loads another question. Whether the first picture button is clickable serves as
 * the shared "not yet answered" flag for the next arrow and the save button. Once correct plus
 * wrong reaches totalDogs, the arrow plays the ending instead.
 */
package com.garnevan.jordi.perrosbo.activities

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.data.DogsDAO
import com.garnevan.jordi.perrosbo.data.DogsDatabase
import com.garnevan.jordi.perrosbo.databinding.ActivityDogSixBinding
import com.garnevan.jordi.perrosbo.extensions.baseOfDataRandomSix
import com.garnevan.jordi.perrosbo.extensions.baseOfDataSix
import com.garnevan.jordi.perrosbo.extensions.dataBase2Six
import com.garnevan.jordi.perrosbo.extensions.passDialog
import com.garnevan.jordi.perrosbo.extensions.toast
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.utils.Confetti
import com.garnevan.jordi.perrosbo.utils.DBFiles
import java.util.HashSet
import java.util.Locale
import kotlin.properties.Delegates
import nl.dionsegijn.konfetti.xml.KonfettiView

@Suppress("DEPRECATION")
class DogSixActivity : AppCompatActivity() {
    private lateinit var bi: ActivityDogSixBinding
    /**
     * Ordered questions for this session, indexed by question; it stays null when no mode flag is
     * set, so loadQuestion fails into its catch.
     */
    private var questionsList: ArrayList<DogsModel>? = null
    /**
     * The five extra options for the current question, replaced on every loadQuestion.
     */
    private var wrongOptionsList: ArrayList<DogsModel>? = null
    /**
     * Collects the correct dog and the five others, and the buttons follow this set's iteration
     * order, which is not necessarily insertion order. If two entries are equal, the set holds
     * fewer than six, options[5] throws and loadQuestion falls into its catch.
     */
    private var mixOptions = HashSet<DogsModel>()
    /**
     * A list copy of mixOptions so the six buttons can be filled by index 0 to 5.
     */
    private var options = ArrayList<DogsModel>()
    private var counterHits = 0
    private var counterMistakes = 0
    /**
     * Index of the next entry in questionsList; it restarts at 0 on resume because the resumed
     * list already begins at the saved dog.
     */
    private var question = 0
    /**
     * Replaced by playMediaPlayer for each clip; the first instance exists only so later release
     * calls always have a player to free.
     */
    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var sp: SoundPool
    private lateinit var confettiDogs: KonfettiView
    private var idiom: String = Locale.getDefault().language
    /**
     * The dog of the current question; the answer listeners read it at click time, so they always
     * compare against the question on screen.
     */
    private lateinit var correctDog: DogsModel
    /**
     * correct and wrong count answers including those restored on resume; their sum is the number
     * answered, which is compared with totalDogs.
     */
    private var correct = 0
    private var wrong = 0
    private lateinit var saved: String
    private var savedBoolean by Delegates.notNull<Boolean>()
    /**
     * A missing extra becomes the text "null" here, because a null String? turns into "null"
     * through toString().
     */
    private lateinit var namePlayer: String
    private lateinit var namePlayerPref: String
    private var namePlayerBoolean by Delegates.notNull<Boolean>()

    private lateinit var rand: String
    private var randBoolean by Delegates.notNull<Boolean>()

    /**
     * The player and SoundPool are built before checkSaved, because checkSaved loads the first
     * question, which may already speak the breed name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bi = ActivityDogSixBinding.inflate(layoutInflater)
        setContentView(bi.root)
        mediaPlayer = MediaPlayer.create(this, R.raw.affenpinscher)
        // Only one stream, so a new effect may stop the one still playing.
        sp = SoundPool.Builder().setMaxStreams(1).build()
        // The hardware volume keys then adjust the music stream used by these sounds.
        volumeControlStream = AudioManager.STREAM_MUSIC
        confettiDogs = findViewById(R.id.ConfettiSixDogsRandom)
        // SoundPool.load returns an id at once while loading goes on in the background; playing is
        // done later with this id.
        soundCymbals = sp.load(this, R.raw.platillos, 1)
        initSounds()
        checkSaved()

        // Each button compares its hidden label, the option's dog_image, with the current dog's
        // dog_image.
        bi.btnASixDogsRandom.setOnClickListener { answerControl(bi.txtBtnASixDogsRandom, correctDog.dog_image) }
        bi.btnBSixDogsRandom.setOnClickListener { answerControl(bi.txtBtnBSixDogsRandom, correctDog.dog_image) }
        bi.btnCSixDogsRandom.setOnClickListener { answerControl(bi.txtBtnCSixDogsRandom, correctDog.dog_image) }
        bi.btnDSixDogsRandom.setOnClickListener { answerControl(bi.txtBtnDSixDogsRandom, correctDog.dog_image) }
        bi.btnESixDogsRandom.setOnClickListener { answerControl(bi.txtBtnESixDogsRandom, correctDog.dog_image) }
        bi.btnFSixDogsRandom.setOnClickListener { answerControl(bi.txtBtnFSixDogsRandom, correctDog.dog_image) }
        // The flag only gates future playback; a clip already playing is not stopped.
        bi.imgSoundPlaySixDogs.setOnClickListener {
            if (sound) {
                sound = false
                bi.imgSoundPlaySixDogs.setBackgroundResource(R.drawable.ic_baseline_volume_off_blanco)
            } else {
                sound = true
                bi.imgSoundPlaySixDogs.setBackgroundResource(R.drawable.ic_baseline_volume_up_blanco)
            }
        }

        bi.txtViewSixDogsRandom.setOnClickListener {
            speechNameOfDogs()
        }


        // A clickable first button means the current question is still unanswered, so the player
        // is asked to choose first.
        bi.imgNextSixDogsRandom.setOnClickListener {
            if (bi.btnASixDogsRandom.isClickable) {
                Toast.makeText(this, getString(R.string.selecciona_opcion), Toast.LENGTH_SHORT).show()
            } else {
                // With totalDogs 142, after 141 answers the sum is 141 and another question loads;
                // after the 142nd it equals 142 and the ending runs.
                if (correct + wrong < totalDogs) {
                    loadQuestion()
                    enabledImageCard(true)
                    putButtonsNormalAgain()
                } else if (correct + wrong == totalDogs) {
                    //AQUI va el fin
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The confetti starts one second later, without holding the main thread.
                        Confetti.confettiStart(confettiDogs)
                        if (sound) {
                            sp.play(soundCymbals, 1f, 1f, 0, 0, 1f)
                        }
                        Handler(Looper.getMainLooper()).postDelayed({
                            // The final dialog appears 1.2 s after the confetti and cymbals
                            // sound start.
                            passDialog(correct)
                        }, 1200)
                    }, 1_000)
                    // Runs at once, before either delayed step, so taps during the delay do
                    // nothing.
                    allButtonsOff()
                }
            }
        }
        // Back always returns to OptSixDogActivity with a slide-in from the left, then this screen
        // finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent = Intent(this@DogSixActivity, OptSixDogActivity::class.java)
                val optionsCompat: ActivityOptions = ActivityOptions.makeCustomAnimation(
                    applicationContext, R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                startActivity(intent, optionsCompat.toBundle())
                finishAfterTransition()
            }
        })
    }

    // The voice clip and the sounds are freed with the screen, so nothing plays after it is gone.
    override fun onDestroy() {
        mediaPlayer.release()
        sp.release()
        super.onDestroy()
    }

    /**
     * Restores clickability and the neutral background after an answer; isEnabled is handled
     * separately by enabledImageCard.
     */
    private fun putButtonsNormalAgain() {
        bi.btnASixDogsRandom.isClickable = true
        bi.btnBSixDogsRandom.isClickable = true
        bi.btnCSixDogsRandom.isClickable = true
        bi.btnDSixDogsRandom.isClickable = true
        bi.btnESixDogsRandom.isClickable = true
        bi.btnFSixDogsRandom.isClickable = true
        bi.txtBtnASixDogsRandom.setBackgroundResource(R.drawable.a_btn_blue)
        bi.txtBtnBSixDogsRandom.setBackgroundResource(R.drawable.a_btn_blue)
        bi.txtBtnCSixDogsRandom.setBackgroundResource(R.drawable.a_btn_blue)
        bi.txtBtnDSixDogsRandom.setBackgroundResource(R.drawable.a_btn_blue)
        bi.txtBtnESixDogsRandom.setBackgroundResource(R.drawable.a_btn_blue)
        bi.txtBtnFSixDogsRandom.setBackgroundResource(R.drawable.a_btn_blue)
    }

    /**
     * Uses isEnabled rather than isClickable, so no tap is handled at all once the game is over.
     */
    private fun allButtonsOff() {
        bi.btnASixDogsRandom.isEnabled = false
        bi.btnBSixDogsRandom.isEnabled = false
        bi.btnCSixDogsRandom.isEnabled = false
        bi.btnDSixDogsRandom.isEnabled = false
        bi.btnESixDogsRandom.isEnabled = false
        bi.btnFSixDogsRandom.isEnabled = false
        // The next arrow too, so the end of the game is shown only once.
        bi.imgNextSixDogsRandom.isEnabled = false
    }

    /**
     * Id of the dog to resume from, read from the saved preferences.
     */
    private var correctId by Delegates.notNull<Int>()

    /**
     * Modes are checked in a fixed priority: saved game, then random, then named player; if no
     * flag is set, only an error toast appears and no question loads.
     */
    private fun checkSaved() {

        //UN JUGADOR
        namePlayer = (intent.getStringExtra("jugadorASIXa") as String?).toString()
        namePlayerBoolean = intent.getBooleanExtra("jugador1ASIXa", false)

        //UN JUGADOR GUARDADO
        saved = (intent.getStringExtra("guardadoASIXa") as String?).toString()
        savedBoolean = intent.getBooleanExtra("guardado1ASIXa", false)

        //JUGADOR RANDOM
        rand = (intent.getStringExtra("randomASIXa") as String?).toString()
        randBoolean = intent.getBooleanExtra("random1ASIXa", false)
        //RECOGEMOS TODOS LOS VALORES


        if (savedBoolean) {
            buttonSaveToolbar()
            textGoneOrNot(View.VISIBLE)
            // The same preference file and keys that dataSaved writes.
            val prefs = getSharedPreferences("datosASIXa", Context.MODE_PRIVATE)
            correctId = prefs.getInt("dogidASIXa", 0)
            namePlayerPref = prefs.getString("nameASIXa", "").toString()
            bi.tvNameRandomSixDogs.text = namePlayerPref
            counterHitsPref = prefs.getInt("hitsASIXa", 0)
            // correct and counterHitsPref start from the same saved value so the two stay equal as
            // answers add to both.
            correct = counterHitsPref
            bi.tvHitsSixDogsRandom.text = correct.toString()
            counterErrorsPref = prefs.getInt("mistakesASIXa", 0)
            wrong = counterErrorsPref
            bi.tvErrorsSixDogsRandom.text = wrong.toString()
            // Shown only until loadQuestion below overwrites the question number.
            counterCorrectPlusWrong = prefs.getInt("correctPlusWrongSIXa", 0)
            bi.tvNumberQuestionsSixDogsRandom.text = counterCorrectPlusWrong.toString()

            counterHits = counterHitsPref
            counterMistakes = counterErrorsPref
            namePlayer = namePlayerPref
            // The language must be chosen first, because DB_DOGS_GOOD decides which file
            // DogsDatabase opens.
            idiomDB()
            dogDatabase = DogsDatabase(this, DBFiles.DB_DOGS_GOOD)
            val dao = DogsDAO()
            // An ascending list starting at the saved dog id, so the quiz continues where it was
            // saved.
            questionsList = dao.getIDSavedAscendantQuestionsDogs(dogDatabase!!, correctId)
            loadQuestion()
        } else if (randBoolean) {
            // Random mode gets no save button; its score is recorded under the name in rand.
            textGoneOrNot(View.VISIBLE)
            bi.tvNameRandomSixDogs.text = rand
            idiomDB()
            dogDatabase = DogsDatabase(this, DBFiles.DB_DOGS_GOOD)
            val dao = DogsDAO()
            questionsList = dao.getRandomAllQuestionsDogs(dogDatabase!!)
            loadQuestion()

        } else if (namePlayerBoolean) {
            buttonSaveToolbar()
            textGoneOrNot(View.VISIBLE)
            bi.tvNameRandomSixDogs.text = namePlayer
            idiomDB()
            dogDatabase = DogsDatabase(this, DBFiles.DB_DOGS_GOOD)
            val dao = DogsDAO()
            // A fresh named game takes every question in ascending id order.
            questionsList = dao.getAllAscendantIDQuestionsDogs(dogDatabase!!)
            loadQuestion()
        } else {
            toast(R.string.errores)
        }
    }

    /**
     * Saving is allowed only before the current question is answered, so the stored dog id is
     * always the question still open.
     */
    private fun buttonSaveToolbar() {
        bi.imgSavePlaySixDogs.visibility = View.VISIBLE
        bi.imgSavePlaySixDogs.setOnClickListener {
            if (bi.btnASixDogsRandom.isClickable) {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(R.string.seguro_que_quiere_guardar_salir)
                builder.setPositiveButton(R.string.si) { _, _ ->
                    dataSaved()
                    dataBase2Six(correct, namePlayer)
                    onBackPressedDispatcher.onBackPressed()
                }
                builder.setNegativeButton(R.string.no) { _, _ ->
                    //nothing
                }
                val dialog = builder.create()
                dialog.show()
            } else {
                Toast.makeText(this, getString(R.string.apretar_boton_flecha_y_guardar), Toast.LENGTH_LONG).show()
            }
        }
    }

    private var dogDatabase: DogsDatabase? = null
    /**
     * A hit raises correct and counterHitsPref; a miss raises wrong and counterErrorsPref, and
     * also marks the right picture so the player sees it.
     */
    private fun answerControl(textViewCard: TextView, correctAnswer: String) {
        val hitImage = textViewCard.text.toString() == correctAnswer
        if (hitImage) {
            correct++
            textViewCard.setBackgroundResource(R.drawable.a_btn_hit_flags)
            if (sound) {
                sp.play(soundHit, 1f, 1f, 0, 0, 1f)
            }
            counterHitsPref++
            bi.tvHitsSixDogsRandom.text = counterHitsPref.toString()
        } else {
            wrong++
            textViewCard.setBackgroundResource(R.drawable.a_btn_error_flags)
            // Each label is checked in turn, because the correct dog may sit on any of the six
            // buttons.
            if (bi.txtBtnASixDogsRandom.text.toString() == correctAnswer) {
                bi.txtBtnASixDogsRandom.setBackgroundResource(R.drawable.a_btn_hit_flags)
            }
            if (bi.txtBtnBSixDogsRandom.text.toString() == correctAnswer) {
                bi.txtBtnBSixDogsRandom.setBackgroundResource(R.drawable.a_btn_hit_flags)
            }
            if (bi.txtBtnCSixDogsRandom.text.toString() == correctAnswer) {
                bi.txtBtnCSixDogsRandom.setBackgroundResource(R.drawable.a_btn_hit_flags)
            }
            if (bi.txtBtnDSixDogsRandom.text.toString() == correctAnswer) {
                bi.txtBtnDSixDogsRandom.setBackgroundResource(R.drawable.a_btn_hit_flags)
            }
            if (bi.txtBtnESixDogsRandom.text.toString() == correctAnswer) {
                bi.txtBtnESixDogsRandom.setBackgroundResource(R.drawable.a_btn_hit_flags)
            }
            if (bi.txtBtnFSixDogsRandom.text.toString() == correctAnswer) {
                bi.txtBtnFSixDogsRandom.setBackgroundResource(R.drawable.a_btn_hit_flags)
            }
            if (sound) {
                sp.play(soundMistake, 1f, 1f, 0, 0, 1f)
            }
            counterErrorsPref++
            bi.tvErrorsSixDogsRandom.text = counterErrorsPref.toString()
        }
        // Random games are recorded under rand, the other modes under namePlayer, which is the
        // saved name when resuming.
        if (randBoolean) {
            baseOfDataRandomSix(correct, rand)
        } else {
            baseOfDataSix(correct, namePlayer)
        }
        // Locking the buttons marks the question as answered for the next arrow and the save
        // button.
        bi.btnASixDogsRandom.isClickable = false
        bi.btnBSixDogsRandom.isClickable = false
        bi.btnCSixDogsRandom.isClickable = false
        bi.btnDSixDogsRandom.isClickable = false
        bi.btnESixDogsRandom.isClickable = false
        bi.btnFSixDogsRandom.isClickable = false
        bi.tvHitsSixDogsRandom.text = correct.toString()
        bi.tvErrorsSixDogsRandom.text = wrong.toString()
    }

//FUNCIONES NORMALES

    private var soundHit by Delegates.notNull<Int>()
    /**
     * Both effect ids are assigned in initSounds; reading one before that throws, because the
     * delegate has no value yet.
     */
    private var soundMistake by Delegates.notNull<Int>()
    private var soundCymbals = 0

    /**
     * Called after sp is built in onCreate, since the ids come from that pool.
     */
    private fun initSounds() {
        soundHit = sp.load(this, R.raw.ladrar, 1)
        soundMistake = sp.load(this, R.raw.enfado, 1)
    }


    /**
     * dog_id is converted through its text form to an Int for storage.
     */
    private fun dataSaved() {
        val idGuardadoInt = correctDog.dog_id.toString().toInt()
        val prefs = getSharedPreferences("datosASIXa", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putInt("dogidASIXa", idGuardadoInt)
        editor.putString("nameASIXa", bi.tvNameRandomSixDogs.text.toString())
        editor.putInt("hitsASIXa", counterHitsPref)
        editor.putInt("mistakesASIXa", counterErrorsPref)
        // Stores the number of the open question, for example 4 hits and 3 misses give 8.
        editor.putInt("correctPlusWrongSIXa", correct + wrong + 1)
        // commit writes synchronously, so the data is stored before finish closes the screen.
        editor.commit()
        finish()
    }

    /**
     * Replays a clip picked by device language. spanishClip is used for Spanish and otherClip for anything
     * else. The old player is stopped and released before it is replaced, so only one instance
     * holds audio resources.
     */
    private fun playMediaPlayer(spanishClip: Int, otherClip: Int) {
        // The language is read again on each call, so a change made while the screen is open picks
        // the matching clip.
        idiom = Locale.getDefault().language
        if (sound) {
            try {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.stop()
                }
                // Releasing before replacing keeps a single player holding audio; any failure in
                // this sequence is printed and the quiz goes on without the clip.
                mediaPlayer.release()
                if (idiom == "es") {
                    mediaPlayer = MediaPlayer.create(this, spanishClip)
                    mediaPlayer.start()
                } else {
                    mediaPlayer = MediaPlayer.create(this, otherClip)
                    mediaPlayer.start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * counterCorrectPlusWrong is used only to display the saved question number on resume; the two
     * Pref counters are what dataSaved stores.
     */
    private var counterCorrectPlusWrong = 0
    private var counterHitsPref = 0
    private var counterErrorsPref = 0

    /**
     * Sets the shared DBFiles.DB_DOGS_GOOD, which is global state: "es" selects DB_DOGS_ES and
     * every other language selects DB_DOGS_ING.
     */
    private fun idiomDB() {
        idiom = Locale.getDefault().language
        if (idiom == "es") {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ES
        } else {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ING
        }
    }

    /**
     * Number of answers after which the next arrow plays the ending instead of loading a question.
     */
    private var totalDogs: Int = 142

    /**
     * Any exception here, such as a null list, reading past the end of it or too few options,
     * lands in the catch. There the picture buttons are disabled and a snackbar offers this app's
     * settings page.
     */
    private fun loadQuestion() {
        try {
            correctDog = questionsList!![question]
            question++
            bi.txtViewSixDogsRandom.text = correctDog.dog_name
            // The shown number is the count answered plus one; after 3 answers the format string
            // receives "4".
            bi.tvNumberQuestionsSixDogsRandom.text = getString(R.string._142, (correct + wrong + 1).toString())
            val dao = DogsDAO()
            wrongOptionsList = dao.getRandomFiveOptionsDogs(dogDatabase!!, correctDog.dog_id)
            mixOptions.clear()
            mixOptions.add(correctDog)
            mixOptions.add(wrongOptionsList!![0])
            mixOptions.add(wrongOptionsList!![1])
            mixOptions.add(wrongOptionsList!![2])
            mixOptions.add(wrongOptionsList!![3])
            mixOptions.add(wrongOptionsList!![4])
            options.clear()
            // The copy is needed because a HashSet cannot be read by index.
            for (q in mixOptions) {
                options.add(q)
            }
            // These labels hold the dog_image names that answerControl compares against.
            bi.txtBtnASixDogsRandom.text = options[0].dog_image
            bi.txtBtnBSixDogsRandom.text = options[1].dog_image
            bi.txtBtnCSixDogsRandom.text = options[2].dog_image
            bi.txtBtnDSixDogsRandom.text = options[3].dog_image
            bi.txtBtnESixDogsRandom.text = options[4].dog_image
            bi.txtBtnFSixDogsRandom.text = options[5].dog_image
            //NOMBRES PREPARADOS
            bi.btnASixDogsRandom.setImageResource(resources.getIdentifier(options[0].dog_image, "drawable", packageName))
            // Each picture is found as a drawable named after dog_image; getIdentifier returns 0
            // when no such drawable exists.
            bi.btnBSixDogsRandom.setImageResource(resources.getIdentifier(options[1].dog_image, "drawable", packageName))
            bi.btnCSixDogsRandom.setImageResource(resources.getIdentifier(options[2].dog_image, "drawable", packageName))
            bi.btnDSixDogsRandom.setImageResource(resources.getIdentifier(options[3].dog_image, "drawable", packageName))
            bi.btnESixDogsRandom.setImageResource(resources.getIdentifier(options[4].dog_image, "drawable", packageName))
            bi.btnFSixDogsRandom.setImageResource(resources.getIdentifier(options[5].dog_image, "drawable", packageName))
            // With sound on, each new question speaks its breed name automatically.
            if (sound) {
                speechNameOfDogs()
            }
        } catch (e: Exception) {
            enabledImageCard(false)
            Snackbar.make(
                findViewById(R.id.linearSixDogs),
                getString(R.string.idioma_cambiado), Snackbar.LENGTH_LONG
            )
                .setAction(getString(R.string.ajustes)) {
                    // Opens the system details page for this app's package.
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }.show()
        }
    }

    /**
     * Shows or hides all six labels together with their containers; every mode in checkSaved
     * passes VISIBLE.
     */
    private fun textGoneOrNot(visible: Int) {
        bi.txtBtnASixDogsRandom.visibility = visible
        bi.txtBtnBSixDogsRandom.visibility = visible
        bi.txtBtnCSixDogsRandom.visibility = visible
        bi.txtBtnDSixDogsRandom.visibility = visible
        bi.txtBtnESixDogsRandom.visibility = visible
        bi.txtBtnFSixDogsRandom.visibility = visible
        bi.constBtnASixDogsRandom.visibility = visible
        bi.constBtnBSixDogsRandom.visibility = visible
        bi.constBtnCSixDogsRandom.visibility = visible
        bi.constBtnDSixDogsRandom.visibility = visible
        bi.constBtnESixDogsRandom.visibility = visible
        bi.constBtnFSixDogsRandom.visibility = visible
    }

    /**
     * One flag gates the breed-name clips and all effects; it starts on for each new screen.
     */
    private var sound = true
    /**
     * Disabled only when loading fails and enabled again before the next question loads.
     */
    private fun enabledImageCard(enabled: Boolean) {
        bi.btnASixDogsRandom.isEnabled = enabled
        bi.btnBSixDogsRandom.isEnabled = enabled
        bi.btnCSixDogsRandom.isEnabled = enabled
        bi.btnDSixDogsRandom.isEnabled = enabled
        bi.btnESixDogsRandom.isEnabled = enabled
        bi.btnFSixDogsRandom.isEnabled = enabled
    }
    /**
     * The Spanish clip is the raw resource named dog_image, and the other-language clip adds "2",
     * so an image named "boxer" maps to "boxer" and "boxer2".
     */
    private fun speechNameOfDogs() {
        val spanishClipId = resources.getIdentifier(correctDog.dog_image, "raw", packageName)
        val otherClipName = correctDog.dog_image + "2"
        val otherClipId = resources.getIdentifier(otherClipName, "raw", packageName)
        playMediaPlayer(spanishClipId, otherClipId)
    }



}
