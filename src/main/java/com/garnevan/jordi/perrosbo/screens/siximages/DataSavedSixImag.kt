/*
 * Persists the outcome of a six-image game. Three near-identical functions keep a best score per
 * mode in separate SQLite databases, and methodSaveSixImages stores the current game in shared
 * preferences. Each database function opens its file through AdminSQLiteOpenHelper and looks up
 * the top-scoring row of puntaje. It then either inserts the first row or overwrites the record
 * when the new hit count is higher, and finally closes the cursor, database and helper.
 * DataSavedBtnSixImag reads the same three databases back to fill the options screen.
 */
package com.garnevan.jordi.perrosbo.screens.siximages

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper

object DataSavedSixImag {
    // BASE DE DATOS + ARCHIVOS PREFERENCIAS:
    fun baseDeDataSixImagRandom(
        contextSixImag: Context, namePlayer: String, state: SixImagScreenState
    ) {
        var dbHelper: AdminSQLiteOpenHelper? = null
        var baseSixImag: SQLiteDatabase? = null
        // This name must match the one DataSavedBtnSixImag.loadBDHitsSixImagRandom reads, or the
        // options screen will not see this record.
        dbHelper = AdminSQLiteOpenHelper(contextSixImag, "BDDASIXb", null, 1) //db name: BDDASIXb
        baseSixImag = dbHelper.writableDatabase
        var cursoreColocarSixImag = baseSixImag.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null
        )

        if (cursoreColocarSixImag.moveToFirst()) {
            // Column 1 holds the score. A null value throws at !! and non-numeric text throws from
            // parseInt, both before anything is written.
            val storedBestScore = Integer.parseInt(cursoreColocarSixImag.getString(1)!!)

            // The comparison is strictly greater, so a tie keeps the earlier player's name. For
            // example, with 40 stored, 45 hits replaces the record, while 40 hits leaves the row
            // unchanged.
            if (state.correctHitsSixImag > storedBestScore) {
                val modificar = ContentValues()
                modificar.put("nombre", namePlayer)
                modificar.put("score", state.correctHitsSixImag)
                // The where clause matches every row whose score equals the old best, so all tied
                // rows get the new name and score.
                baseSixImag.update("puntaje", modificar, "score=$storedBestScore", null)
            }
        } else {
            // On the first game in this mode the score is stored whatever it is, even zero.
            val insertar = ContentValues()
            insertar.put("nombre", namePlayer)
            insertar.put("score", state.correctHitsSixImag)
            baseSixImag.insert("puntaje", null, insertar)
        }
        cursoreColocarSixImag.close()
        baseSixImag.close()
        dbHelper.close()
    }

    fun baseDeDataSixImagNew(
        contextSixImag: Context, namePlayer: String, state: SixImagScreenState) {
        var dbHelper: AdminSQLiteOpenHelper? = null
        var baseSixImag: SQLiteDatabase? = null
        dbHelper = AdminSQLiteOpenHelper(contextSixImag, "BDASIXb", null, 1) //db name: BDASIXb
        baseSixImag = dbHelper.writableDatabase
        var cursoreColocarSixImag = baseSixImag.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null
        )
        if (cursoreColocarSixImag.moveToFirst()) {
            val storedBestScore = Integer.parseInt(cursoreColocarSixImag.getString(1)!!)

            if (state.correctHitsSixImag > storedBestScore) {
                val modificar = ContentValues()
                modificar.put("nombre", namePlayer)
                modificar.put("score", state.correctHitsSixImag)
                baseSixImag.update("puntaje", modificar, "score=$storedBestScore", null)
            }
        } else {
            val insertar = ContentValues()
            insertar.put("nombre", namePlayer)
            insertar.put("score", state.correctHitsSixImag)
            baseSixImag.insert("puntaje", null, insertar)
        }
        cursoreColocarSixImag.close()
        baseSixImag.close()
        dbHelper.close()
    }

    fun baseDeDataSixImagSaved(contextSixImag: Context, namePlayer: String, state: SixImagScreenState) {
        var dbHelper: AdminSQLiteOpenHelper? = null
        var baseSixImag: SQLiteDatabase? = null
        // Apart from the record, any row here makes DataSavedBtnSixImag show the saved-game
        // button, so the first call for this mode turns the button on.
        dbHelper = AdminSQLiteOpenHelper(contextSixImag, "BOTONASIXb", null, 1) //db name: BOTONASIXb
        baseSixImag = dbHelper.writableDatabase
        var cursoreColocarSixImag = baseSixImag.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null
        )
        if (cursoreColocarSixImag.moveToFirst()) {
            val storedBestScore = Integer.parseInt(cursoreColocarSixImag.getString(1)!!)
            if (state.correctHitsSixImag > storedBestScore) {
                val modificar = ContentValues()
                modificar.put("nombre", namePlayer)
                modificar.put("score", state.correctHitsSixImag)
                baseSixImag.update("puntaje", modificar, "score=$storedBestScore", null)
            }
        } else {
            val insertar = ContentValues()
            insertar.put("nombre", namePlayer)
            insertar.put("score", state.correctHitsSixImag)
            baseSixImag.insert("puntaje", null, insertar)
        }
        cursoreColocarSixImag.close()
        baseSixImag.close()
        dbHelper.close()
    }

    // Files Preferentes del Shared preferences:
    fun methodSaveSixImages(
        context: Context,
        namePlayer: String,
        state:SixImagScreenState
    ) {
        val editarSixImagPref: SharedPreferences = context.getSharedPreferences(
            "datosASIXb", Context.MODE_PRIVATE
        )
        editarSixImagPref.edit().apply {
            // If no correct model is set, this throws inside the editor block. Commit is then
            // never reached, so none of the four values is saved.
            putInt("dogidASIXb", state.correctSixImagModel!!.dog_id)
            putString("nameASIXb", namePlayer)
            putInt("hitsASIXb", state.correctHitsSixImag)
            putInt("mistakesASIXb", state.wrongHitsSixImag)
            // commit writes synchronously and replaces earlier values under the same keys, so
            // datosASIXb only ever holds the latest game.
            commit()
        }
    }
}
