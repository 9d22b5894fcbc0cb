package com.garnevan.jordi.perrosbo.activities

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper
import com.garnevan.jordi.perrosbo.data.DatabaseCopyHelperDogs
import com.garnevan.jordi.perrosbo.databinding.ActivityMainBinding
import com.garnevan.jordi.perrosbo.extensions.toast
import com.garnevan.jordi.perrosbo.utils.DBFiles
import java.util.Locale

/**
 * Options screen for the four-images mode: the player types a name, then starts a random or new
 * game of DogActivity, or resumes a saved one. The record for each mode is read from its own score
 * database.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    private var idiom: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only an empty field is refused; a name made only of spaces passes and is sent unchanged.
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.cardOptFourDogsRandom.setOnClickListener {
            val name = binding.editOptionsFourDogs.text.toString()
            if (name != "") {
                // idiomDB must run before copyDatabaseDogs, because the copy helper is built from
                // DBFiles.DB_DOGS_GOOD, which idiomDB sets.
                idiomDB()
                copyDatabaseDogs()
                val intent = Intent(this, DogActivity::class.java)
                val opciones =
                    ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slide_in_right, R.anim.slide_out_left)
                // Each card uses its own pair of extras: random1Aa/randomAa here,
                // jugador1Aa/jugadorAa for a new game and guardado1Aa/guardadoAa for a saved one.
                intent.putExtra("random1Aa", true)
                intent.putExtra("randomAa", name)
                startActivity(intent, opciones.toBundle())
                // This screen is finished once the slide starts, so it does not stay under
                // DogActivity on the back stack.
                finishAfterTransition()
            } else {
                showKeyboardAndToast()
            }
        }

        binding.cardNewOptFourDogs.setOnClickListener {
            val name = binding.editOptionsFourDogs.text.toString()
            if (name != "") {
                // Same order as the random card: the language must be chosen before the copy.
                idiomDB()
                copyDatabaseDogs()
                val intent = Intent(this, DogActivity::class.java)
                val opciones =
                    ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slide_in_right, R.anim.slide_out_left)
                intent.putExtra("jugador1Aa", true)
                intent.putExtra("jugadorAa", name)
                startActivity(intent, opciones.toBundle())
                finishAfterTransition()
            } else {
                showKeyboardAndToast()
            }
        }

        // The saved card skips the name check, and neither idiomDB nor copyDatabaseDogs runs for
        // it.
        binding.cardOptFourDogsSaved.setOnClickListener {
            val intent = Intent(this, DogActivity::class.java)
            val opciones =
                ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slide_in_right, R.anim.slide_out_left)
            intent.putExtra("guardado1Aa", true)
            // No name is sent for a saved game; DogActivity reads it from its preferences.
            intent.putExtra("guardadoAa", "")
            startActivity(intent, opciones.toBundle())
            finishAfterTransition()
        }

        // The record of new and saved games, shown as "Record: <score> <name>". If the table is
        // empty, the label keeps its layout text.
        val admin = AdminSQLiteOpenHelper(this, "BDAa", null, 1)
        // The first open of each file runs AdminSQLiteOpenHelper.onCreate, so a fresh install
        // finds an empty puntaje table and no row.
        val bd = admin.writableDatabase
        // A tie on the top score returns several rows; only the first, taken by moveToFirst, is
        // shown.
        val fila =
            bd.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)
        if (fila.moveToFirst()) {
            // Column 0 is nombre and column 1 is score, so a row (name, 12) shows "Record:   12
            // name".
            val playerName = fila.getString(0)
            val bestScore = fila.getString(1)
            binding.txtBestScoreOptFourDogs.text = String.format("Record:   %s  %s", bestScore, playerName)
        }
        // Each cursor, database and helper is closed before the next file is opened.
        fila.close()
        bd.close()
        admin.close()

        // The record of random games, in its own database file.
        val admin2 = AdminSQLiteOpenHelper(this, "BDDAa", null, 1)
        val bd2 = admin2.writableDatabase
        val fila2 =
            bd2.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)
        if (fila2.moveToFirst()) {
            val playerName2 = fila2.getString(0)
            val bestScore2 = fila2.getString(1)
            binding.tvRandomScoreOptFourDogs.text = String.format("Record:   %s  %s", bestScore2, playerName2)
        }
        fila2.close()
        bd2.close()
        admin2.close()

        // A row in this database means a saved game exists. Without one, the saved card stays in
        // the layout as INVISIBLE and disabled, so it cannot be tapped.
        val admin3 = AdminSQLiteOpenHelper(this, "BOTONAa", null, 1)
        val bd3 = admin3.writableDatabase
        val fila3 =
            bd3.rawQuery("select * from puntaje where score= (select max(score) from puntaje)", null)
        // Rows whose score is NULL never match "score =", so a table holding only such rows counts
        // as no saved game.
        if (fila3.moveToFirst()) {
            binding.cardOptFourDogsSaved.visibility = View.VISIBLE
            binding.textOptFourDogsSaved.visibility = View.VISIBLE
            binding.cardOptFourDogsSaved.isEnabled = true
            binding.textOptFourDogsSaved.isEnabled = true
        } else {
            binding.cardOptFourDogsSaved.visibility = View.INVISIBLE
            binding.textOptFourDogsSaved.visibility = View.INVISIBLE
            binding.cardOptFourDogsSaved.isEnabled = false
            binding.textOptFourDogsSaved.isEnabled = false
        }
        fila3.close()
        bd3.close()
        admin3.close()

        // Back always opens InitActivity with a left slide and closes this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent = Intent(this@MainActivity, InitActivity::class.java)
                val opciones =
                    ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slide_in_left, R.anim.slide_out_right)
                startActivity(intent, opciones.toBundle())
                finishAfterTransition()
            }
        })
    }

    /**
     * Copy failures are only printed, so the game still starts even if the dog database could not
     * be prepared.
     */
    private fun copyDatabaseDogs() {
        try {
            // The helper reads DBFiles.DB_DOGS_GOOD when it is built, so it gets whichever file
            // idiomDB set last.
            val databaseCopyHelperDogs = DatabaseCopyHelperDogs(this, DBFiles.DB_DOGS_GOOD)
            databaseCopyHelperDogs.createDataBase()
            databaseCopyHelperDogs.openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Spanish locales get the Spanish dog database; every other language gets DB_DOGS_ING.
     */
    private fun idiomDB() {
        // Only the language code is compared, so every Spanish region maps to DB_DOGS_ES.
        idiom = Locale.getDefault().language
        if (idiom == "es") {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ES
        } else {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ING
        }
    }

    /**
     * Shown when the name is empty: a prompt toast, focus on the name field, and a request for the
     * soft keyboard.
     */
    private fun showKeyboardAndToast() {
        this.toast(R.string.primero_escribe_tu_nombre)
        binding.editOptionsFourDogs.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is a hint; the system may still leave the keyboard hidden.
        imm.showSoftInput(binding.editOptionsFourDogs, InputMethodManager.SHOW_IMPLICIT)
    }
}
