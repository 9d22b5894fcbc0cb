package com.garnevan.jordi.perrosbo.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * One file per record or saved-game flag: table puntaje, column 0 the player's name and column 1
 * the score (an integer, so max(score) compares numbers).
 */
class AdminSQLiteOpenHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        // Runs only the first time a file is opened, so every helper file gets the same empty
        // puntaje table.
        db.execSQL("create table puntaje(nombre text, score int)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
