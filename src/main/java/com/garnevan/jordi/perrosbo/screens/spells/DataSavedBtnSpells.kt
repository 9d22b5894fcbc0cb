/*
 * Reads three SQLite stores through AdminSQLiteOpenHelper and writes the results into observable
 * fields of SpellsOptStViewModel. Two loaders format the highest-scoring row of "puntaje" in
 * "BUTTONASpellsb" and "DBBDDASpellsb" as a record text out of 142. The third only checks whether
 * "BUTTONASpellsSavedb" has a top row, and uses that to set a button's visibility.
 * loadAllSpellsOptData runs all three, and each opens and closes its own helper, database and
 * cursor, so no connection is shared.
 */
package com.garnevan.jordi.perrosbo.screens.spells

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper

object DataSavedBtnSpells {
    @SuppressLint("Recycle")
    fun loadBDHitsSpellsNew(context: Context, sNS: SpellsOptStViewModel) {
        val admin = AdminSQLiteOpenHelper(context, "BUTTONASpellsb", null, 1)

        val db: SQLiteDatabase = admin.writableDatabase
        // If several rows tie for the maximum score, moveToFirst uses only the first row returned.
        val fila: Cursor = db.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)

        if (fila.moveToFirst()) {
            // Relies on the table's column order: index 0 is read as the name and index 1 as the
            // score.
            val name = fila.getString(0)
            val hits = fila.getString(1)
            // Example: hits "37" and name "Rex" give "Record:  37/142  Rex".
            sNS.textTwoNewSpellsOpt = String.format("Record:  %s  %s", "$hits/142", name)
        } else {
            // An empty table shows zero, with trailing spaces where a name would go.
            sNS.textTwoNewSpellsOpt = "Record:  0/142  "
        }
        fila.close()
        db.close()
        admin.close()
    }

    @SuppressLint("Recycle")
    fun loadBDHitsSpellsRandom(context: Context, sNS: SpellsOptStViewModel) {
        val admin = AdminSQLiteOpenHelper(context, "DBBDDASpellsb", null, 1)
        val db: SQLiteDatabase = admin.writableDatabase
        val fila: Cursor = db.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)

        if (fila.moveToFirst()) {
            val name = fila.getString(0)
            val hits = fila.getString(1)

            sNS.textTwoRandomSpellsOpt = String.format("Record:  %s  %s", "$hits/142", name)
        } else {
            sNS.textTwoRandomSpellsOpt = "Record:  0/142  "
        }
        fila.close()
        db.close()
        admin.close()
    }
    @SuppressLint("Recycle")
    fun loadVisibilityBtnSpellsSaved(context: Context, sNS: SpellsOptStViewModel) {
        //visibilidad del boton partida guardada
        val admin = AdminSQLiteOpenHelper(context, "BUTTONASpellsSavedb", null, 1)
        val db: SQLiteDatabase = admin.writableDatabase
        val fila: Cursor = db.rawQuery("select * from puntaje where score= (select max(score) from puntaje)", null)
        // True when a top-score row exists, so an empty table hides the button.
        sNS.isVisibleBtnSavedSpellsOpt = fila.moveToFirst()
        fila.close()
        db.close()
        admin.close()
    }

    /**
     * The order is free, since each loader writes a different field.
     */
    fun loadAllSpellsOptData(context: Context, sNS: SpellsOptStViewModel) {
        loadBDHitsSpellsNew(context, sNS)
        loadBDHitsSpellsRandom(context, sNS)
        loadVisibilityBtnSpellsSaved(context, sNS)
    }
}
