/*
 * Loads the best stored score of each six-names mode into SixNamesOptStViewModel. Every loader
 * opens its own SQLite database, selects the puntaje row with the highest score, writes a text or
 * a flag to the view model, then closes cursor, database and helper. These are the databases
 * DataSavedSixNam writes, so a saved result appears on the next load.
 */
package com.garnevan.jordi.perrosbo.screens.sixnames

import android.content.Context
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper

object DataSavedBtnSixNam {

    fun loadBDHitsSixNamNew(context: Context, sNS: SixNamesOptStViewModel) {
        val admin = AdminSQLiteOpenHelper(context, "BOTONA6TEXTb", null, 1)
        val db = admin.writableDatabase

        val fila = db.rawQuery(
            "select * from puntaje " +
                    "where score = (select max(score) from puntaje)", null
        )
        // An empty table falls back to 0; otherwise column 1 goes before the fixed /142 and column
        // 0 after it, so a row with 35 in column 1 and P in column 0 shows "Record:  35/142  P".
        if (fila.moveToFirst()) {
            sNS.textTwoNewSixNamesOpt =
                "Record:  ${String.format("%s  %s", fila.getString(1) + "/" + "142", fila.getString(0))}"
        } else {
            sNS.textTwoNewSixNamesOpt = "Record:  0/142  "
        }
        fila.close()
        db.close()
        admin.close()
    }

    fun loadBDHitsSixNamRandom(context: Context, sNS: SixNamesOptStViewModel) {
        val admin = AdminSQLiteOpenHelper(context, "BDDA6TEXTb", null, 1)
        val db = admin.writableDatabase

        val fila = db.rawQuery(
            "select * from puntaje " +
                    "where score = (select max(score) from puntaje)", null
        )
        if (fila.moveToFirst()) {
            sNS.textTwoRandomSixNamesOpt =
                "Record:  ${String.format("%s  %s", fila.getString(1) + "/" + "142", fila.getString(0))}"
        } else {
            sNS.textTwoRandomSixNamesOpt = "Record:  0/142  "
        }
        fila.close()
        db.close()
        admin.close()
    }

    fun loadVisibilityBtnSixNamSaved(context: Context, sNS: SixNamesOptStViewModel) {
        val admin = AdminSQLiteOpenHelper(context, "BOTONA6TEXTSavedb", null, 1)
        val db = admin.writableDatabase

        val filas = db.rawQuery(
            "select * from puntaje " +
                    "where score= (select max(score) from puntaje)", null
        )
        // The button shows only when the Saved database has a top row; an empty table hides it.
        sNS.isVisibleBtnSavedSixNamesOpt = filas.moveToFirst()
        filas.close()
        db.close()
        admin.close()
    }

    fun loadAllSixNamOptData(context: Context, sNS: SixNamesOptStViewModel) {
        loadBDHitsSixNamNew(context, sNS)
        loadBDHitsSixNamRandom(context, sNS)
        loadVisibilityBtnSixNamSaved(context, sNS)
    }
}
