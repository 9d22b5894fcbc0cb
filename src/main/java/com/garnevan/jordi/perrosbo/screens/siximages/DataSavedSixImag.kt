package com.garnevan.jordi.perrosbo.screens.siximages

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper

/**
 * Keeps one best-score row per mode database and the resumable game in shared preferences.
 */
object DataSavedSixImag {
    // BASE DE DATOS + ARCHIVOS PREFERENCIAS:
    fun baseDeDataSixImagRandom(
        contextSixImag: Context, namePlayer: String, sST: SixImagScreenState
    ) {
        var cliamSixImag: AdminSQLiteOpenHelper? = null
        var baseSixImag: SQLiteDatabase? = null
        cliamSixImag = AdminSQLiteOpenHelper(contextSixImag, "BDDASIXb", null, 1) //db name: BDDASIXb
        baseSixImag = cliamSixImag.writableDatabase
        var cursoreColocarSixImag = baseSixImag.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null
        )

        if (cursoreColocarSixImag.moveToFirst()) {
            // Assumes column 1 holds a numeric score; a null or non-number value throws here.
            val posiBD = Integer.parseInt(cursoreColocarSixImag.getString(1)!!)

            // Only a strictly higher score replaces the record, so tying it keeps the earlier
            // name.
            if (sST.correctHitsSixImag > posiBD) {
                val modificar = ContentValues()
                modificar.put("nombre", namePlayer)
                modificar.put("score", sST.correctHitsSixImag)
                // The match is by score value, so every row holding the old maximum is overwritten
                // together.
                baseSixImag.update("puntaje", modificar, "score=$posiBD", null)
            }
        } else {
            // An empty table gets its first row with any score, zero included.
            val insertar = ContentValues()
            insertar.put("nombre", namePlayer)
            insertar.put("score", sST.correctHitsSixImag)
            baseSixImag.insert("puntaje", null, insertar)
        }
        cursoreColocarSixImag.close()
        baseSixImag.close()
        cliamSixImag.close()
    }

    fun baseDeDataSixImagNew(
        contextSixImag: Context, namePlayer: String, sST: SixImagScreenState) {
        var cliamSixImag: AdminSQLiteOpenHelper? = null
        var baseSixImag: SQLiteDatabase? = null
        cliamSixImag = AdminSQLiteOpenHelper(contextSixImag, "BDASIXb", null, 1) //db name: BDASIXb
        baseSixImag = cliamSixImag.writableDatabase
        var cursoreColocarSixImag = baseSixImag.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null
        )
        if (cursoreColocarSixImag.moveToFirst()) {
            val posiBD = Integer.parseInt(cursoreColocarSixImag.getString(1)!!)

            if (sST.correctHitsSixImag > posiBD) {
                val modificar = ContentValues()
                modificar.put("nombre", namePlayer)
                modificar.put("score", sST.correctHitsSixImag)
                baseSixImag.update("puntaje", modificar, "score=$posiBD", null)
            }
        } else {
            val insertar = ContentValues()
            insertar.put("nombre", namePlayer)
            insertar.put("score", sST.correctHitsSixImag)
            baseSixImag.insert("puntaje", null, insertar)
        }
        cursoreColocarSixImag.close()
        baseSixImag.close()
        cliamSixImag.close()
    }

    fun baseDeDataSixImagSaved(contextSixImag: Context, namePlayer: String, sST: SixImagScreenState) {
        var cliamSixImag: AdminSQLiteOpenHelper? = null
        var baseSixImag: SQLiteDatabase? = null
        // The Saved mode uses the database whose non-empty state also makes the Saved button
        // visible.
        cliamSixImag = AdminSQLiteOpenHelper(contextSixImag, "BOTONASIXb", null, 1) //db name: BOTONASIXb
        baseSixImag = cliamSixImag.writableDatabase
        var cursoreColocarSixImag = baseSixImag.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null
        )
        if (cursoreColocarSixImag.moveToFirst()) {
            val posiBD = Integer.parseInt(cursoreColocarSixImag.getString(1)!!)
            if (sST.correctHitsSixImag > posiBD) {
                val modificar = ContentValues()
                modificar.put("nombre", namePlayer)
                modificar.put("score", sST.correctHitsSixImag)
                baseSixImag.update("puntaje", modificar, "score=$posiBD", null)
            }
        } else {
            val insertar = ContentValues()
            insertar.put("nombre", namePlayer)
            insertar.put("score", sST.correctHitsSixImag)
            baseSixImag.insert("puntaje", null, insertar)
        }
        cursoreColocarSixImag.close()
        baseSixImag.close()
        cliamSixImag.close()
    }

    // Files Preferentes del Shared preferences:
    fun methodSaveSixImages(
        context: Context,
        namePlayer: String,
        sGS:SixImagScreenState
    ) {
        val editarSixImagPref: SharedPreferences = context.getSharedPreferences(
            "datosASIXb", Context.MODE_PRIVATE
        )
        editarSixImagPref.edit().apply {
            // Throws if no current dog model is set, before anything is written.
            putInt("dogidASIXb", sGS.correctSixImagModel!!.dog_id)
            putString("nameASIXb", namePlayer)
            putInt("hitsASIXb", sGS.correctHitsSixImag)
            putInt("mistakesASIXb", sGS.wrongHitsSixImag)
            // commit writes synchronously, so the saved game is on disk before this returns.
            commit()
        }
    }
}
