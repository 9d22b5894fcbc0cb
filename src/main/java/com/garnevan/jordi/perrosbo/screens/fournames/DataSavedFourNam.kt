/*
 * Records a finished four-names game: each of three mode-specific databases keeps a best score
 * that is replaced only when beaten, and methodSaveFourNames stores the latest game's dog, player
 * name, hits and mistakes in shared preferences. Each database method opens its database by name,
 * reads the top-scoring row from puntaje, then updates or inserts, and closes the cursor, database
 * and helper. These are the same three databases DataSavedBtnFourNam reads to build the record
 * texts.
 */
package com.garnevan.jordi.perrosbo.screens.fournames

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper

object DataSavedFourNam {

    fun baseDeDataFourNamRandom(contextFourNam: Context, namePlayer: String, fST: FourNamesScreenState) {
        val admin = AdminSQLiteOpenHelper(contextFourNam, "BDDA4TEXTb", null, 1)
        val db: SQLiteDatabase = admin.getWritableDatabase()
        val fila: Cursor = db.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null
        )
        if (fila.moveToFirst()) {
            // Column 1 must hold a non-null numeric score; a null throws NullPointerException and
            // non-digits throw NumberFormatException.
            val puntaje = Integer.parseInt(fila.getString(1)!!)
            // Only a strictly higher score replaces the record: with 30 stored, 35 hits rewrite
            // the row to the new name and 35, while 30 hits leave it unchanged.
            if (fST.correctHitsFourNames > puntaje) {
                val modificacion = ContentValues()
                modificacion.put("nombre", namePlayer)
                modificacion.put("score", fST.correctHitsFourNames)
                // The where clause matches by the old score, so every row tied at that maximum is
                // rewritten.
                db.update("puntaje", modificacion, "score=" + puntaje, null)
            }
        } else {
            // An empty table takes the first game's result as the record, even a zero score.
            val insertar = ContentValues()
            insertar.put("nombre", namePlayer)
            insertar.put("score", fST.correctHitsFourNames)
            db.insert("puntaje", null, insertar)
        }
        fila.close()
        db.close()
        admin.close()
    }

    fun baseDeDataFourNamNew(contextFourNam: Context, namePlayer: String, fST: FourNamesScreenState) {
        val admin = AdminSQLiteOpenHelper(contextFourNam, "BOTONA4TEXTb", null, 1)
        val db: SQLiteDatabase = admin.getWritableDatabase()

        val fila: Cursor = db.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)

        if (fila.moveToFirst()) {
            val puntaje = Integer.parseInt(fila.getString(1)!!)

            if (fST.correctHitsFourNames > puntaje) {
                val modificacion = ContentValues()
                modificacion.put("nombre", namePlayer)
                modificacion.put("score", fST.correctHitsFourNames)
                db.update("puntaje", modificacion, "score=" + puntaje, null)
            }

        } else {
            val insertar = ContentValues()
            insertar.put("nombre", namePlayer)
            insertar.put("score", fST.correctHitsFourNames)
            db.insert("puntaje", null, insertar)
        }

        fila.close()
        db.close()
        admin.close()
    }

    /**
     * Same rule as the other two methods, applied to the saved-mode database, whose having any row
     * makes the saved button visible on the options screen.
     */
    fun baseDeDataFourNamSaved(contextFourNam: Context, namePlayer: String, fST: FourNamesScreenState) {
        val admin = AdminSQLiteOpenHelper(contextFourNam, "BOTONA4TEXTSavedb", null, 1)
        val db: SQLiteDatabase = admin.getWritableDatabase()

        val fila: Cursor = db.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)

        if (fila.moveToFirst()) {
            val puntaje = Integer.parseInt(fila.getString(1)!!)

            if (fST.correctHitsFourNames > puntaje) {
                val modificacion = ContentValues()
                modificacion.put("nombre", namePlayer)
                modificacion.put("score", fST.correctHitsFourNames)
                db.update("puntaje", modificacion, "score=" + puntaje, null)
            }

        } else {
            val insertar = ContentValues()
            insertar.put("nombre", namePlayer)
            insertar.put("score", fST.correctHitsFourNames)
            db.insert("puntaje", null, insertar)
        }
        fila.close()
        db.close()
        admin.close()
    }

    fun methodSaveFourNames(context: Context, namePlayer: String, fGS: FourNamesScreenState) {

        val recoverData = context.getSharedPreferences("dataSavedFourTextAb", Context.MODE_PRIVATE)
        val writeData = recoverData.edit()

        // Requires correctFourNamesModel to be set; when it is null, !! throws
        // NullPointerException before anything is committed.
        val dataDogs = fGS.correctFourNamesModel!!
        writeData.putInt("dogs_idAFourTextb", dataDogs.dog_id)
        writeData.putString("dogs_nameAFourTextb", namePlayer)
        writeData.putInt("dogs_hitsAFourTextb", fGS.correctHitsFourNames)
        writeData.putInt("dogs_mistakesAFourTextb", fGS.wrongHitsFourNames)
        // commit writes synchronously on the calling thread.
        writeData.commit()
    }
}
