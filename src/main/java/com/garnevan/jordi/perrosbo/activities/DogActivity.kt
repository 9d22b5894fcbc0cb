/*
 * Runs a dog-breed quiz: each round shows one breed name, plays its spoken clip, and offers four
 * images to choose from. onCreate builds the sound objects and calls checkSaved, which reads the
 * intent to choose one of three modes: resume a saved game, play with a random name, or play as a
 * named player. Each mode loads an ordered question list from DogsDAO. loadQuestion fills the four
 * buttons, answerControl scores a tap and locks the buttons, and the next arrow moves on or ends
 * the game with confetti and a dialog. Whether buttonA is clickable is the shared answered flag,
 * and a saved game goes through the "datosAa" SharedPreferences.
 */
package com.garnevan.jordi.perrosbo.activities

import android.annotation.SuppressLint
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
import com.garnevan.jordi.perrosbo.databinding.ActivityDogBinding
import com.garnevan.jordi.perrosbo.extensions.baseOfData
import com.garnevan.jordi.perrosbo.extensions.baseOfDataRandom
import com.garnevan.jordi.perrosbo.extensions.dataBase2
import com.garnevan.jordi.perrosbo.extensions.passDialog
import com.garnevan.jordi.perrosbo.extensions.toast
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.utils.Confetti
import com.garnevan.jordi.perrosbo.utils.DBFiles
import java.util.Locale
import kotlin.properties.Delegates
import nl.dionsegijn.konfetti.xml.KonfettiView

class DogActivity : AppCompatActivity() {
    private lateinit var bi: ActivityDogBinding
    private var dogDatabase: DogsDatabase? = null
    private lateinit var correctDog: DogsModel
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * The order depends on the mode (saved, random or ascending), and the field question is the
     * index into it.
     */
    private lateinit var questionsList: java.util.ArrayList<DogsModel>
    private lateinit var wrongOptionsList: java.util.ArrayList<DogsModel>
    private lateinit var namePlayer: String
    private lateinit var namePlayerPref: String
    private lateinit var saved: String
    private lateinit var rand: String
    private lateinit var confettiDogs: KonfettiView

    /**
     * correct and wrong include counts restored from a saved game, so their sum is the number of
     * questions answered so far.
     */
    private var correct = 0
    private var wrong = 0
    /**
     * The Pref counters drive the hit and error labels and the saved values; in saved mode they
     * start from the stored numbers, otherwise from zero.
     */
    private var counterHits = 0
    private var counterHitsPref = 0
    private var counterMistakes = 0
    private var counterErrorsPref = 0
    private var counterCorrectPlusWrong = 0
    /**
     * Index of the next question to load; loadQuestion reads it and then increments it.
     */
    private var question = 0
    /**
     * It is set only in the saved-game branch and read only there, right after it is set;
     * Delegates.notNull throws if it is read before any assignment.
     */
    private var correctId by Delegates.notNull<Int>()
    private var sound = true
    private lateinit var sp: SoundPool
    /**
     * These are SoundPool ids set by initSounds; reading them before that throws
     * IllegalStateException.
     */
    private var soundHit by Delegates.notNull<Int>()
    private var soundMistake by Delegates.notNull<Int>()
    private var soundCymbals = 0
    private var idiom: String = Locale.getDefault().language
    private var savedBoolean by Delegates.notNull<Boolean>()
    private var randBoolean by Delegates.notNull<Boolean>()
    private var namePlayerBoolean by Delegates.notNull<Boolean>()

    /**
     * The set's hash order mixes where the correct dog lands among A–D. If two entries count as
     * equal, the set holds fewer than four and options[3] throws, which goes to the catch in
     * loadQuestion.
     */
    private val mixOptions = HashSet<DogsModel>()
    private val options = java.util.ArrayList<DogsModel>()
    /**
     * The game ends when correct + wrong reaches this count; for example, 100 hits plus 42 errors
     * ends it.
     */
    private var totalDogs = 142

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bi = ActivityDogBinding.inflate(layoutInflater)
        setContentView(bi.root)
        // It is created here so the lateinit player exists before playMediaPlayer or onDestroy
        // releases it.
        mediaPlayer = MediaPlayer.create(this, R.raw.affenpinscher)
        // With a single stream, a new bark or growl cuts off the one still playing.
        sp = SoundPool.Builder().setMaxStreams(1).build()
        // Hardware volume keys then control the music stream that these sounds use.
        volumeControlStream = AudioManager.STREAM_MUSIC
        confettiDogs = findViewById(R.id.ConfettiFourDogsRandom)
        soundCymbals = sp.load(this, R.raw.platillos, 1)

        initSounds()

        // This must come after the binding and the player are ready, because it loads the first
        // question, writes to the views and may speak the name.
        checkSaved()

        // Each button passes its own label view, whose hidden text holds that option's dog_image,
        // to compare with the correct dog_image.
        bi.btnAFourDogsRandom.setOnClickListener {
            answerControl(bi.txtBtnAFourDogsRandom, correctDog.dog_image)
        }
        bi.btnBFourDogsRandom.setOnClickListener {
            answerControl(bi.txtBtnBFourDogsRandom, correctDog.dog_image)
        }
        bi.btnCFourDogsRandom.setOnClickListener {
            answerControl(bi.txtBtnCFourDogsRandom, correctDog.dog_image)
        }
        bi.btnDFourDogsRandom.setOnClickListener {
            answerControl(bi.txtBtnDFourDogsRandom, correctDog.dog_image)
        }

        // Only later sounds are affected; a clip already playing is not stopped.
        bi.imgSoundPlayFourDogs.setOnClickListener {
            if (sound){
                bi.imgSoundPlayFourDogs.setBackgroundResource(R.drawable.ic_baseline_volume_off_blanco)
                sound=false
            } else{
                bi.imgSoundPlayFourDogs.setBackgroundResource(R.drawable.ic_baseline_volume_up_blanco)
                sound = true
            }
        }

        // Tapping the name replays its clip; playMediaPlayer still plays nothing while sound is
        // off.
        bi.txtViewFourDogsRandom.setOnClickListener {
            speechNameOfDogs()
        }

        bi.imgNextFourDogsRandom.setOnClickListener {
            // A clickable answer button means the current question has not been answered yet, so
            // the game will not move on.
            if (bi.btnAFourDogsRandom.isClickable){
                Toast.makeText(this, getString(R.string.selecciona_opcion), Toast.LENGTH_SHORT).show()

            } else{
                // Example: 60 hits and 81 errors make 141, which is below 142, so another question
                // loads; at 142 the end sequence runs.
                if (correct + wrong < totalDogs){
                    loadQuestion()
                    enabledImageCard(true)
                    // Reopens the answer buttons, which also clears the answered flag, and resets
                    // every label to blue.
                    putButtonsNormalAgain()
                }else if (correct + wrong == totalDogs){
                    // This runs after the click handler returns. allButtonsOff below has already
                    // disabled the answers by then. The confetti starts one second later, without
                    // holding the main thread.
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        Confetti.confettiStart(confettiDogs)
                        if (sound){
                            sp.play(soundCymbals, 1f, 1f, 0, 0, 1f)
                        }
                        // The dialog appears 1.2 seconds after the confetti, or 2.2 seconds after
                        // the tap.
                        Handler(Looper.getMainLooper()).postDelayed({
                            passDialog(correct)
                        }, 1200)
                    }, 1000)
                    allButtonsOff()
                }
            }
        }
        // Back starts MainActivity with a slide animation and then finishes this screen, instead
        // of just returning to the previous one.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val refresh = Intent(this@DogActivity, MainActivity::class.java)
                val options: ActivityOptions = ActivityOptions.makeCustomAnimation(
                    applicationContext,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                startActivity(refresh, options.toBundle())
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

    //ajustes botones
    private fun putButtonsNormalAgain() {
        bi.btnAFourDogsRandom.isClickable = true
        bi.btnBFourDogsRandom.isClickable = true
        bi.btnCFourDogsRandom.isClickable = true
        bi.btnDFourDogsRandom.isClickable = true
        bi.txtBtnAFourDogsRandom.setBackgroundResource(R.drawable.a_btn_blue)
        bi.txtBtnBFourDogsRandom.setBackgroundResource(R.drawable.a_btn_blue)
        bi.txtBtnCFourDogsRandom.setBackgroundResource(R.drawable.a_btn_blue)
        bi.txtBtnDFourDogsRandom.setBackgroundResource(R.drawable.a_btn_blue)
    }

    /**
     * Uses isEnabled rather than isClickable. This leaves the answered/unanswered flag untouched.
     * The next arrow goes off too, so the end of the game is shown only once.
     */
    private fun allButtonsOff() {
        bi.btnAFourDogsRandom.isEnabled = false
        bi.btnBFourDogsRandom.isEnabled = false
        bi.btnCFourDogsRandom.isEnabled = false
        bi.btnDFourDogsRandom.isEnabled = false
        bi.imgNextFourDogsRandom.isEnabled = false
    }

    //sacando del intent
    @SuppressLint("SetTextI18n")
    private fun checkSaved() {
        // A missing extra becomes the text "null" here, not an empty string, because toString is
        // called on a null String?.
        namePlayer = (intent.getStringExtra("jugadorAa") as String?).toString()
        namePlayerBoolean = intent.getBooleanExtra("jugador1Aa", false)
        saved = (intent.getStringExtra("guardadoAa") as String?).toString()
        savedBoolean = intent.getBooleanExtra("guardado1Aa", false)
        rand = (intent.getStringExtra("randomAa") as String?).toString()
        randBoolean = intent.getBooleanExtra("random1Aa", false)

        // The flags are checked in a fixed priority: saved, then random, then named. With none set
        // only a toast is shown and no question is loaded.
        if (savedBoolean) {
            buttonSaveToolbar()
            textGoneOrNot(View.VISIBLE)
            val preferences = getSharedPreferences("datosAa", Context.MODE_PRIVATE)
            // This is the id of the dog on screen when the game was saved; it is passed to the DAO
            // to rebuild the list from that point.
            correctId = preferences.getInt("dogidAa", 0)
            namePlayerPref = preferences.getString("nameAa", "").toString()
            bi.tvNameRandomFourDogs.text = namePlayerPref
            counterHitsPref = preferences.getInt("hitsAa", 0)
            // Restoring correct and wrong keeps both the end-of-game check and the question number
            // running on from the saved game.
            correct = counterHitsPref
            bi.tvHitsFourDogsRandom.text = correct.toString()
            counterErrorsPref = preferences.getInt("mistakesAa", 0)
            wrong = counterErrorsPref
            bi.tvErrorsFourDogsRandom.text = wrong.toString()
            counterCorrectPlusWrong = preferences.getInt("correctPlusWronga", 0)
            bi.tvNumberQuestionsFourDogsRandom.text = counterCorrectPlusWrong.toString()
            counterHits = counterHitsPref
            counterMistakes = counterErrorsPref
            namePlayer = namePlayerPref

            // idiomDB must come before the database is opened, because it sets which DBFiles entry
            // DB_DOGS_GOOD points to.
            idiomDB()
            dogDatabase = DogsDatabase(this, DBFiles.DB_DOGS_GOOD)
            val dao = DogsDAO()
            questionsList = dao.getIDSavedAscendantQuestionsDogs(dogDatabase!!, correctId)
            loadQuestion()
        } else if (randBoolean) {
            textGoneOrNot(View.VISIBLE)
            // Random mode shows the rand text as the player name and has no save button.
            bi.tvNameRandomFourDogs.text = rand
            idiomDB()
            dogDatabase = DogsDatabase(this, DBFiles.DB_DOGS_GOOD)
            val dao = DogsDAO()
            questionsList = dao.getRandomAllQuestionsDogs(dogDatabase!!)
            loadQuestion()
        } else if ((namePlayerBoolean)) {
            buttonSaveToolbar()
            textGoneOrNot(View.VISIBLE)
            bi.tvNameRandomFourDogs.text = namePlayer
            idiomDB()
            dogDatabase = DogsDatabase(this, DBFiles.DB_DOGS_GOOD)
            val dao = DogsDAO()
            questionsList = dao.getAllAscendantIDQuestionsDogs(dogDatabase!!)
            loadQuestion()
        } else {
            toast(R.string.errores)
        }
    }

    private fun buttonSaveToolbar() {
        bi.imgSavePlayFourDogs.visibility = View.VISIBLE
        bi.imgSavePlayFourDogs.setOnClickListener {
            // Saving is allowed only before answering, so the dog id stored by dataSaved is the
            // one still to be answered and comes back when the game resumes.
            if (bi.btnAFourDogsRandom.isClickable){
                val message: String = getString(R.string.seguro_que_quiere_guardar_salir)
                val builder = AlertDialog.Builder(this)
                builder.setMessage(message)
                builder.setPositiveButton(R.string.si) { dialog, which ->
                    dataSaved()
                    //metodo para guardar la base de datos de jugadores
                    dataBase2(correct, namePlayer)

                    // dataSaved has already called finish(); this then runs the back callback,
                    // which opens MainActivity.
                    onBackPressedDispatcher.onBackPressed()
                }
                builder.setNegativeButton(R.string.no) { dialog, which ->
                }
                val dialog = builder.create()
                dialog.show()
            }else {
                Toast.makeText(this, getString(R.string.apretar_boton_flecha_y_guardar), Toast.LENGTH_LONG).show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun answerControl(textViewCard: TextView, correctAnswer: String) {
        // An answer is right when the button's hidden label text equals the correct dog's
        // dog_image.
        val isCorrect = textViewCard.text.toString() == correctAnswer

        if (isCorrect) {
            correct++
            textViewCard.setBackgroundResource(R.drawable.a_btn_hit_flags)
            if (sound) {
                sp.play(soundHit, 1f, 1f, 0, 0, 1f)
            }
            // In every mode this counter starts equal to correct, so the label matches the value
            // written again below.
            counterHitsPref++
            bi.tvHitsFourDogsRandom.text = counterHitsPref.toString()
        } else {
            wrong++
            textViewCard.setBackgroundResource(R.drawable.a_btn_error_flags)
            // After a wrong answer, whichever button holds the correct image is also marked green,
            // so the player sees the answer.
            if (bi.txtBtnAFourDogsRandom.text.toString() == correctAnswer) {
                bi.txtBtnAFourDogsRandom.setBackgroundResource(R.drawable.a_btn_hit_flags)
            }
            if (bi.txtBtnBFourDogsRandom.text.toString() == correctAnswer) {
                bi.txtBtnBFourDogsRandom.setBackgroundResource(R.drawable.a_btn_hit_flags)
            }
            if (bi.txtBtnCFourDogsRandom.text.toString() == correctAnswer) {
                bi.txtBtnCFourDogsRandom.setBackgroundResource(R.drawable.a_btn_hit_flags)
            }
            if (bi.txtBtnDFourDogsRandom.text.toString() == correctAnswer) {
                bi.txtBtnDFourDogsRandom.setBackgroundResource(R.drawable.a_btn_hit_flags)
            }
            if (sound) {
                sp.play(soundMistake, 1f, 1f, 0, 0, 1f)
            }
            counterErrorsPref++
            bi.tvErrorsFourDogsRandom.text = counterErrorsPref.toString()
        }

        // The score goes through the extensions after every answer; random mode stores it under
        // the rand name, the other modes under namePlayer.
        if (randBoolean) {
            baseOfDataRandom(correct, rand)
        } else {
            baseOfData(correct, namePlayer)
        }

        // Locking all four sets the answered flag that the next arrow and the save button check.
        bi.btnAFourDogsRandom.isClickable = false
        bi.btnBFourDogsRandom.isClickable = false
        bi.btnCFourDogsRandom.isClickable = false
        bi.btnDFourDogsRandom.isClickable = false
        bi.tvHitsFourDogsRandom.text = correct.toString()
        bi.tvErrorsFourDogsRandom.text = wrong.toString()
    }

    private fun initSounds() {
        soundHit = sp.load(this, R.raw.ladrar, 1)
        soundMistake = sp.load(this, R.raw.enfado, 1)
    }

    //guardando la partida actual en preferencias y cerrando
    private fun dataSaved() {
        val correctIDString: String = correctDog.dog_id.toString()
        // The id goes through a String to become an Int; an id text that is not numeric would
        // throw NumberFormatException.
        val correctIDInt: Int = Integer.parseInt(correctIDString)
        val editor = getSharedPreferences("datosAa", Context.MODE_PRIVATE).edit()
        editor.putInt("dogidAa", correctIDInt)
        editor.putString("nameAa", bi.tvNameRandomFourDogs.text.toString())
        editor.putInt("hitsAa", counterHitsPref)
        editor.putInt("mistakesAa", counterErrorsPref)
        // This stores the number of the question on screen: 3 hits and 2 errors store 6, which is
        // shown again when the game resumes.
        editor.putInt("correctPlusWronga", correct + wrong + 1)
        // commit writes synchronously, so the data is on disk before finish() closes the screen.
        editor.commit()
        finish()
    }

    //METODO SONIDO DATOS
    private fun playMediaPlayer(spanishClip: Int, otherClip: Int) {
        // The language is read on every call, so a change of device language picks the matching
        // clip on the next play.
        idiom = Locale.getDefault().language
        if (sound) {
            try {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.stop()
                }
                // The previous player is released before it is replaced, so only one native player
                // is held at a time; any exception in this block is printed and the quiz goes on
                // without sound.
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

    private fun idiomDB() {
        idiom = Locale.getDefault().language
        // This writes the shared DBFiles.DB_DOGS_GOOD, which every DogsDatabase opened later in
        // this screen uses.
        if (idiom == "es") {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ES
        } else {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ING
        }
    }
    @SuppressLint("SetTextI18n")
    private fun loadQuestion() {
        try {
            // Reading past the end of the list, or any other failure while building the question,
            // throws into the catch below.
            correctDog = questionsList[question]
            question++

            bi.txtViewFourDogsRandom.text = correctDog.dog_name
            // The header shows the number of the question now on screen: after 4 answers it shows
            // 5.
            bi.tvNumberQuestionsFourDogsRandom.text = getString(R.string._142, (correct + wrong + 1).toString())

            var dao = DogsDAO()
            // The correct dog's id is passed so the DAO can choose the three other options.
            wrongOptionsList = dao.getRandomThreeOptionsDogs(dogDatabase!!, correctDog.dog_id)
            mixOptions.clear()
            mixOptions.add(correctDog)
            mixOptions.add(wrongOptionsList[0])
            mixOptions.add(wrongOptionsList[1])
            mixOptions.add(wrongOptionsList[2])

            options.clear()
            for (option in mixOptions) {
                options.add(option)
            }
            // The hidden label text holds the image name that answerControl later compares.
            bi.txtBtnAFourDogsRandom.text = options[0].dog_image
            bi.txtBtnBFourDogsRandom.text = options[1].dog_image
            bi.txtBtnCFourDogsRandom.text = options[2].dog_image
            bi.txtBtnDFourDogsRandom.text = options[3].dog_image
            // getIdentifier finds the drawable named after dog_image and returns 0 if there is
            // none.
            bi.btnAFourDogsRandom.setImageResource(
                resources.getIdentifier(
                    options[0].dog_image, "drawable",
                    packageName
                )
            )
            bi.btnBFourDogsRandom.setImageResource(
                resources.getIdentifier(
                    options[1].dog_image, "drawable",
                    packageName
                )
            )
            bi.btnCFourDogsRandom.setImageResource(
                resources.getIdentifier(
                    options[2].dog_image, "drawable",
                    packageName
                )
            )
            bi.btnDFourDogsRandom.setImageResource(
                resources.getIdentifier(
                    options[3].dog_image, "drawable",
                    packageName
                )
            )

            // The name is spoken automatically only while sound is on.
            if (sound) {
                speechNameOfDogs()
            }
        } catch (e: Exception) {
            // On failure the answer buttons are disabled and a snackbar offers a shortcut to this
            // app's system settings page.
            enabledImageCard(false)

            val snackBar = Snackbar.make(
                findViewById(R.id.linearDogOne), getString(R.string.idioma_cambiado), Snackbar.LENGTH_LONG
            ).setAction(getString(R.string.ajustes)) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }
            snackBar.show()
        }
    }

    /**
     * Shows or hides the text labels together with their containers; every call in this screen
     * passes View.VISIBLE.
     */
    private fun textGoneOrNot(visible: Int) {
        bi.txtBtnAFourDogsRandom.visibility = visible
        bi.txtBtnBFourDogsRandom.visibility = visible
        bi.txtBtnCFourDogsRandom.visibility = visible
        bi.txtBtnDFourDogsRandom.visibility = visible
        bi.constBtnAFourDogsRandom.visibility = visible
        bi.constBtnBFourDogsRandom.visibility = visible
        bi.constBtnCFourDogsRandom.visibility = visible
        bi.constBtnDFourDogsRandom.visibility = visible
    }

    /**
     * This changes isEnabled and leaves isClickable, the answered flag, untouched.
     */
    private fun enabledImageCard(enabled: Boolean) {
        bi.btnAFourDogsRandom.isEnabled = enabled
        bi.btnBFourDogsRandom.isEnabled = enabled
        bi.btnCFourDogsRandom.isEnabled = enabled
        bi.btnDFourDogsRandom.isEnabled = enabled
    }

    private fun speechNameOfDogs() {
        // Clip names come from dog_image: for an image named x, raw resource x is the Spanish clip
        // and x2 is the one for other languages.
        var spanishClipId = resources.getIdentifier(correctDog.dog_image, "raw", packageName)
        var otherClipId = resources.getIdentifier(correctDog.dog_image + "2", "raw", packageName)
        playMediaPlayer(spanishClipId, otherClipId)
    }
}
