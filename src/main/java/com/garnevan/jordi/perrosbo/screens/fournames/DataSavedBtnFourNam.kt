/*
 * Reads the best stored score for each of three four-names modes and pushes the result into the
 * options view model, so the options screen can show each record and decide whether its saved
 * button appears. Each loader opens its own database by name, asks the puntaje table for the
 * top-scoring row, writes one state field, then closes the cursor, database and helper.
 * loadAllFourNamOptData runs all three loaders against the same view model.
 */
package com.garnevan.jordi.perrosbo.screens.fournames

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper

object DataSavedBtnFourNam {
    fun loadBDHitsFourNamNew(context: Context, fS: FourNamesOptStViewModel) {
        val admin = AdminSQLiteOpenHelper(context, "BOTONA4TEXTb", null, 1)
        val db: SQLiteDatabase = admin.getWritableDatabase()

        val fila: Cursor = db.rawQuery(
            "select * from puntaje where score = " +
                    "(select max(score) from puntaje)", null
        )

        // On a tie for the top score the first returned row is used; column 0 is read as the name
        // and column 1 as the score, so score 57 with name N gives "Record:  57/142  N".
        if (fila.moveToFirst()) {
            val name: String? = fila.getString(0)
            val score: String? = fila.getString(1)
            fS.textTwoNewFourNamesOpt = String.format("Record:  %s  %s", "$score/142", name)
        } else {
            fS.textTwoNewFourNamesOpt = "Record:  0/142  "
        }
        fila.close()
        db.close()
        admin.close()
    }

    fun loadBDHitsFourNamRandom(context: Context, fS: FourNamesOptStViewModel) {
        val admin = AdminSQLiteOpenHelper(context, "BDDA4TEXTb", null, 1)
        val db: SQLiteDatabase = admin.getWritableDatabase()

        val fila: Cursor = db.rawQuery(
            "select * from puntaje where score = " +
                    "(select max(score) from puntaje)", null
        )

        if (fila.moveToFirst()) {
            val name: String? = fila.getString(0)
            val score: String? = fila.getString(1)
            fS.textTwoRandomFourNamesOpt = String.format("Record:  %s  %s", "$score/142", name)
        } else {
            fS.textTwoRandomFourNamesOpt = "Record:  0/142  "
        }
        fila.close()
        db.close()
        admin.close()
    }

    fun loadVisibilityBtnFourNamSaved(context: Context, fS: FourNamesOptStViewModel) {
        val admin = AdminSQLiteOpenHelper(context, "BOTONA4TEXTSavedb", null, 1)
        val db: SQLiteDatabase = admin.getWritableDatabase()

        val fila: Cursor = db.rawQuery(
            "select * from puntaje where score= " +
                    "(select max(score) from puntaje)", null
        )

        // The saved-mode button shows only when that database holds at least one score row.
        fS.isVisibleBtnSavedFourNamesOpt = fila.moveToFirst()

        fila.close()
        db.close()
        admin.close()
    }

    fun loadAllFourNamOptData(context: Context, fs: FourNamesOptStViewModel) {

        loadBDHitsFourNamNew(context, fs)
        loadBDHitsFourNamRandom(context, fs)
        loadVisibilityBtnFourNamSaved(context, fs)

    }
}
