/*
 * Stores the result of a finished six-names game. The three baseDeData functions follow one
 * pattern on separate databases for the New, Random and Saved modes. Each reads the current best
 * row from puntaje and overwrites it only if the new hit count is strictly higher, or inserts a
 * first row when the table is empty. methodSaveSixNames separately writes the dog id, player name,
 * hits and mistakes to SharedPreferences. DataSavedBtnSixNam reads the same database names to show
 * the records.
 */
package com.garnevan.jordi.perrosbo.screens.sixnames

import android.content.ContentValues
import android.content.Context
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper

object DataSavedSixNam {

    fun baseDeDataSixNamRandom(contextSixNam: Context, namePlayer: String, sST: SixNamesScreenState) {
        val admin = AdminSQLiteOpenHelper(contextSixNam, "BDDA6TEXTb", null, 1)
        val db = admin.writableDatabase

        val fila = db.rawQuery(
            "select * from puntaje " +
                    "where score = (select max(score) from puntaje)", null
        )
        if (fila.moveToFirst()) {
            val scoreOld = fila.getString(1)
            // Column 1 is read as text and parsed so it can be compared with the in-game hit
            // count.
            val oldscoreInt = scoreOld.toInt()

            // Comprobacion si la puntuacion es mejor, si es mejor entonces se guarda
            if (sST.correctHitsSixNames > oldscoreInt) {
                val registro = ContentValues()
                registro.put("nombre", namePlayer)
                registro.put("score", sST.correctHitsSixNames)
                // The where clause matches every row whose score equals the old best, and those
                // rows take the new name and score. For example, a best of 30 with 35 hits
                // updates, while 30 hits leaves the table unchanged because the test is strict.
                db.update("puntaje", registro, "score=$oldscoreInt", null)
            }
        } else {
            // Primera vez, guardar directamente
            val registroPT = ContentValues()
            registroPT.put("nombre", namePlayer)
            registroPT.put("score", sST.correctHitsSixNames)
            // With no rows yet, the current score is inserted whatever its value, including 0.
            db.insert("puntaje", null, registroPT)
        }
        fila.close()
        db.close()
        admin.close()
    }

    /**
     * Same steps as the Random version, but on the BOTONA6TEXTb database that feeds the New record
     * text.
     */
    fun baseDeDataSixNamNew(contextSixNam: Context, namePlayer: String, sST: SixNamesScreenState) {
        val admin = AdminSQLiteOpenHelper(contextSixNam, "BOTONA6TEXTb", null, 1)
        val db = admin.writableDatabase

        val fila = db.rawQuery(
            "select * from puntaje " +
                    "where score = (select max(score) from puntaje)", null
        )
        if (fila.moveToFirst()) {
            val scoreOld = fila.getString(1)
            val oldscoreInt = scoreOld.toInt()

            // Comprobacion si la puntuacion es mejor, si es mejor entonces se guarda
            if (sST.correctHitsSixNames > oldscoreInt) {
                val registro = ContentValues()
                registro.put("nombre", namePlayer)
                registro.put("score", sST.correctHitsSixNames)
                db.update("puntaje", registro, "score=$oldscoreInt", null)
            }
        } else {
            // Primera vez, guardar directamente
            val registroPT = ContentValues()
            registroPT.put("nombre", namePlayer)
            registroPT.put("score", sST.correctHitsSixNames)
            db.insert("puntaje", null, registroPT)
        }
        fila.close()
        db.close()
        admin.close()
    }

    /**
     * Same steps on BOTONA6TEXTSavedb; a row here is what makes the Saved button visible in
     * DataSavedBtnSixNam.
     */
    fun baseDeDataSixNamSaved(contextSixNam: Context, namePlayer: String, sST: SixNamesScreenState) {
        val admin = AdminSQLiteOpenHelper(contextSixNam, "BOTONA6TEXTSavedb", null, 1)
        val db = admin.writableDatabase

        val fila = db.rawQuery(
            "select * from puntaje " +
                    "where score = (select max(score) from puntaje)", null
        )
        if (fila.moveToFirst()) {
            val scoreOld = fila.getString(1)
            val oldscoreInt = scoreOld.toInt()

            // Comprobacion si la puntuacion es mejor, si es mejor entonces se guarda
            if (sST.correctHitsSixNames > oldscoreInt) {
                val registro = ContentValues()
                registro.put("nombre", namePlayer)
                registro.put("score", sST.correctHitsSixNames)
                db.update("puntaje", registro, "score=$oldscoreInt", null)
            }
        } else {
            // Primera vez, guardar directamente
            val registroPT = ContentValues()
            registroPT.put("nombre", namePlayer)
            registroPT.put("score", sST.correctHitsSixNames)
            db.insert("puntaje", null, registroPT)
        }
        fila.close()
        db.close()
        admin.close()
    }

    /**
     * correctSixNamesModel must be non-null when this runs, or the !! throws before anything is
     * written.
     */
    fun methodSaveSixNames(context: Context, namePlayer: String, sGS: SixNamesScreenState) {
        val prefs = context.getSharedPreferences("dataSavedSixTextAb", Context.MODE_PRIVATE)
        val dataSavedSixText = prefs.edit()

        // guarda los datos de la partida en SharedPreferences
        dataSavedSixText.putInt("dogs_idASixTextb", sGS.correctSixNamesModel!!.dog_id)
        dataSavedSixText.putString("dogs_nameASixTextb", namePlayer)
        dataSavedSixText.putInt("dogs_hitsASixTextb", sGS.correctHitsSixNames)
        dataSavedSixText.putInt("dogs_mistakesASixTextb", sGS.wrongHitsSixNames)
        // commit writes synchronously, unlike apply, which would write in the background.
        dataSavedSixText.commit()
    }
}
