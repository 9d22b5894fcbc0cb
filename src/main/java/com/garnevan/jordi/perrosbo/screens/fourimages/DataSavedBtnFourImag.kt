package com.garnevan.jordi.perrosbo.screens.fourimages

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper

/**
 * Reads the stored best scores (BDDAb random, BDAb new) and whether a saved game exists (BOTONAb)
 * into the options state; each read opens, queries and closes its own database.
 */
object DataSavedBtnFourImag {
    // "Record:  57/142  Ana" from the best row (column 1 the score, column 0 the name).
    private fun loadRecordText(context: Context, dbName: String): String {
        // Every call builds its own helper and closes it at the end, so nothing stays open between
        // reads. Opening also creates the database file if it does not exist yet.
        val dbHelper = AdminSQLiteOpenHelper(context, dbName, null, 1)
        val baseDeDataFourImag: SQLiteDatabase = dbHelper.writableDatabase
        val cursoreColocarFourImag = baseDeDataFourImag.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null)
        // When several rows tie on the top score, only the first row the query returns is shown.
        // An empty table gives "Record:  0/142  " with no name.
        val text = if (cursoreColocarFourImag.moveToFirst()) {
            // The 142 here is the same total of answers that ends a game in checkRoundProgress.
            String.format("Record:  %s  %s", cursoreColocarFourImag.getString(1) + "/${142}", cursoreColocarFourImag.getString(0))
        } else {
            "Record:  " + 0 + "/${142}" + "  "
        }
        cursoreColocarFourImag.close()
        baseDeDataFourImag.close()
        dbHelper.close()
        return text
    }

    // Solamente la base de datos para conservar la partida para la visibility del btn Saved
    // Si hay dato => visible = true    No dato => visible = false
    private fun loadVisibilityBtnFourImagSaved(context: Context, optState: FourImagOptStViewModel) {
        val dbHelper = AdminSQLiteOpenHelper(context, "BOTONAb", null, 1)
        val baseDeDataFourImag: SQLiteDatabase = dbHelper.writableDatabase
        val cursoreColocarFourImag = baseDeDataFourImag.rawQuery(
            "select * from puntaje where score= (select max(score) from puntaje)", null)
        // Only whether a row exists matters here; the stored score and name are never read.
        optState.isVisibleBtnSavedFourImagOpt = cursoreColocarFourImag.moveToFirst()
        cursoreColocarFourImag.close()
        baseDeDataFourImag.close()
        dbHelper.close()
    }

    //loading all the FourImagData (Random, New, Saved):
    fun loadAllFourImagOptData(context: Context, optState: FourImagOptStViewModel) {
        // The three reads are independent, each on its own database, so their order does not
        // matter.
        optState.textTwoRandomFourImagOpt = loadRecordText(context, "BDDAb")
        optState.textTwoNewFourImagOpt = loadRecordText(context, "BDAb")
        loadVisibilityBtnFourImagSaved(context, optState)
    }
}
