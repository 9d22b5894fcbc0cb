/*
 * Runs a six-option dog-breed quiz: each round shows a dog image and six name buttons, one of them
 * correct. The game mode (new, saved or random) comes in through intent extras, and checkSaved
 * uses it to choose the question list. From there, loadQuestion fills the screen, answerControl
 * scores the tap and locks the buttons, and the next arrow records the best score before loading
 * another round or ending the game. The fields correct, wrong and question carry the game state
 * between these steps. The clickable flag of the first answer button marks whether the current
 * round has been answered. New and saved games can store their progress in shared preferences and
 * resume from the stored dog id.
 */
package com.garnevan.jordi.perrosbo.activities

import android.app.ActivityOptions
import android.content.ContentValues
import android.content.Intent
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.google.android.material.snackbar.Snackbar
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper
import com.garnevan.jordi.perrosbo.data.DogsDAO
import com.garnevan.jordi.perrosbo.data.DogsDatabase
import com.garnevan.jordi.perrosbo.databinding.ActivityTextSixBinding
import com.garnevan.jordi.perrosbo.extensions.dataBase2SixTextSaved
import com.garnevan.jordi.perrosbo.extensions.passDialog
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.utils.Confetti
import com.garnevan.jordi.perrosbo.utils.DBFiles.Companion.DB_DOGS_ES
import com.garnevan.jordi.perrosbo.utils.DBFiles.Companion.DB_DOGS_GOOD
import com.garnevan.jordi.perrosbo.utils.DBFiles.Companion.DB_DOGS_ING

import java.util.Locale

import kotlin.properties.Delegates

import nl.dionsegijn.konfetti.xml.KonfettiView

/**
 * One screen per game; all state lives in fields, and the layout is reached through the view
 * binding set up in onCreate.
 */
class TextSixActivity : AppCompatActivity() {

    private lateinit var bind: ActivityTextSixBinding

    private lateinit var extras: Bundle
    private lateinit var sp: SoundPool

    //sonidos en cada respuesta
    private lateinit var confettiDogs: KonfettiView
    /**
     * Delegates.notNull throws if read before initSounds assigns it, so no sound may be played
     * before onCreate has run initSounds.
     */
    private var soundHit by Delegates.notNull<Int>()
    private var soundMistake by Delegates.notNull<Int>()
    private var soundCymbals = 0
    /**
     * Toggled by the speaker icon; every play call checks it first.
     */
    private var sound = true

    private lateinit var correctDog: DogsModel
    /**
     * Index of the next entry to read from questionsList; loadQuestion reads this index and then
     * increments it.
     */
    private var question = 0
    private var correct = 0
    private var wrong = 0

    /**
     * Once correct + wrong reaches this count, the next arrow ends the game instead of loading
     * another question.
     */
    private var totalDogs = 142
    private var idiom = Locale.getDefault().language

    private lateinit var dogsDatabase: DogsDatabase
    private var questionsList: ArrayList<DogsModel>? = null
    private var wrongOptionsList: ArrayList<DogsModel>? = null

    /**
     * Gathers the correct dog and the five wrong ones; iteration order over the set decides which
     * button gets which name.
     */
    private val mixOptions = HashSet<DogsModel>()
    private val options = ArrayList<DogsModel>()

    private lateinit var newSix: String
    /**
     * The three mode flags are assigned in checkSaved from intent extras that default to false.
     */
    private var newSixBoolean by Delegates.notNull<Boolean>()
    private lateinit var savedSix: String
    private var dogsId = 0
    private var savedSixBoolean by Delegates.notNull<Boolean>()
    private lateinit var randomSix: String
    private var randomSixBoolean by Delegates.notNull<Boolean>()
    private var namePlayer = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityTextSixBinding.inflate(layoutInflater)
        setContentView(bind.root)
        extras = intent.extras!!

        // With at most one stream, only one effect sounds at a time.
        sp = SoundPool.Builder().setMaxStreams(1).build()
        volumeControlStream = AudioManager.STREAM_MUSIC

        confettiDogs = findViewById(R.id.ConfettiSixTextRandom)

        soundCymbals = sp.load(this, R.raw.platillos, 1)

        initSounds()
        // Must run before the listeners can be used, since it sets the mode flags and the first
        // correctDog.
        checkSaved()

        bind.buttonFASixText.setOnClickListener {
            // Every button passes the same correct name; answerControl compares it with the tapped
            // button's own text.
            answerControl(bind.buttonFASixText, correctDog.dog_name)
        }
        bind.buttonFBSixText.setOnClickListener {
            answerControl(bind.buttonFBSixText, correctDog.dog_name)
        }
        bind.buttonFCSixText.setOnClickListener {
            answerControl(bind.buttonFCSixText, correctDog.dog_name)
        }
        bind.buttonFDSixText.setOnClickListener {
            answerControl(bind.buttonFDSixText, correctDog.dog_name)
        }
        bind.buttonFESixText.setOnClickListener {
            answerControl(bind.buttonFESixText, correctDog.dog_name)
        }
        bind.buttonFFSixText.setOnClickListener {
            answerControl(bind.buttonFFSixText, correctDog.dog_name)
        }
        bind.imgSoundPlaySixText.setOnClickListener {
            // Flips both the flag and the icon so they always match.
            if (sound) {
                bind.imgSoundPlaySixText.setBackgroundResource(R.drawable.ic_baseline_volume_off_blanco)
                sound = false

            } else {
                bind.imgSoundPlaySixText.setBackgroundResource(R.drawable.ic_baseline_volume_up_blanco)
                sound = true
            }
        }
        bind.imgNextSixTextRandom.setOnClickListener {
            // A round counts as answered only when answerControl has set the buttons unclickable;
            // tapping the arrow before that just shows a hint.
            if (!bind.buttonFASixText.isClickable) { // los botones estan bloqueados porque ya se ha respondido
                // Example: after 10 answers (7 right, 3 wrong), 10 < 142, so the score is recorded
                // and question 11 loads.
                if (correct + wrong < totalDogs) {
                    // Saved games use the same score table as new games, so both call bdDogsNew.
                    if (newSixBoolean) {
                        bdDogsNew()
                        loadQuestion()
                        putButtonsNormalAgain()
                    } else if (randomSixBoolean) {
                        bdDogsRandom()
                        loadQuestion()
                        putButtonsNormalAgain()
                    } else if (savedSixBoolean) {
                        bdDogsNew()
                        loadQuestion()
                        putButtonsNormalAgain()
                    }
                } else if (correct + wrong == totalDogs) {
                    if (newSixBoolean) {
                        bdDogsNew()
                    } else if (randomSixBoolean) {
                        bdDogsRandom()
                    } else if (savedSixBoolean) {
                        bdDogsNew()
                    }
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        // The confetti starts one second later, without holding the main thread.
                        Confetti.confettiStart(confettiDogs)
                        if (sound){
                            sp.play(soundCymbals, 1f, 1f, 0, 0, 1f)
                        }
                        //aparece el dialogo con un delay, para darle tiempo al sonido y confetti
                        Handler(Looper.getMainLooper()).postDelayed({
                            passDialog(correct,getString(R.string.aciertos_fin))
                        }, 1200) //tiempo despues del confeti
                    }, 1000)
                    // Runs right away, before the delayed confetti, so the arrow and answers
                    // cannot be pressed again while the ending plays.
                    allButtonsOff()
                }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.selecciona_opcion),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Back always returns to OptSixTextActivity with a slide animation rather than simply
        // popping this screen.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                val intent = Intent(this@TextSixActivity, OptSixTextActivity::class.java)
                val options = ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slide_in_left, R.anim.slide_out_right)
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
        //el modo de juego llega por el intent: nuevo, guardado o aleatorio
        newSix = (intent.getStringExtra("jugadorA6TEXTa") as String?).toString()
        newSixBoolean = intent.getBooleanExtra("jugador1A6TEXTa", false) //defecto si no llega nada
        savedSix = (intent.getStringExtra("guardadoA6TEXTa") as String?).toString()
        savedSixBoolean = intent.getBooleanExtra("guardado1A6TEXTa", false)
        randomSix = (intent.getStringExtra("randomA6TEXTa") as String?).toString()
        randomSixBoolean = intent.getBooleanExtra("random1A6TEXTa", false)
        // Random is checked first, then new, then saved; if no flag is true, no list is built and
        // no question loads.
        if (randomSixBoolean){
            bind.tvNameRandomSixText.text = randomSix
            idiomDBDogs()
            // idiomDBDogs must run just before this, because it sets the shared DB_DOGS_GOOD name
            // that picks the Spanish or English database.
            dogsDatabase = DogsDatabase(this, DB_DOGS_GOOD)
            val dogsDAO = DogsDAO()
            questionsList = dogsDAO.getRandomAllQuestionsDogs(dogsDatabase)
            loadQuestion()
        }else if (newSixBoolean) {
            buttonSaveToolbar()
            bind.tvNameRandomSixText.text = newSix
            idiomDBDogs()
            dogsDatabase = DogsDatabase(this, DB_DOGS_GOOD)
            val dogsDAO = DogsDAO()
            questionsList = dogsDAO.getAllAscendantIDQuestionsDogs(dogsDatabase)
            loadQuestion()
        } else if (savedSixBoolean) {
            buttonSaveToolbar()
            // Restores the name, hits, mistakes and dog id stored by dataSavedSix, so the counter
            // and scores continue where they stopped.
            val prefSavedSixText = getSharedPreferences("dataSavedSixTextAa", MODE_PRIVATE)
            namePlayer = prefSavedSixText.getString("dogs_nameASixTexta","").toString()
            bind.tvNameRandomSixText.text = namePlayer
            correct = prefSavedSixText.getInt("dogs_hitsASixTexta", 0)
            bind.tvHitsSixTextRandom.text = correct.toString()
            wrong = prefSavedSixText.getInt("dogs_mistakesASixTexta", 0)
            bind.tvErrorsSixTextRandom.text = wrong.toString()
            dogsId = prefSavedSixText.getInt("dogs_idASixTexta", 0)
            // newSix takes the saved name so bdDogsNew stores the score under the resumed player.
            newSix = namePlayer
            idiomDBDogs()
            dogsDatabase = DogsDatabase(this, DB_DOGS_GOOD)
            val dogsDAO = DogsDAO()
            // The list is queried from the stored dog id, while question restarts at 0 as the
            // index into this new list.
            questionsList = dogsDAO.getIDSavedAscendantQuestionsDogs(dogsDatabase, dogsId)
            loadQuestion()
        }
    }

    private fun loadQuestion() {
        try {//por si se cambia de idioma antes de empezar, y evitar crash
            // An index past the end of the list, or a null list, throws here and lands in the
            // catch block.
            correctDog = questionsList!![question]
            question++
        bind.tvNumberQuestionsSixTextRandom.text = getString(R.string._142, (correct + wrong + 1).toString())
        bind.imageDogSixText.setImageResource(
            resources.getIdentifier(
                correctDog.dog_image,
                "drawable",
                packageName
            )
        )
        val dogsDAO = DogsDAO()
        // Only the first five entries of the returned list are used as wrong options.
        wrongOptionsList = dogsDAO.getRandomFiveOptionsDogs(dogsDatabase, correctDog.dog_id)
        mixOptions.clear()
        mixOptions.add(correctDog)
        mixOptions.add(wrongOptionsList!![0])
        mixOptions.add(wrongOptionsList!![1])
        mixOptions.add(wrongOptionsList!![2])
        mixOptions.add(wrongOptionsList!![3])
        mixOptions.add(wrongOptionsList!![4])
        // Copies the set into an indexable list so the six buttons can be filled by position.
        // Fewer than six distinct entries would make options[5] throw.
        options.clear()
        for (option in mixOptions) {
            options.add(option)
        }
        bind.buttonFASixText.text = options[0].dog_name
        bind.buttonFBSixText.text = options[1].dog_name
        bind.buttonFCSixText.text = options[2].dog_name
        bind.buttonFDSixText.text = options[3].dog_name
        bind.buttonFESixText.text = options[4].dog_name
        bind.buttonFFSixText.text = options[5].dog_name
        } catch (e: Exception) {
            // Any failure locks the game and offers a shortcut to this app's system settings page.
            allButtonsOff()
            Snackbar.make(
                findViewById(R.id.mainSixText),
                getString(R.string.idioma_cambiado),
                Snackbar.LENGTH_LONG
            ).setAction(
                getString(R.string.ajustes)
            ) {
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }.show()
        }
    }

    private fun answerControl(button: Button, correctAnswer: String) {
        // The comparison is by displayed name, so it depends on the button texts set in
        // loadQuestion.
        if (button.text.toString() == correctAnswer) {
            correct++
            button.setBackgroundResource(R.drawable.a_btn_hit)
            if (sound){
                sp.play(soundHit, 1f, 1f, 0, 0, 1f)
            }
        } else {
            // On a miss, the tapped button turns red, and every button whose text matches the
            // correct name turns green.
            wrong++
            button.setBackgroundResource(R.drawable.a_btn_error)
            //tambien pongo el boton correcto, en verde
            if (bind.buttonFASixText.text.toString() == correctAnswer) {
                bind.buttonFASixText.setBackgroundResource(R.drawable.a_btn_hit)
            }
            if (bind.buttonFBSixText.text.toString() == correctAnswer) {
                bind.buttonFBSixText.setBackgroundResource(R.drawable.a_btn_hit)
            }
            if (bind.buttonFCSixText.text.toString() == correctAnswer) {
                bind.buttonFCSixText.setBackgroundResource(R.drawable.a_btn_hit)
            }
            if (bind.buttonFDSixText.text.toString() == correctAnswer) {
                bind.buttonFDSixText.setBackgroundResource(R.drawable.a_btn_hit)
            }
            if (bind.buttonFESixText.text.toString() == correctAnswer) {
                bind.buttonFESixText.setBackgroundResource(R.drawable.a_btn_hit)
            }
            if (bind.buttonFFSixText.text.toString() == correctAnswer) {
                bind.buttonFFSixText.setBackgroundResource(R.drawable.a_btn_hit)
            }
            if (sound) {
                sp.play(soundMistake, 1f, 1f, 0, 0, 1f)
            }
        }
        // Locking clickability marks the round as answered; the next arrow and the save icon both
        // read this flag.
        bind.buttonFASixText.isClickable = false
        bind.buttonFBSixText.isClickable = false
        bind.buttonFCSixText.isClickable = false
        bind.buttonFDSixText.isClickable = false
        bind.buttonFESixText.isClickable = false
        bind.buttonFFSixText.isClickable = false
        bind.tvHitsSixTextRandom.text = correct.toString()
        bind.tvErrorsSixTextRandom.text = wrong.toString()
    }

    private fun idiomDBDogs() {
        idiom = Locale.getDefault().language
        // Any default language other than "es" falls back to the English database.
        DB_DOGS_GOOD = if (idiom == "es") {
            DB_DOGS_ES
        } else {
            DB_DOGS_ING
        }
    }

    /**
     * Sets isEnabled rather than isClickable, and putButtonsNormalAgain does not undo it, so the
     * screen stays locked until it is left.
     */
    private fun allButtonsOff() {
        bind.buttonFASixText.isEnabled = false
        bind.buttonFBSixText.isEnabled = false
        bind.buttonFCSixText.isEnabled = false
        bind.buttonFDSixText.isEnabled = false
        bind.buttonFESixText.isEnabled = false
        bind.buttonFFSixText.isEnabled = false
        bind.imgNextSixTextRandom.isEnabled = false
        bind.imageDogSixText.isEnabled = false
    }

    /**
     * Called after loadQuestion so the new round starts with plain backgrounds and tappable
     * answers.
     */
    private fun putButtonsNormalAgain(){
        bind.buttonFASixText.isClickable = true
        bind.buttonFBSixText.isClickable = true
        bind.buttonFCSixText.isClickable = true
        bind.buttonFDSixText.isClickable = true
        bind.buttonFESixText.isClickable = true
        bind.buttonFFSixText.isClickable = true
        bind.buttonFASixText.setBackgroundResource(R.drawable.boton_random)
        bind.buttonFBSixText.setBackgroundResource(R.drawable.boton_random)
        bind.buttonFCSixText.setBackgroundResource(R.drawable.boton_random)
        bind.buttonFDSixText.setBackgroundResource(R.drawable.boton_random)
        bind.buttonFESixText.setBackgroundResource(R.drawable.boton_random)
        bind.buttonFFSixText.setBackgroundResource(R.drawable.boton_random)
    }

    /**
     * Keeps one best score for random games under the name in randomSix. It reads the row holding
     * the highest score and takes column 1 as that score. If the current count beats it, every row
     * with that score is updated. Example: best 40, correct 45, so that row becomes randomSix with
     * 45; with correct 38 nothing changes. An empty table gets a first row inserted.
     */
    private fun bdDogsRandom() {
        val admin = AdminSQLiteOpenHelper(
            this,
            "BDDA6TEXTa", null,
            1
        ) //la version siempre dejarla en 1
        val baseDeDatos = admin.writableDatabase
        val fila = baseDeDatos.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)
        if (fila.moveToFirst()) {
            val textoscore = fila.getString(1)
            val score = Integer.parseInt(textoscore)
            if (correct > score) {
                val valores = ContentValues()
                valores.put("nombre", randomSix)
                valores.put("score", correct)
                baseDeDatos.update("puntaje", valores, "score=" + score, null)
            }
        } else {
            val valores = ContentValues()
            valores.put("nombre", randomSix)
            valores.put("score", correct)
            baseDeDatos.insert("puntaje", null, valores)
        }
        // The cursor, database and helper are all closed on each call, since this runs after every
        // answered round.
        fila.close()
        baseDeDatos.close()
        admin.close()
    }

    /**
     * Same logic as bdDogsRandom but on the table for new and saved games, under the name in
     * newSix.
     */
    private fun bdDogsNew() {
        val admin = AdminSQLiteOpenHelper(
            this,
            "BOTONA6TEXTa", null,
            1
        ) //la version siempre dejarla en 1
        val baseDeDatos = admin.writableDatabase
        val fila = baseDeDatos.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)
        if (fila.moveToFirst()) {
            val textoscore = fila.getString(1)
            val score = Integer.parseInt(textoscore)
            if (correct > score) {
                val valores = ContentValues()
                valores.put("nombre", newSix)
                valores.put("score", correct)
                baseDeDatos.update("puntaje", valores, "score=" + score, null)
            }
        } else {
            val valores = ContentValues()
            valores.put("nombre", newSix)
            valores.put("score", correct)
            baseDeDatos.insert("puntaje", null, valores)
        }
        fila.close()
        baseDeDatos.close()
        admin.close()
    }

    /**
     * Stores the dog id of the question now showing, which is still unanswered because saving is
     * only allowed before answering. A resumed game asks the database for its questions from this
     * id. commit writes synchronously before finish is called.
     */
    private fun dataSavedSix(){
        val prefSavedSixText = getSharedPreferences("dataSavedSixTextAa", MODE_PRIVATE)
        val editor = prefSavedSixText.edit()
        editor.putInt("dogs_idASixTexta", correctDog.dog_id)
        editor.putString("dogs_nameASixTexta", bind.tvNameRandomSixText.text.toString())
        editor.putInt("dogs_hitsASixTexta", correct)
        editor.putInt("dogs_mistakesASixTexta", wrong)
        editor.commit()
        finish()
    }

    /**
     * Only new and saved games show the save icon, because checkSaved calls this just in those
     * modes.
     */
    private fun buttonSaveToolbar() {
        bind.imgSavePlaySixText.isVisible = true
        bind.imgSavePlaySixText.setOnClickListener {
            // Saving is allowed only before the current question is answered; otherwise a toast
            // asks the player to move on with the arrow first.
            if (bind.buttonFASixText.isClickable) {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(R.string.seguro_que_quiere_guardar_salir)
                builder.setPositiveButton(R.string.si) { _, _ ->
                    dataSavedSix()
                    // newSix holds the player name in both new and resumed games, since checkSaved
                    // copies the saved name into it.
                    dataBase2SixTextSaved(correct, newSix)
                    // Runs the back callback, which opens OptSixTextActivity with the slide
                    // animation.
                    onBackPressedDispatcher.onBackPressed() }
                builder.setNegativeButton(R.string.no, null)
                val dialog = builder.create()
                dialog.show()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.apretar_boton_flecha_y_guardar),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
