/*
 * Fills the six-image options view model from three local SQLite databases, one per mode, which
 * DataSavedSixImag writes at the end of a game. Each loader opens its database through
 * AdminSQLiteOpenHelper and reads the highest-scoring row of the puntaje table. It then writes a
 * display string or a flag into one view-model property and closes the cursor, database and helper
 * in that order. loadAllSixImagOptData runs all three, and since each writes only its own
 * property, their order does not change the result.
 */
package com.garnevan.jordi.perrosbo.screens.siximages

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper

object DataSavedBtnSixImag {
    // Funciones para cargar las bases de datos locales propias:
    // Funcion para la bd New
    fun loadBDHitsSixImagNew(context: Context, sImagOptSVM: SixImagOptStViewModel){
        var dbHelper: AdminSQLiteOpenHelper? = null
        var baseDeDataSixImag: SQLiteDatabase? = null
        // Uses the same database name as DataSavedSixImag.baseDeDataSixImagNew, so this shows the
        // best score saved by that mode.
        dbHelper = AdminSQLiteOpenHelper(context, "BDASIXb", null, 1)
        baseDeDataSixImag = dbHelper.writableDatabase
        var cursoreColocarSixImag = baseDeDataSixImag.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null)
        // When several rows share the top score, only the first row returned is shown. Column 1 is
        // the value the saving code parses as the score.
        if (cursoreColocarSixImag.moveToFirst()){
            sImagOptSVM.textTwoNewSixImagOpt =
                String.format("Record:  %s  %s",  cursoreColocarSixImag.getString(1) + "/${142}" , cursoreColocarSixImag.getString(0))
        }else{
            // With an empty table the record reads as zero hits out of 142, giving "Record:  0/142
            // ".
            sImagOptSVM.textTwoNewSixImagOpt = "Record:  " + 0 + "/${142}" + "  "
        }
        cursoreColocarSixImag.close()
        baseDeDataSixImag.close()
        dbHelper.close()
    }

    // Funcion para la bd Random
    fun loadBDHitsSixImagRandom(context: Context,  sImagOptSVM: SixImagOptStViewModel){
        var dbHelper: AdminSQLiteOpenHelper? = null
        var baseDeDataSixImag: SQLiteDatabase? = null
        // Reads the database written by DataSavedSixImag.baseDeDataSixImagRandom; a stored 37
        // gives "Record:  37/142  " followed by column 0.
        dbHelper = AdminSQLiteOpenHelper(context, "BDDASIXb", null, 1)
        baseDeDataSixImag = dbHelper.writableDatabase
        var cursoreColocarSixImag = baseDeDataSixImag.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null)
        if (cursoreColocarSixImag.moveToFirst()){
            sImagOptSVM.textTwoRandomSixImagOpt =
                String.format("Record:  %s  %s",  cursoreColocarSixImag.getString(1) + "/${142}" , cursoreColocarSixImag.getString(0))
        }else{
            sImagOptSVM.textTwoRandomSixImagOpt = "Record:  " + 0 + "/${142}" + "  "
        }
        cursoreColocarSixImag.close()
        baseDeDataSixImag.close()
        dbHelper.close()
    }

    // Solamente la base de datos para conservar la partida para la visibility del btn Saved
    // Si hay dato => visible = true    No dato => visible = false
    fun loadVisibilityBtnSixImagSaved(context: Context, sImagOptSVM: SixImagOptStViewModel){
        var dbHelper: AdminSQLiteOpenHelper? = null
        var baseDeDataSixImag: SQLiteDatabase? = null
        // Only row presence matters here: any row in BOTONASIXb, as written by
        // baseDeDataSixImagSaved, makes the saved-game button visible.
        dbHelper = AdminSQLiteOpenHelper(context, "BOTONASIXb", null, 1)
        baseDeDataSixImag = dbHelper.writableDatabase
        var cursoreColocarSixImag = baseDeDataSixImag.rawQuery(
            "select * from puntaje where score= (select max(score) from puntaje)", null)
        if (cursoreColocarSixImag.moveToFirst()){
            sImagOptSVM.isVisibleBtnSavedSixImagOpt = true
        }else{
            sImagOptSVM.isVisibleBtnSavedSixImagOpt = false
        }
        cursoreColocarSixImag.close()
        baseDeDataSixImag.close()
        dbHelper.close()
    }

    //loading all the SixImagData (Random, New, Saved):
    fun loadAllSixImagOptData(
        context: Context,
        sImagOptSVM: SixImagOptStViewModel
    ){
        loadBDHitsSixImagRandom(context = context, sImagOptSVM = sImagOptSVM)
        loadBDHitsSixImagNew(context = context, sImagOptSVM = sImagOptSVM)
        loadVisibilityBtnSixImagSaved(context = context, sImagOptSVM = sImagOptSVM)
    }
}
