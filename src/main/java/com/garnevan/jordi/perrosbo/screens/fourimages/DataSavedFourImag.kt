package com.garnevan.jordi.perrosbo.screens.fourimages

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper

/**
 * Keeps one best-score row per mode database (BDDAb random, BDAb new, BOTONAb saved game) and the
 * resumable game in the shared preferences datosAb.
 */
object DataSavedFourImag {
    // BASE DE DATOS + ARCHIVOS PREFERENCIAS:
    fun baseDeDataFourImagRandom(contextFourImag: Context, namePlayer: String, state: FourImagScreenState) {
        saveBestScore(contextFourImag, "BDDAb", namePlayer, state) //db name: BDDAb
    }

    fun baseDeDataFourImagNew(contextFourImag: Context, namePlayer: String, state: FourImagScreenState) {
        saveBestScore(contextFourImag, "BDAb", namePlayer, state) //db name: BDAb
    }

    // Any row in BOTONAb makes the Saved button of the options screen usable.
    fun baseDeDataFourImagSaved(contextFourImag: Context, namePlayer: String, state: FourImagScreenState) {
        saveBestScore(contextFourImag, "BOTONAb", namePlayer, state) //db name: BOTONAb
    }

    // Only a strictly higher score replaces the record; an empty table gets its first row.
    private fun saveBestScore(context: Context, dbName: String, namePlayer: String, state: FourImagScreenState) {
        val dbHelper = AdminSQLiteOpenHelper(context, dbName, null, 1)
        val baseFourImag: SQLiteDatabase = dbHelper.writableDatabase
        val cursoreColocarFourImag = baseFourImag.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null
        )
        if (cursoreColocarFourImag.moveToFirst()) {
            // The score column is read as text and parsed. A null value throws at !!, and
            // non-numeric text makes parseInt throw.
            val bestScore = Integer.parseInt(cursoreColocarFourImag.getString(1)!!)
            // With a stored best of 57, a score of 58 replaces the row, but 57 leaves it as it is.
            if (state.correctHitsFourImag > bestScore) {
                val modificar = ContentValues()
                modificar.put("nombre", namePlayer)
                modificar.put("score", state.correctHitsFourImag)
                // The update matches on score, so every row that holds the current best value is
                // overwritten, including ties.
                baseFourImag.update("puntaje", modificar, "score=?", arrayOf(bestScore.toString()))
            }
        } else {
            val insertar = ContentValues()
            insertar.put("nombre", namePlayer)
            insertar.put("score", state.correctHitsFourImag)
            // The first save of an empty table always inserts, even with a score of 0.
            baseFourImag.insert("puntaje", null, insertar)
        }
        cursoreColocarFourImag.close()
        baseFourImag.close()
        dbHelper.close()
    }

    // Files Preferentes del Shared preferences:
    fun methodSaveFourImages(context: Context, namePlayer: String, state: FourImagScreenState) {
        val editarFourImagPref: SharedPreferences = context.getSharedPreferences(
            "datosAb", Context.MODE_PRIVATE
        )
        editarFourImagPref.edit().apply {
            // The !! throws if no correct model is set, and then none of the four values are
            // written.
            putInt("dogidAb", state.correctFourImagModel!!.dog_id)
            putString("nameAb", namePlayer)
            putInt("hitsAb", state.correctHitsFourImag)
            putInt("mistakesAb", state.wrongHitsFourImag)
            // commit() writes synchronously and returns only after the preferences are stored.
            commit()
        }
    }
}
