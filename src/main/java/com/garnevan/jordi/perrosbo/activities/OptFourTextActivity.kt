/*
 * Builds a menu screen where the player types a name and picks one of three modes, each of which
 * opens DogFourActivity. Two modes need a non-empty name. They first point the shared
 * DBFiles.DB_DOGS_GOOD at a language-specific file, then copy and open that file. The saved mode
 * skips the name and the copy. On creation the screen reads three local score databases to fill
 * two record labels and to decide whether the saved-mode card appears, and Back navigates
 * explicitly to InitActivity.
 */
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
import com.garnevan.jordi.perrosbo.databinding.ActivityOptFourTextBinding
import com.garnevan.jordi.perrosbo.extensions.toast
import com.garnevan.jordi.perrosbo.utils.DBFiles
import java.util.Locale

class OptFourTextActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOptFourTextBinding
    /**
     * Holds the language code last read by idiomDB; only idiomDB reads it.
     */
    private var idiom: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOptFourTextBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Random mode: the extras pair a true flag with the typed name under keys specific to this
        // mode.
        binding.cardOptFourTextRandom.setOnClickListener {
            val name = binding.editOptionsFourText.text.toString()
            // Only the exact empty string is rejected, so a name made only of spaces still passes.
            if (name != "") {
                // idiomDB must run before copyDatabaseDogs, because the copy reads
                // DBFiles.DB_DOGS_GOOD, which idiomDB sets.
                idiomDB()
                copyDatabaseDogs()
                val intent = Intent(this, DogFourActivity::class.java)
                val opciones =
                    ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slide_in_right, R.anim.slide_out_left)
                intent.putExtra("random1A4TEXTa", true)
                intent.putExtra("randomA4TEXTa", name)
                startActivity(intent, opciones.toBundle())
                // Ends this screen once the slide animation finishes, so it does not stay in the
                // task behind the game.
                finishAfterTransition()
            } else {
                showKeyboardAndToast()
            }
        }

        // Same flow as the random card, but the flag and name travel under the jugador keys.
        binding.cardNewOptFourText.setOnClickListener {
            val name = binding.editOptionsFourText.text.toString()
            if (name != "") {
                idiomDB()
                copyDatabaseDogs()
                val intent = Intent(this, DogFourActivity::class.java)
                val opciones =
                    ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slide_in_right, R.anim.slide_out_left)
                intent.putExtra("jugador1A4TEXTa", true)
                intent.putExtra("jugadorA4TEXTa", name)
                startActivity(intent, opciones.toBundle())
                finishAfterTransition()
            } else {
                showKeyboardAndToast()
            }

        }
        // Saved mode needs no name and no database copy; it sends an empty string under its name
        // key.
        binding.cardOptFourTextSaved.setOnClickListener {
            val intent = Intent(this, DogFourActivity::class.java)
            val opciones =
                ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slide_in_right, R.anim.slide_out_left)
            intent.putExtra("guardado1A4TEXTa", true)
            intent.putExtra("guardadoA4TEXTa", "")
            startActivity(intent, opciones.toBundle())
            finishAfterTransition()
        }

        // Selects every row whose score equals the table maximum; with ties, moveToFirst shows
        // only the first row. On an empty table max is null, the comparison matches nothing, and
        // the label keeps its layout text.
        val admin2 = AdminSQLiteOpenHelper(this, "BOTONA4TEXTa", null, 1)
        val bd2 = admin2.writableDatabase
        val fila2 =
            bd2.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)
        if (fila2.moveToFirst()) {
            // Column 0 is shown as the name and column 1 as the score, so a row ("P1", 40) becomes
            // "Record:   40  P1".
            val playerName2 = fila2.getString(0)
            val bestScore2 = fila2.getString(1)
            binding.txtBestScoreOptFourText.text = String.format("Record:   %s  %s", bestScore2, playerName2)

        }
        // Closes cursor, database and helper before the next query opens another database file.
        fila2.close()
        bd2.close()
        admin2.close()

        // Same maximum-score query against a different database, filling the random-mode record
        // label.
        val admin = AdminSQLiteOpenHelper(this, "BDDA4TEXTa", null, 1)
        val bd = admin.writableDatabase
        val fila =
            bd.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)
        if (fila.moveToFirst()) {
            val playerName = fila.getString(0)
            val bestScore = fila.getString(1)
            binding.tvRandomScoreOptFourText.text =
                String.format("Record:   %s  %s", bestScore, playerName)
        }
        fila.close()
        bd.close()
        admin.close()

        // The saved card is enabled only when this database holds at least one row with a non-null
        // score.
        val admin3 = AdminSQLiteOpenHelper(this, "BOTONA4TEXTSaveda", null, 1)
        val bd3 = admin3.writableDatabase
        val fila3 =
            bd3.rawQuery("select * from puntaje where score= (select max(score) from puntaje)", null)
        if (fila3.moveToFirst()) {

            binding.cardOptFourTextSaved.visibility = View.VISIBLE
            binding.textOptFourTextSaved.visibility = View.VISIBLE
            binding.cardOptFourTextSaved.isEnabled = true
            binding.textOptFourTextSaved.isEnabled = true


        } else {


            // INVISIBLE keeps the card's layout space, and disabling it also stops clicks.
            binding.cardOptFourTextSaved.visibility = View.INVISIBLE
            binding.textOptFourTextSaved.visibility = View.INVISIBLE
            binding.cardOptFourTextSaved.isEnabled = false
            binding.textOptFourTextSaved.isEnabled = false


        }
        fila3.close()
        bd3.close()
        admin3.close()

        // Enabled from the start, this handler replaces the default back behaviour with an
        // explicit start of InitActivity using the reverse slide.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent = Intent(this@OptFourTextActivity, InitActivity::class.java)
                val opciones =
                    ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slide_in_left, R.anim.slide_out_right)
                startActivity(intent, opciones.toBundle())
                finishAfterTransition()
            }
        })
    }

    /**
     * Builds a copy helper for whatever file DBFiles.DB_DOGS_GOOD names at call time. Any
     * exception is printed and swallowed, so the caller still starts the game.
     */
    private fun copyDatabaseDogs() {
        try {
            val databaseCopyHelperDogs= DatabaseCopyHelperDogs(this, DBFiles.DB_DOGS_GOOD)
            databaseCopyHelperDogs.createDataBase()
            databaseCopyHelperDogs.openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The language "es" selects DB_DOGS_ES, and any other code, such as "en" or "fr", selects
     * DB_DOGS_ING. The shared field stays set after this screen closes.
     */
    private fun idiomDB() {
        idiom = Locale.getDefault().language
          if (idiom =="es"){
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ES
        }else {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ING
        }
    }



    /**
     * Shows the missing-name message, then focuses the name field and asks for the soft keyboard
     * with SHOW_IMPLICIT, which the system may decline.
     */
    private fun showKeyboardAndToast() {
        this.toast(R.string.primero_escribe_tu_nombre)
        binding.editOptionsFourText.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editOptionsFourText, InputMethodManager.SHOW_IMPLICIT)
    }
}
