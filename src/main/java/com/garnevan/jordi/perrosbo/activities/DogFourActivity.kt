/*
 * Runs a four-choice quiz in which the player names the dog breed shown in a picture, with the
 * questions drawn from a dog database chosen by language. onCreate reads the launch extras in
 * checkSaved to pick random, new or resumed mode, and loadQuestion then fills the image and the
 * four buttons. answerControl scores a tap and locks the buttons, and the next arrow loads the
 * following question only after that lock. When the answered count reaches totalDogs, the best
 * score goes to a per-mode SQLite table, and confetti and a sound come before the closing dialog.
 * In new and resumed mode a toolbar button saves progress to shared preferences so a later launch
 * can continue.
 */
package com.garnevan.jordi.perrosbo.activities

import android.app.ActivityOptions
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper
import com.garnevan.jordi.perrosbo.data.DogsDAO
import com.garnevan.jordi.perrosbo.data.DogsDatabase
import com.garnevan.jordi.perrosbo.databinding.ActivityDogFourBinding
import com.garnevan.jordi.perrosbo.extensions.dataBase2FourTextSaved
import com.garnevan.jordi.perrosbo.extensions.passDialog
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.utils.Confetti
import com.garnevan.jordi.perrosbo.utils.DBFiles

import java.util.Locale

import kotlin.properties.Delegates

import nl.dionsegijn.konfetti.xml.KonfettiView

class DogFourActivity : AppCompatActivity() {

    private lateinit var bind: ActivityDogFourBinding
    private lateinit var correctDog: DogsModel

    private lateinit var confettiDogs: KonfettiView

    /**
     * Index of the next entry in questionsList. loadQuestion reads it and then advances it, so it
     * is separate from the score counters, which a resumed game starts from saved values.
     */
    private var question: Int = 0
    private var correct: Int = 0
    private var wrong: Int = 0

    /**
     * The set receives the right answer and three wrong ones. Its iteration order, not insertion
     * order, decides which button shows which name, and equal entries collapse into one.
     */
    private val mixOptions = HashSet<DogsModel>()
    private val options = arrayListOf<DogsModel>()

    private lateinit var dogsDatabase: DogsDatabase
    private var questionsList: ArrayList<DogsModel>? = null
    private var wrongOptionsList: ArrayList<DogsModel>? = null
    private var dogsId: Int = 0


    /**
     * Each mode has a name text and a flag read from the launch intent. checkSaved acts on the
     * first flag that is set, in the order random, new, saved.
     */
    private lateinit var newFour: String
    private var newFourBoolean by Delegates.notNull<Boolean>()
    private lateinit var savedFour: String
    private var savedFourBoolean by Delegates.notNull<Boolean>()
    private lateinit var randomFour: String
    private var randomFourBoolean by Delegates.notNull<Boolean>()


    private lateinit var extras: Bundle
    private var idiom: String = Locale.getDefault().language


    private var soundHit by Delegates.notNull<Int>()
    private var soundMistake by Delegates.notNull<Int>()
    private var sound: Boolean = true
    private var namePlayer = ""

    private lateinit var sp: SoundPool
    private var soundCymbals = 0
    /**
     * Number of answers that ends the game; the next arrow compares correct plus wrong against it.
     */
    private var totalDogs = 142

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityDogFourBinding.inflate(layoutInflater)
        setContentView(bind.root)

        // Non-null assertion: launching this screen without any extras throws here.
        extras = intent.extras!!
        sp = SoundPool.Builder().setMaxStreams(1).build()
        volumeControlStream = AudioManager.STREAM_MUSIC

        confettiDogs = findViewById(R.id.ConfettiFourTextRandom)

        soundCymbals = sp.load(this, R.raw.platillos, 1)
        initSounds()
        checkSaved()


        // Each listener reads correctDog at tap time, so the tap is judged against the question
        // currently shown.
        bind.buttonFAFourText.setOnClickListener { answerControl(bind.buttonFAFourText, correctDog.dog_name) }
        bind.buttonFBFourText.setOnClickListener { answerControl(bind.buttonFBFourText, correctDog.dog_name) }
        bind.buttonFCFourText.setOnClickListener { answerControl(bind.buttonFCFourText, correctDog.dog_name) }
        bind.buttonFDFourText.setOnClickListener { answerControl(bind.buttonFDFourText, correctDog.dog_name) }

        bind.imgSoundPlayFourText.setOnClickListener {
            // The flag is checked before every sp.play call, so switching it off silences hits,
            // mistakes and the finale alike.
            sound = if (sound) {
                bind.imgSoundPlayFourText.setBackgroundResource(R.drawable.ic_baseline_volume_off_blanco)
                false
            } else {
                bind.imgSoundPlayFourText.setBackgroundResource(R.drawable.ic_baseline_volume_up_blanco)
                true
            }
        }
        bind.imgNextFourTextRandom.setOnClickListener {
            // Button A's clickable state tells whether the current question has been answered,
            // because answerControl clears it on all four buttons and putButtonsNormalAgain
            // restores it.
            if (bind.buttonFAFourText.isClickable) {
                Toast.makeText(this, getString(R.string.selecciona_opcion), Toast.LENGTH_SHORT).show()
            } else {
                // With fewer than totalDogs answers the score is stored and the next question
                // loaded. For example, 100 right plus 41 wrong is 141, so another question comes,
                // while 142 takes the final branch.
                if (correct + wrong < totalDogs) {
                    if (newFourBoolean) {
                        bdDogsNew()
                        loadQuestion()
                        putButtonsNormalAgain()
                    } else if (randomFourBoolean) {
                        bdDogsRandom()
                        loadQuestion()
                        putButtonsNormalAgain()
                    } else if (savedFourBoolean) {
                        bdDogsNew()
                        loadQuestion()
                        putButtonsNormalAgain()
                    }
                } else {
                    if (correct + wrong == totalDogs) {
                        if (newFourBoolean) {
                            bdDogsNew()
                        } else if (randomFourBoolean) {
                            bdDogsRandom()
                        } else if (savedFourBoolean) {
                            bdDogsNew()
                        }
                        // The confetti starts a second later, without holding the main thread; the
                        // final dialog then appears 1200 ms after it.
                        Handler(Looper.getMainLooper()).postDelayed({
                            Confetti.confettiStart(confettiDogs)
                            if (sound) {
                                sp.play(soundCymbals, 1F, 1F, 0, 0, 1F)
                            }
                            Handler(Looper.getMainLooper()).postDelayed({
                                passDialog(correct, getString(R.string.aciertos_fin))
                            }, 1200)
                        }, 1000)
                        // Buttons and the arrow are disabled at once, so the finale cannot be
                        // started twice while the delayed steps are waiting.
                        allButtonsOff()
                    }
                }
            }
        }
        // Back always goes to OptFourTextActivity with a slide from the left and ends this screen
        // after the transition.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent = Intent(this@DogFourActivity, OptFourTextActivity::class.java)
                val options =
                    ActivityOptions.makeCustomAnimation(
                        applicationContext,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                startActivity(intent, options.toBundle())
                finishAfterTransition()
            }
        })
    }

    // The sounds are freed with the screen.
    override fun onDestroy() {
        sp.release()
        super.onDestroy()
    }

    private fun initSounds() {
        soundHit = sp.load(this, R.raw.ladrar, 1)
        soundMistake = sp.load(this, R.raw.enfado, 1)
    }

    private fun checkSaved() {
        // A missing string extra becomes the text "null", because toString on a nullable String
        // returns that text.
        newFour = (intent.getStringExtra("jugadorA4TEXTa") as String?).toString()
        newFourBoolean = intent.getBooleanExtra("jugador1A4TEXTa", false)

        savedFour = (intent.getStringExtra("guardadoA4TEXTa") as String?).toString()
        savedFourBoolean = intent.getBooleanExtra("guardado1A4TEXTa", false)

        randomFour = (intent.getStringExtra("randomA4TEXTa") as String?).toString()
        randomFourBoolean = intent.getBooleanExtra("random1A4TEXTa", false)


        // Only one branch runs. If no flag is set, no database is opened and no question is
        // loaded.
        when {
            randomFourBoolean -> {
                //Funcion para PASAR JUGADOR
                bind.tvNameRandomFourText.text = randomFour
                //Funcion de lógica para el juego
                idiomDBDogs()
                dogsDatabase = DogsDatabase(this, DBFiles.DB_DOGS_GOOD)
                questionsList = DogsDAO().getRandomAllQuestionsDogs(dogsDatabase)
                loadQuestion()
            }
            newFourBoolean -> {
                //Funcion para PASAR JUGADOR
                buttonSaveToolbar()
                bind.tvNameRandomFourText.text = newFour
                //Funcion de lógica para el juego
                idiomDBDogs()
                dogsDatabase = DogsDatabase(this, DBFiles.DB_DOGS_GOOD)
                questionsList = DogsDAO().getAllAscendantIDQuestionsDogs(dogsDatabase)
                loadQuestion()
            }
            savedFourBoolean -> {
                // CARGA JUGADOR GUARDADO
                buttonSaveToolbar()
                // The keys read here are the ones dataSavedFour writes, so both must change
                // together.
                val save = getSharedPreferences("dataSavedFourTextAa", Context.MODE_PRIVATE)
                namePlayer = save.getString("dogs_nameAFourTexta", "").toString()
                bind.tvNameRandomFourText.text = namePlayer
                correct = save.getInt("dogs_hitsAFourTexta", 0)
                bind.tvHitsFourTextRandom.text = correct.toString()
                wrong = save.getInt("dogs_mistakesAFourTexta", 0)
                bind.tvErrorsFourTextRandom.text = wrong.toString()
                // The saved dog id is passed to the DAO query that builds the resumed question
                // list.
                dogsId = save.getInt("dogs_idAFourTexta", 0)
                newFour = namePlayer

                //Funcion de lógica para el juego
                idiomDBDogs()
                dogsDatabase = DogsDatabase(this, DBFiles.DB_DOGS_GOOD)
                questionsList = DogsDAO().getIDSavedAscendantQuestionsDogs(dogsDatabase, dogsId)
                loadQuestion()
            }
        }
    }

    private fun loadQuestion() {

        try {
            // Post-increment: the first call reads index 0 and leaves question at 1. Reading past
            // the end of the list throws and lands in the catch block.
            correctDog = questionsList!![question++]
            // The shown number is the answers so far plus one; after 3 right and 2 wrong it shows
            // 6.
            bind.tvNumberQuestionsFourTextRandom.text = getString(R.string._142, (correct + wrong + 1).toString())
            // The image is looked up at run time by the dog_image name among the drawable
            // resources.
            bind.imageDogFourText.setImageResource(resources.getIdentifier(correctDog.dog_image, "drawable", packageName))

            // Three wrong answers are fetched for the current dog's id. If fewer than three come
            // back, the index calls below throw.
            wrongOptionsList = DogsDAO().getRandomThreeOptionsDogs(dogsDatabase, correctDog.dog_id)

            mixOptions.clear()
            mixOptions.add(correctDog)
            mixOptions.add(wrongOptionsList!![0])
            mixOptions.add(wrongOptionsList!![1])
            mixOptions.add(wrongOptionsList!![2])


            options.clear()
            for (item in mixOptions) {
                options.add(item)
            }


            // If the set holds fewer than four entries, options[3] throws and the catch path runs.
            bind.buttonFAFourText.text = options[0].dog_name
            bind.buttonFBFourText.text = options[1].dog_name
            bind.buttonFCFourText.text = options[2].dog_name
            bind.buttonFDFourText.text = options[3].dog_name
        } catch (e: Exception) {
            allButtonsOff()
            Snackbar.make(findViewById(R.id.linearDogFour), getString(R.string.idioma_cambiado), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.ajustes)) {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts(
                            "package",
                            packageName, null
                        )
                    )
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    startActivity(intent)
                }.show()
        }
    }

    private fun answerControl(button: Button, correctAnswer: String) {
        // The tapped button is judged by comparing its text with the right name, so two options
        // with the same name would both count as right.
        if (button.text.toString() == correctAnswer) {
            correct++
            button.setBackgroundResource(R.drawable.a_btn_hit)
            if (sound) {
                sp.play(soundHit, 1F, 1F, 0, 0, 1F)
            }
        } else {
            wrong++
            button.setBackgroundResource(R.drawable.a_btn_error)
            // On a miss, each button is checked so that the right one is also marked, showing the
            // player the answer.
            if (bind.buttonFAFourText.text.toString() == correctAnswer) {
                bind.buttonFAFourText.setBackgroundResource(R.drawable.a_btn_hit)
            }
            if (bind.buttonFBFourText.text.toString() == correctAnswer) {
                bind.buttonFBFourText.setBackgroundResource(R.drawable.a_btn_hit)
            }
            if (bind.buttonFCFourText.text.toString() == correctAnswer) {
                bind.buttonFCFourText.setBackgroundResource(R.drawable.a_btn_hit)
            }
            if (bind.buttonFDFourText.text.toString() == correctAnswer) {
                bind.buttonFDFourText.setBackgroundResource(R.drawable.a_btn_hit)
            }
            if (sound) {
                sp.play(soundMistake, 1F, 1F, 0, 0, 1F)
            }
        }
        // Only clickable is cleared, not enabled, so the buttons keep their look while ignoring
        // taps until the next question.
        bind.buttonFAFourText.isClickable = false
        bind.buttonFBFourText.isClickable = false
        bind.buttonFCFourText.isClickable = false
        bind.buttonFDFourText.isClickable = false
        bind.tvHitsFourTextRandom.text = correct.toString()
        bind.tvErrorsFourTextRandom.text = wrong.toString()

    }

    /**
     * A Spanish locale chooses the Spanish dog database, and any other language uses the English
     * one. The choice is stored in the shared DBFiles object.
     */
    private fun idiomDBDogs() {
        idiom = Locale.getDefault().language
        DBFiles.DB_DOGS_GOOD = if (idiom == "es") {
            DBFiles.DB_DOGS_ES
        } else {
            DBFiles.DB_DOGS_ING
        }
    }

    /**
     * Unlike the per-answer lock, this disables the options, the next arrow and the image for the
     * rest of this screen's life.
     */
    private fun allButtonsOff() {
        bind.buttonFAFourText.isEnabled = false
        bind.buttonFBFourText.isEnabled = false
        bind.buttonFCFourText.isEnabled = false
        bind.buttonFDFourText.isEnabled = false
        bind.imgNextFourTextRandom.isEnabled = false
        bind.imageDogFourText.isEnabled = false
    }

    private fun putButtonsNormalAgain() {
        bind.buttonFAFourText.isClickable = true
        bind.buttonFBFourText.isClickable = true
        bind.buttonFCFourText.isClickable = true
        bind.buttonFDFourText.isClickable = true
        bind.buttonFAFourText.setBackgroundResource(R.drawable.boton_random)
        bind.buttonFBFourText.setBackgroundResource(R.drawable.boton_random)
        bind.buttonFCFourText.setBackgroundResource(R.drawable.boton_random)
        bind.buttonFDFourText.setBackgroundResource(R.drawable.boton_random)
    }

    /**
     * Keeps the best score for random games in its own database. It reads the rows with the
     * highest score, and if correct beats that score it overwrites those rows with this player and
     * score; an empty table gets a new row.
     */
    private fun bdDogsRandom() {
        val admin = AdminSQLiteOpenHelper(this, "BDDA4TEXTa", null, 1)
        val bd = admin.writableDatabase

        val fila2 = bd.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null
        )
        if (fila2.moveToFirst()) {
            // The second column is parsed as the score. For example, a stored 10 against correct
            // 12 updates the row to 12, while 10 or less leaves it unchanged.
            val maxScore = fila2.getString(1)?.toInt()
            if (correct > maxScore!!) {
                val registro = ContentValues()
                registro.put("nombre", randomFour)
                registro.put("score", correct)
                // The where clause matches by score value, so every row that shares the top score
                // is rewritten.
                bd.update("puntaje", registro, "score=$maxScore", null)
            }
        } else {
            val registros = ContentValues()
            registros.put("nombre", randomFour)
            registros.put("score", correct)
            bd.insert("puntaje", null, registros)
        }
        fila2.close()
        bd.close()
        admin.close()
    }

    /**
     * Same logic as bdDogsRandom, but on a separate database used by new and resumed games, and
     * with newFour as the name.
     */
    private fun bdDogsNew() {
        val admin = AdminSQLiteOpenHelper(this, "BOTONA4TEXTa", null, 1)
        val bd = admin.writableDatabase

        val fila2 = bd.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null
        )
        if (fila2.moveToFirst()) {
            val maxScore = fila2.getString(1)?.toInt()
            if (correct > maxScore!!) {
                val registro = ContentValues()
                registro.put("nombre", newFour)
                registro.put("score", correct)
                bd.update("puntaje", registro, "score=$maxScore", null)
            }
        } else {
            val registros = ContentValues()
            registros.put("nombre", newFour)
            registros.put("score", correct)
            bd.insert("puntaje", null, registros)
        }
        fila2.close()
        bd.close()
        admin.close()
    }

    /**
     * Saves the current dog's id, the shown name and both counters. commit writes synchronously
     * before finish closes the screen.
     */
    private fun dataSavedFour() {
        val save: SharedPreferences =
            getSharedPreferences("dataSavedFourTextAa", Context.MODE_PRIVATE)

        val editor = save.edit()
        // Saving is only allowed before the current question is answered, so this id belongs to a
        // dog not yet scored.
        editor.putInt("dogs_idAFourTexta", correctDog.dog_id)
        editor.putString("dogs_nameAFourTexta", bind.tvNameRandomFourText.text.toString())
        editor.putInt("dogs_hitsAFourTexta", correct)
        editor.putInt("dogs_mistakesAFourTexta", wrong)
        editor.commit()
        finish()
    }

    /**
     * Shown only in new and resumed modes. Once the current question is answered, saving is
     * refused with a toast until the next arrow loads another question.
     */
    private fun buttonSaveToolbar() {
        bind.imgSavePlayFourText.visibility = View.VISIBLE
        bind.imgSavePlayFourText.setOnClickListener {
            if (bind.buttonFAFourText.isClickable) {
                val adb = AlertDialog.Builder(this)
                adb.setMessage(R.string.seguro_que_quiere_guardar_salir)
                // Confirming saves progress and finishes the screen, then records the score
                // through dataBase2FourTextSaved and runs the back handling.
                adb.setPositiveButton(R.string.si) { _, _ ->
                    dataSavedFour()
                    // newFour holds the player's name in new and resumed games alike.
                    dataBase2FourTextSaved(correct, newFour)
                    onBackPressedDispatcher.onBackPressed() // Invoca otra vez el method onBackPressed().
                }
                adb.setNegativeButton(R.string.no) { _, _ -> }
                val ad = adb.create()
                ad.show()
            } else {
                Toast.makeText(this, getString(R.string.apretar_boton_flecha_y_guardar), Toast.LENGTH_LONG).show()
            }
        }
    }
}
