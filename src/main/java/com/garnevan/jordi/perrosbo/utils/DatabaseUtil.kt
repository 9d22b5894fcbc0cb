/*
 * Reads the highest score in the puntaje table of the named database, opening and closing its own
 * helper, database and cursor on each call.
 */
package com.garnevan.jordi.perrosbo.utils

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper

object DatabaseUtil {

    fun getBestScore(context: Context, dbName: String): Int {
        var cursor: Cursor? = null
        var db: SQLiteDatabase? = null
        var admin: AdminSQLiteOpenHelper? = null
        // Stays 0 if opening or querying fails.
        var score = 0

        try {
            admin = AdminSQLiteOpenHelper(context, dbName, null, 1)
            db = admin.readableDatabase

            val selectQuery = "select max(score) from puntaje"
            cursor = db.rawQuery(selectQuery, null)
            if(cursor.moveToFirst()) {
                score = cursor.getInt(0)
            }
        } catch (e: Exception) {
            // Errors are only printed, so callers get 0 instead of an exception.
            e.printStackTrace()
        } finally {
            // Closes the cursor, then the database, then the helper; null checks cover failures
            // before each was opened.
            cursor?.close()
            db?.close()
            admin?.close()
        }

        return score
    }
}
