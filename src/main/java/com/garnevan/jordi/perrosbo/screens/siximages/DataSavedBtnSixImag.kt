package com.garnevan.jordi.perrosbo.screens.siximages

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper

/**
 * Reads the stored best scores into the options state; each method opens, queries and closes its
 * own database.
 */
object DataSavedBtnSixImag {
    // Funciones para cargar las bases de datos locales propias:
    // Funcion para la bd New
    fun loadBDHitsSixImagNew(context: Context, sST: SixImagOptStViewModel){
        var cliamSixImag: AdminSQLiteOpenHelper? = null
        var baseDeDataSixImag: SQLiteDatabase? = null
        cliamSixImag = AdminSQLiteOpenHelper(context, "BDASIXb", null, 1)
        baseDeDataSixImag = cliamSixImag.writableDatabase
        var cursoreColocarSixImag = baseDeDataSixImag.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null)
        // Column 1 is the score and column 0 the name, so a record of 57 by Ana shows as "Record:
        // 57/142  Ana".
        if (cursoreColocarSixImag.moveToFirst()){
            sST.textTwoNewSixImagOpt =
                String.format("Record:  %s  %s",  cursoreColocarSixImag.getString(1) + "/${142}" , cursoreColocarSixImag.getString(0))
        }else{
            // An empty table still shows a full record line, "Record:  0/142  ", so the label
            // never stays at its initial value.
            sST.textTwoNewSixImagOpt = "Record:  " + 0 + "/${142}" + "  "
        }
        cursoreColocarSixImag.close()
        baseDeDataSixImag.close()
        cliamSixImag.close()
    }

    // Funcion para la bd Random
    fun loadBDHitsSixImagRandom(context: Context,  sST: SixImagOptStViewModel){
        var cliamSixImag: AdminSQLiteOpenHelper? = null
        var baseDeDataSixImag: SQLiteDatabase? = null
        // Random mode reads the same database that DataSavedSixImag.baseDeDataSixImagRandom
        // writes; both must keep this name.
        cliamSixImag = AdminSQLiteOpenHelper(context, "BDDASIXb", null, 1)
        baseDeDataSixImag = cliamSixImag.writableDatabase
        var cursoreColocarSixImag = baseDeDataSixImag.rawQuery(
            "select * from puntaje where score = (select max(score) from puntaje)", null)
        if (cursoreColocarSixImag.moveToFirst()){
            sST.textTwoRandomSixImagOpt =
                String.format("Record:  %s  %s",  cursoreColocarSixImag.getString(1) + "/${142}" , cursoreColocarSixImag.getString(0))
        }else{
            sST.textTwoRandomSixImagOpt = "Record:  " + 0 + "/${142}" + "  "
        }
        cursoreColocarSixImag.close()
        baseDeDataSixImag.close()
        cliamSixImag.close()
    }

    // Solamente la base de datos para conservar la partida para la visibility del btn Saved
    // Si hay dato => visible = true    No dato => visible = false
    fun loadVisibilityBtnSixImagSaved(context: Context, sST: SixImagOptStViewModel){
        var cliamSixImag: AdminSQLiteOpenHelper? = null
        var baseDeDataSixImag: SQLiteDatabase? = null
        cliamSixImag = AdminSQLiteOpenHelper(context, "BOTONASIXb", null, 1)
        baseDeDataSixImag = cliamSixImag.writableDatabase
        var cursoreColocarSixImag = baseDeDataSixImag.rawQuery(
            "select * from puntaje where score= (select max(score) from puntaje)", null)
        // Only row presence matters here; any stored row makes the Saved button visible, whatever
        // its score.
        if (cursoreColocarSixImag.moveToFirst()){
            sST.isVisibleBtnSavedSixImagOpt = true
        }else{
            sST.isVisibleBtnSavedSixImagOpt = false
        }
        cursoreColocarSixImag.close()
        baseDeDataSixImag.close()
        cliamSixImag.close()
    }

    //loading all the SixImagData (Random, New, Saved):
    fun loadAllSixImagOptData(
        context: Context,
        sST: SixImagOptStViewModel
    ){
        // Each loader sets a different field, so the order of these three calls does not change
        // the result.
        loadBDHitsSixImagRandom(context = context, sST = sST)
        loadBDHitsSixImagNew(context = context, sST = sST)
        loadVisibilityBtnSixImagSaved(context = context, sST = sST)
    }
}
