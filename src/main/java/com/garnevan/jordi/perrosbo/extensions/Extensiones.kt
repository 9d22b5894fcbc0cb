/*
 * Activity extension helpers for a game's ending: a toast built from a string resource, a family
 * of save functions that each keep a best-score record in their own SQLite database file, and a
 * final dialog that shows the points and then either ends the process or restarts at InitActivity.
 * Every save function follows the same path: open a writable database through
 * AdminSQLiteOpenHelper, query the row holding the maximum score, update it or insert a first row,
 * then close the cursor, the database and the helper in that order. The functions share no state
 * beyond their files, and each passes a distinct database name, so no two of them compare against
 * the same record.
 */
package com.garnevan.jordi.perrosbo.extensions

import android.app.Activity
import android.app.ActivityOptions
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.activities.InitActivity
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper
import kotlin.system.exitProcess

/**
 * phrase is a string resource id resolved with getString, so callers pass R.string values rather
 * than raw text; length defaults to the long toast duration.
 */
fun Activity.toast(phrase: Int, length: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, getString(phrase), length).show()
}


// Keeps a single best score: replaces the top row when beaten, inserts one when the table is empty.
fun Activity.dataBase2(counterPoints:Int, namePlayer:String){

    // The name argument picks the database file, so this function reads and writes only its own
    // record; version 1 is passed to the helper.
    val admin = AdminSQLiteOpenHelper(this,"BOTONAa",null,1)
    val baseDeDatos = admin.writableDatabase
    // On an empty table max(score) is NULL, no row matches, and moveToFirst returns false, which
    // sends control to the insert branch below.
    val fila = baseDeDatos.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)
    if(fila.moveToFirst()){
        // Column index 1 is read as text and taken as the score; toInt throws
        // NumberFormatException if that value is not an integer string.
        val firts = fila.getString(1)
        val maxScore = firts.toInt()
        // The comparison is strict: with a stored 12, a score of 15 replaces the record, while 12
        // or anything lower leaves the table unchanged.
        if(counterPoints>maxScore){
            val registro = ContentValues()
            registro.put("nombre",namePlayer)
            registro.put("score",counterPoints)
            // The where clause matches by value, so every row whose score equals the current
            // maximum receives the new name and score.
            baseDeDatos.update("puntaje",registro,"score=$maxScore",null)
        }
    }else{
        val registro = ContentValues()
        registro.put("nombre",namePlayer)
        registro.put("score",counterPoints)
        baseDeDatos.insert("puntaje",null,registro)
    }
    // The cursor is closed before the database, and the helper last, so each resource is released
    // before the object that produced it.
    fila.close()
    baseDeDatos.close()
    admin.close()
}

fun Activity.dataBase2FourTextSaved(counterPoints:Int, namePlayer:String){

    // Same steps as dataBase2, applied to a separately named database file.
    val admin = AdminSQLiteOpenHelper(this,"BOTONA4TEXTSaveda",null,1)
    val baseDeDatos = admin.writableDatabase
    val fila = baseDeDatos.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)
    if(fila.moveToFirst()){
        val firts = fila.getString(1)
        val maxScore = firts.toInt()
        if(counterPoints>maxScore){
            val registro = ContentValues()
            registro.put("nombre",namePlayer)
            registro.put("score",counterPoints)
            baseDeDatos.update("puntaje",registro,"score=$maxScore",null)
        }
    }else{
        val registro = ContentValues()
        registro.put("nombre",namePlayer)
        registro.put("score",counterPoints)
        baseDeDatos.insert("puntaje",null,registro)
    }
    fila.close()
    baseDeDatos.close()
    admin.close()
}

fun Activity.dataBase2SixTextSaved(counterPoints:Int, namePlayer:String){

    // Same compare-then-update-or-insert steps, applied to its own database file.
    val admin = AdminSQLiteOpenHelper(this,"BOTONA6TEXTSaveda",null,1)
    val baseDeDatos = admin.writableDatabase
    val fila = baseDeDatos.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)
    if(fila.moveToFirst()){
        val firts = fila.getString(1)
        val maxScore = firts.toInt()
        if(counterPoints>maxScore){
            val registro = ContentValues()
            registro.put("nombre",namePlayer)
            registro.put("score",counterPoints)
            baseDeDatos.update("puntaje",registro,"score=$maxScore",null)
        }
    }else{
        val registro = ContentValues()
        registro.put("nombre",namePlayer)
        registro.put("score",counterPoints)
        baseDeDatos.insert("puntaje",null,registro)
    }
    fila.close()
    baseDeDatos.close()
    admin.close()
}

fun Activity.dataBase2Six(counterPoints:Int, namePlayer:String){

    // Same steps again with a different database name, so its best score is tracked apart from the
    // others.
    val admin = AdminSQLiteOpenHelper(this,"BOTONASIXa",null,1)
    val baseDeDatos = admin.writableDatabase
    val fila = baseDeDatos.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)
    if(fila.moveToFirst()){
        val firts = fila.getString(1)
        val maxScore = firts.toInt()
        if(counterPoints>maxScore){
            val registro = ContentValues()
            registro.put("nombre",namePlayer)
            registro.put("score",counterPoints)
            baseDeDatos.update("puntaje",registro,"score=$maxScore",null)
        }
    }else{
        val registro = ContentValues()
        registro.put("nombre",namePlayer)
        registro.put("score",counterPoints)
        baseDeDatos.insert("puntaje",null,registro)
    }
    fila.close()
    baseDeDatos.close()
    admin.close()
}

fun Activity.baseOfData(counterPoints:Int,namePlayer:String){
    // Same flow as dataBase2; only the database name differs.
    val admin = AdminSQLiteOpenHelper(this,"BDAa",null,1)
    val baseDeDatos = admin.writableDatabase
    val fila = baseDeDatos.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)
    if(fila.moveToFirst()){

        val firts = fila.getString(1)
        val maxScore = firts.toInt()
        if(counterPoints>maxScore){
            val registro = ContentValues()
            registro.put("nombre",namePlayer)
            registro.put("score",counterPoints)
            baseDeDatos.update("puntaje",registro,"score=$maxScore",null)

        }
    }else{
        val registro = ContentValues()
        registro.put("nombre",namePlayer)
        registro.put("score",counterPoints)
        baseDeDatos.insert("puntaje",null,registro)

    }
    fila.close()
    baseDeDatos.close()
    admin.close()
}

fun Activity.baseOfDataSix(counterPoints: Int, namePlayer:String){

    // Same flow as baseOfData, writing to a separate database file.
    val admin = AdminSQLiteOpenHelper(this,"BDASIXa",null,1)
    val baseDeDatos = admin.writableDatabase
    val fila = baseDeDatos.rawQuery("select * from puntaje where score = (select max(score) from puntaje)",null)
    if(fila.moveToFirst()){
        val firts = fila.getString(1)
        val maxScore = firts.toInt()
        if(counterPoints>maxScore){
            val registro = ContentValues()
            registro.put("nombre",namePlayer)
            registro.put("score",counterPoints)
            baseDeDatos.update("puntaje",registro,"score=$maxScore",null)

        }
    }else{
        val registro = ContentValues()
        registro.put("nombre",namePlayer)
        registro.put("score",counterPoints)
        baseDeDatos.insert("puntaje",null,registro)

    }
    fila.close()
    baseDeDatos.close()
    admin.close()

}

fun Activity.baseOfDataRandom(counterPoints:Int, rand: String){

    // rand is written into the nombre column where the other functions store the player name; the
    // remaining steps match baseOfData, against its own file.
    val admin = AdminSQLiteOpenHelper(this,"BDDAa",null,1)
    val baseDeDatos = admin.writableDatabase
    val fila = baseDeDatos.rawQuery("select * from puntaje where score = (select max(score) from puntaje)",null)
    if(fila.moveToFirst()){
        val firts = fila.getString(1)
        val maxScore = firts.toInt()
        if(counterPoints>maxScore){
            val registro = ContentValues()
            registro.put("nombre",rand)
            registro.put("score",counterPoints)
            baseDeDatos.update("puntaje",registro,"score=$maxScore",null)

        }
    }else{
        val registro = ContentValues()
        registro.put("nombre",rand)
        registro.put("score",counterPoints)
        baseDeDatos.insert("puntaje",null,registro)

    }
    fila.close()
    baseDeDatos.close()
    admin.close()
}

fun Activity.baseOfDataRandomSix(counterPoints:Int, rand: String){

    // Same as baseOfDataRandom, with a separate database name.
    val admin = AdminSQLiteOpenHelper(this,"BDDASIXa",null,1)
    val baseDeDatos = admin.writableDatabase
    val fila = baseDeDatos.rawQuery("select * from puntaje where score = (select max(score) from puntaje)",null)
    if(fila.moveToFirst()){
        val firts = fila.getString(1)
        val maxScore = firts.toInt()
        if(counterPoints>maxScore){
            val registro = ContentValues()
            registro.put("nombre",rand)
            registro.put("score",counterPoints)
            baseDeDatos.update("puntaje",registro,"score=$maxScore",null)

        }
    }else{
        val registro = ContentValues()
        registro.put("nombre",rand)
        registro.put("score",counterPoints)
        baseDeDatos.insert("puntaje",null,registro)

    }
    fila.close()
    baseDeDatos.close()
    admin.close()
}

/**
 * finPoints defaults to the R.string.puntos_fin resource and is shown as a label in front of the
 * score.
 */
fun Activity.passDialog(counterPoints:Int, finPoints:String = getString(R.string.puntos_fin)) {
    // The layout is inflated with no parent because the dialog becomes its container once
    // setContentView runs.
    val dialogView: View = (getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.end_layout, null)
    // The text joins label and number with one space: a label "Points" and counterPoints 15
    // display "Points 15".
    dialogView.findViewById<TextView>(R.id.textoPuntos).text = "$finPoints $counterPoints"

    val dialog = Dialog(this)
    dialogView.findViewById<Button>(R.id.btnCerrar).setOnClickListener {
        // exitProcess(0) ends the whole process, not just this activity or the dialog.
        exitProcess(0)
    }
    dialogView.findViewById<Button>(R.id.btnPlayAgain).setOnClickListener {
        startActivity(
            Intent(
                this,
                InitActivity::class.java
            ), ActivityOptions.makeCustomAnimation(
                applicationContext,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            ).toBundle()
        )
        // The dialog is dismissed before finish() so its window is not still attached when the
        // activity is destroyed.
        dialog.dismiss()
        finish()
    }
    // requestWindowFeature must come before setContentView, because Android rejects feature
    // requests after the content is set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(dialogView)
    // The transparent window background lets the layout's own shape show, without the default
    // dialog frame around it.
    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // With the dialog not cancelable, neither the back button nor a touch outside closes it, so
    // only its two buttons can leave this screen.
    dialog.setCancelable(false)
    dialog.show()
}
