/*
 * SQLiteOpenHelper at schema version 1 for the named database, creating one doggametable with an
 * integer dog_id and nine text columns. An upgrade drops the table with its rows and recreates it
 * empty.
 */
package com.garnevan.jordi.perrosbo.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DogsDatabase(context: Context?,db:String): SQLiteOpenHelper(context, db, null, 1) {


    override fun onCreate(db: SQLiteDatabase?) {
        // IF NOT EXISTS leaves a table already in the file, and its rows, untouched.
        db?.execSQL("CREATE TABLE IF NOT EXISTS \"doggametable\" (\n" +
                "\t\"dog_id\"\tINTEGER,\n" +
                "\t\"dog_name\"\tTEXT,\n" +
                "\t\"dog_image\"\tTEXT,\n" +
                "\t\"origin\"\tTEXT,\n" +
                "\t\"heightf\"\tTEXT,\n" +
                "\t\"weightf\"\tTEXT,\n" +
                "\t\"heightm\"\tTEXT,\n" +
                "\t\"weightm\"\tTEXT,\n" +
                "\t\"life\"\tTEXT,\n" +
                "\t\"temper\"\tTEXT\n" +
                ");")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("DROP TABLE IF EXISTS doggametable")
        onCreate(db)
    }


}
