/*
 * Drives a name-entry menu whose three mode cards all launch DogSixActivity. The random and new
 * modes refuse an empty name; otherwise they choose the dogs database file by device language
 * through the shared DBFiles.DB_DOGS_GOOD and copy it before launching. The saved mode launches
 * directly. While starting, the screen queries three score databases: two supply "Record" labels,
 * and the third decides whether the saved card can be seen and clicked. Back goes to InitActivity
 * with a reversed slide.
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
import com.garnevan.jordi.perrosbo.databinding.ActivityOptSixDogBinding
import com.garnevan.jordi.perrosbo.extensions.toast
import com.garnevan.jordi.perrosbo.utils.DBFiles
import java.util.Locale

class OptSixDogActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOptSixDogBinding
    /**
     * Language code written by idiomDB and read only there.
     */
    private var idiom: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOptSixDogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Random card: sends a true flag plus the typed name under this mode's own extra keys.
        binding.cardOptSixDogsRandom.setOnClickListener {
            val name = binding.editOptionsSixDogs.text.toString()
            // An empty field shows the prompt instead; whitespace-only text is accepted.
            if (name != "") {
                // Order matters: copyDatabaseDogs uses the file name that idiomDB has just stored
                // in DBFiles.DB_DOGS_GOOD.
                idiomDB()
                copyDatabaseDogs()
                val intent = Intent(this, DogSixActivity::class.java)
                val opciones =
                    ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slide_in_right, R.anim.slide_out_left)
                intent.putExtra("random1ASIXa", true)
                intent.putExtra("randomASIXa", name)
                startActivity(intent, opciones.toBundle())
                // Finishes after the slide so this menu is not left behind the game screen.
                finishAfterTransition()
            } else {
                showKeyboardAndToast()

            }
        }


        // Mirrors the random card, using the jugador extras instead.
        binding.cardNewOptSixDogs.setOnClickListener {
            val name = binding.editOptionsSixDogs.text.toString()
            if (name != "") {
                idiomDB()
                copyDatabaseDogs()
                val intent = Intent(this, DogSixActivity::class.java)
                val opciones =
                    ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slide_in_right, R.anim.slide_out_left)
                intent.putExtra("jugador1ASIXa", true)
                intent.putExtra("jugadorASIXa", name)
                startActivity(intent, opciones.toBundle())
                finishAfterTransition()
            } else {
                showKeyboardAndToast()
            }
        }


        // Needs neither a name nor a database copy; it passes an empty string as its name extra.
        binding.cardOptSixDogsSaved.setOnClickListener {
            val intent = Intent(this, DogSixActivity::class.java)
            val opciones =
                ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slide_in_right, R.anim.slide_out_left)
            intent.putExtra("guardado1ASIXa", true)
            intent.putExtra("guardadoASIXa", "")
            startActivity(intent, opciones.toBundle())
            finishAfterTransition()
        }



        // Picks the rows holding the highest score; when several tie, only the first fetched is
        // shown, and an empty table leaves the label unchanged.
        val admin = AdminSQLiteOpenHelper(this, "BDASIXa", null, 1)
        val bd = admin.writableDatabase
        val fila =
            bd.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)
        if (fila.moveToFirst()) {
            // Reads column 0 as the name and column 1 as the score, so a row ("P2", 75) displays
            // "Record:   75  P2".
            val playerName = fila.getString(0)
            val bestScore = fila.getString(1)
            binding.txtBestScoreOptSixDogs.text =
                String.format("Record:   %s  %s", bestScore, playerName)
        }
        // Releases cursor, database and helper in that order before opening the next file.
        fila.close()
        bd.close()
        admin.close()

        // Repeats the query on a second database for the random-mode label.
        val admin4 = AdminSQLiteOpenHelper(this, "BDDASIXa", null, 1)
        val bd4= admin4.writableDatabase
        val fila4 =
            bd4.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)
        if (fila4.moveToFirst()) {
            val playerName = fila4.getString(0)
            val bestScore = fila4.getString(1)
            binding.tvRandomScoreOptSixDogs.text =
                String.format("Record:   %s  %s", bestScore, playerName)
        }
        fila4.close()
        bd4.close()
        admin4.close()

        // Any row with a non-null score here makes the saved card visible and clickable.
        val admin2 = AdminSQLiteOpenHelper(this, "BOTONASIXa", null, 1)
        val bd2 = admin2.writableDatabase
        val fila2 =
            bd2.rawQuery("select * from puntaje where score= (select max(score) from puntaje)", null)
        if (fila2.moveToFirst()) {

            binding.cardOptSixDogsSaved.visibility = View.VISIBLE
            binding.textOptSixDogsSaved.visibility = View.VISIBLE
            binding.cardOptSixDogsSaved.isEnabled = true
            binding.textOptSixDogsSaved.isEnabled = true


        } else {


            // Hidden but still taking space; disabled so a tap cannot trigger the saved launch.
            binding.cardOptSixDogsSaved.visibility = View.INVISIBLE
            binding.textOptSixDogsSaved.visibility = View.INVISIBLE
            binding.cardOptSixDogsSaved.isEnabled = false
            binding.textOptSixDogsSaved.isEnabled = false


        }
        fila2.close()
        bd2.close()
        admin2.close()

        // Overrides Back with an explicit jump to InitActivity and the opposite slide direction.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent = Intent(this@OptSixDogActivity, InitActivity::class.java)
                val opciones =
                    ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slide_in_left, R.anim.slide_out_right)
                startActivity(intent, opciones.toBundle())
                finishAfterTransition()
            }
        })
    }

    /**
     * Any failure while creating or opening the copied database is only printed, so the launch
     * continues afterwards.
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
    * Spanish ("es") maps to DB_DOGS_ES; every other language, for example "de", falls back to
    * DB_DOGS_ING.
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
     * Toasts the name prompt, focuses the field and requests the keyboard implicitly, which the
     * system may ignore.
     */
    private fun showKeyboardAndToast() {
        this.toast(R.string.primero_escribe_tu_nombre)
        binding.editOptionsSixDogs.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editOptionsSixDogs, InputMethodManager.SHOW_IMPLICIT)
    }
}
