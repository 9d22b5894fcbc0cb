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
    fun baseDeDataFourImagRandom(contextFourImag: Context, namePlayer: String, fST: FourImagScreenState) {
        saveBestScore(contextFourImag, "BDDAb", namePlayer, fST) //db name: BDDAb
    }

    fun baseDeDataFourImagNew(contextFourImag: Context, namePlayer: String, fST: FourImagScreenState) {
        saveBestScore(contextFourImag, "BDAb", namePlayer, fST) //db name: BDAb
    }

    // Any row in BOTONAb makes the Saved button of the options screen usable.
    fun baseDeDataFourImagSaved(contextFourImag: Context, namePlayer: String, fST: FourImagScreenState) {
        saveBestScore(contextFourImag, "BOTONAb", namePlayer, fST) //db name: BOTONAb
    }

    // Only a strictly higher score replaces the record; an empty table gets its first row.
    private fun saveBestScore(context: Context, dbName: String, namePlayer: String, fST: FourImagScreenState) {
        val cliamFourImag = AdminSQLiteOpenHelper(context, dbName, null, 1)
        val baseFourImag: SQLiteDatabase = cliamFourImag.writableDatabase
        val cursoreColocarFourImag = baseFourImag.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null
        )
        if (cursoreColocarFourImag.moveToFirst()) {
            val posiBD = Integer.parseInt(cursoreColocarFourImag.getString(1)!!)
            if (fST.correctHitsFourImag > posiBD) {
                val modificar = ContentValues()
                modificar.put("nombre", namePlayer)
                modificar.put("score", fST.correctHitsFourImag)
                baseFourImag.update("puntaje", modificar, "score=?", arrayOf(posiBD.toString()))
            }
        } else {
            val insertar = ContentValues()
            insertar.put("nombre", namePlayer)
            insertar.put("score", fST.correctHitsFourImag)
            baseFourImag.insert("puntaje", null, insertar)
        }
        cursoreColocarFourImag.close()
        baseFourImag.close()
        cliamFourImag.close()
    }

    // Files Preferentes del Shared preferences:
    fun methodSaveFourImages(context: Context, namePlayer: String, fST: FourImagScreenState) {
        val editarFourImagPref: SharedPreferences = context.getSharedPreferences(
            "datosAb", Context.MODE_PRIVATE
        )
        editarFourImagPref.edit().apply {
            putInt("dogidAb", fST.correctFourImagModel!!.dog_id)
            putString("nameAb", namePlayer)
            putInt("hitsAb", fST.correctHitsFourImag)
            putInt("mistakesAb", fST.wrongHitsFourImag)
            commit()
        }
    }
}
