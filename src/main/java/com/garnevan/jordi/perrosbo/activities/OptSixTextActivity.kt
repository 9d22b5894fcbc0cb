/*
 * Shows a screen where the player types a name and picks one of three ways to start
 * TextSixActivity, and fills record labels from local SQLite stores. The random and new cards both
 * require a non-empty name. They then set the shared DBFiles.DB_DOGS_GOOD path from the device
 * language and copy that dog database before launching TextSixActivity with their own pair of
 * extras. The saved card skips the name and database steps, and it is shown only if its store has
 * a score row. Each launch, and the back gesture, slides to the next screen and finishes this one
 * after the transition.
 */
package com.garnevan.jordi.perrosbo.activities

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper
import com.garnevan.jordi.perrosbo.data.DatabaseCopyHelperDogs
import com.garnevan.jordi.perrosbo.databinding.ActivityOptSixTextBinding
import com.garnevan.jordi.perrosbo.extensions.toast
import com.garnevan.jordi.perrosbo.utils.DBFiles
import java.util.Locale

class OptSixTextActivity : AppCompatActivity() {

    /**
     * Holds the language code last read by idiomDB; it is only compared there.
     */
    private var idiom: String? = null

    private lateinit var binding: ActivityOptSixTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOptSixTextBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.cardOptSixTextRandom.setOnClickListener {


            // Any non-empty text passes this check, including text made only of spaces.
            val nombre = binding.editOptionsSixText.text.toString()
            if (nombre != "") {


                // idiomDB must run before copyDatabaseDogs, because the copy helper is built from
                // DBFiles.DB_DOGS_GOOD, which idiomDB sets.
                idiomDB()
                copyDatabaseDogs()
                val optionsTextSixIntent = Intent(this, TextSixActivity::class.java)
                // Each card sends a true flag and the name under its own keys:
                // "random1A6TEXTa"/"randomA6TEXTa" here and "jugador1A6TEXTa"/"jugadorA6TEXTa" for
                // the new card.
                optionsTextSixIntent.putExtra("random1A6TEXTa", true)
                optionsTextSixIntent.putExtra("randomA6TEXTa", nombre)
                startActivity(
                    optionsTextSixIntent,
                    ActivityOptions.makeCustomAnimation(
                        applicationContext,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    ).toBundle()
                )
                // Finishing after the slide animation means this screen is not left below
                // TextSixActivity.
                finishAfterTransition()
            } else {
                showKeyboardAndToast()
            }
        }
        binding.cardNewOptSixText.setOnClickListener {


            val nombre = binding.editOptionsSixText.text.toString()
            if (nombre != "") {


                idiomDB()
                copyDatabaseDogs()
                val optionsTextSixIntent = Intent(this, TextSixActivity::class.java)
                optionsTextSixIntent.putExtra("jugador1A6TEXTa", true)
                optionsTextSixIntent.putExtra("jugadorA6TEXTa", nombre)
                startActivity(
                    optionsTextSixIntent,
                    ActivityOptions.makeCustomAnimation(
                        applicationContext,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    ).toBundle()
                )
                finishAfterTransition()
            } else {
                showKeyboardAndToast()
            }
        }
        // The saved card needs no typed name and no database copy; it only sends the guardado flag
        // pair.
        binding.cardOptSixTextSaved.setOnClickListener {


            val optionsTextSixIntent = Intent(this, TextSixActivity::class.java)
            optionsTextSixIntent.putExtra("guardado1A6TEXTa", true)
            optionsTextSixIntent.putExtra("guardadoA6TEXTa", "")
            startActivity(
                optionsTextSixIntent, ActivityOptions.makeCustomAnimation(
                    applicationContext,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                ).toBundle()
            )
            finishAfterTransition()
        }

        // Each record label reads its own store: BOTONA6TEXTa feeds txtBestScoreOptSixText and
        // BDDA6TEXTa feeds tvRandomScoreOptSixText.
        val admin = AdminSQLiteOpenHelper(
            this@OptSixTextActivity,
            "BOTONA6TEXTa",
            null,
            1
        )
        var db = admin.writableDatabase

        // The subquery finds the highest score and the outer query returns every row holding it.
        // On a tie only the first returned row is shown. An empty table returns no row, so the
        // label keeps its layout text.
        var fila =
            db.rawQuery("select * from puntaje where score = (select max(score) from puntaje)",
                null)

        if (fila.moveToFirst()) {

            // Column 0 is read as the player name and column 1 as the score, so this depends on the
            // column order of puntaje.
            val playerName = fila.getString(0)
            val bestScore = fila.getString(1)
            // The score comes before the name, e.g. score "120" and name "P1" give "Record:   120
            // P1".
            binding.txtBestScoreOptSixText.text =
                String.format("Record:   %s  %s", bestScore, playerName);
        }
        // The cursor, database and helper are closed in that order before the next store is
        // opened.
        fila.close();

        db.close();
        admin.close();

        val admin2 = AdminSQLiteOpenHelper(
            this@OptSixTextActivity,
            "BDDA6TEXTa",
            null,
            1
        )
        var db2 = admin2.writableDatabase

        var fila2 =
            db2.rawQuery("select * from puntaje where score = (select max(score) from puntaje)",
                null)

        if (fila2.moveToFirst()) {

            val playerName2 = fila2.getString(0)
            val bestScore2 = fila2.getString(1)
            binding.tvRandomScoreOptSixText.text =
                String.format("Record:   %s  %s", bestScore2, playerName2);
        }
        fila2.close();

        db2.close();
        admin2.close();


        // Only whether a row exists matters for this store; none of its values are read.
        val admin3 = AdminSQLiteOpenHelper(
            this@OptSixTextActivity,
            "BOTONA6TEXTSaveda",
            null,
            1
        )
        var db3 = admin3.writableDatabase

        var fila3 =
            db3.rawQuery("select * from puntaje where score= (select max(score) from puntaje)",
                null)


        // The saved-game option is only offered when a saved game exists
        if (fila3.moveToFirst()) {
            binding.cardOptSixTextSaved.visibility = View.VISIBLE
            binding.textOptSixTextSaved.visibility = View.VISIBLE
            binding.cardOptSixTextSaved.isEnabled = true
            binding.textOptSixTextSaved.isEnabled = true
        } else {
            // INVISIBLE keeps the card's space in the layout, and disabling it stops its click
            // listener from firing.
            binding.cardOptSixTextSaved.visibility = View.INVISIBLE
            binding.textOptSixTextSaved.visibility = View.INVISIBLE
            binding.cardOptSixTextSaved.isEnabled = false
            binding.textOptSixTextSaved.isEnabled = false
        }

        fila3.close();

        db3.close();
        admin3.close();

        // Back does not simply pop this screen; it opens InitActivity with the reverse slide
        // animations and finishes this one.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                startActivity(
                    Intent(
                        this@OptSixTextActivity,
                        InitActivity::class.java
                    ), ActivityOptions.makeCustomAnimation(
                        this@OptSixTextActivity.applicationContext,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    ).toBundle()
                )
                finishAfterTransition()
            }
        })


    }

    /**
     * Builds the copy helper for whatever path DBFiles.DB_DOGS_GOOD holds, then creates and opens
     * that database. Any exception is printed and swallowed, so the launch that follows goes ahead
     * either way.
     */
    private fun copyDatabaseDogs() {
        try {
            val myDbHelper = DatabaseCopyHelperDogs(this, DBFiles.DB_DOGS_GOOD)
            myDbHelper.createDataBase()
            myDbHelper.openDataBase()
        } catch (ioe: Exception) {
            ioe.printStackTrace()
        }

    }

    /**
     * Language "es" selects DBFiles.DB_DOGS_ES and every other language selects DB_DOGS_ING. The
     * choice is written to the shared DBFiles field, so it is not kept local to this screen.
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
     * Runs when the name field is empty. It shows a toast, focuses the field and asks the input
     * method to show the keyboard; SHOW_IMPLICIT is only a request that the system may decline.
     */
    private fun showKeyboardAndToast ()  {
        toast(R.string.primero_escribe_tu_nombre)
        binding.editOptionsSixText.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(
            binding.editOptionsSixText,
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}
