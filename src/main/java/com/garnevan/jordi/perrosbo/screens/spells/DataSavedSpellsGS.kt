/*
 * Persists the result of a finished spelling round. The three baseDeData methods run one routine
 * against different SQLite stores. Each reads the top row of "puntaje", overwrites it when the new
 * hit count is higher, or inserts a first row when the table is empty, so a table filled only by
 * this routine holds one row. The store names match those that DataSavedBtnSpells reads back,
 * which ties each mode's record text to its store. methodSaveSpells separately writes the current
 * dog id, player name, hits and mistakes to shared preferences.
 */
package com.garnevan.jordi.perrosbo.screens.spells

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper

object DataSavedSpellsGS {
    @SuppressLint("Recycle")
    fun baseDeDataSpellsRandom(contextSpells: Context,namePlayer: String, sST: SpellsScreenState) {
        val admin = AdminSQLiteOpenHelper(contextSpells, "DBBDDASpellsb", null, 1)
        val db: SQLiteDatabase = admin.writableDatabase
        val fila: Cursor = db.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)
        if (fila.moveToFirst()) {
            // Column 1 is parsed as the score, and the !! and toInt throw if it is null or not
            // numeric.
            val bestScore = fila.getString(1)!!.toInt()
            // Ties keep the existing holder: 40 hits against a best of 40 change nothing.
            if (sST.correctHitsSpell > bestScore) {
                val update = ContentValues()
                update.put("nombre", namePlayer)
                update.put("score", sST.correctHitsSpell)
                // The where clause matches every row that holds that score, so all of them get the
                // new name and score.
                db.update("puntaje", update, "score=$bestScore", null)
            }
        } else {
            // The first result stored here becomes the record whatever its hit count, even zero.
            val insert = ContentValues()
            insert.put("nombre", namePlayer)
            insert.put("score", sST.correctHitsSpell)
            db.insert("puntaje", null, insert)
        }
        fila.close()
        db.close()
        admin.close()
    }

    @SuppressLint("Recycle")
    fun baseDeDataSpellsNew(contextSpells: Context, namePlayer: String, sST: SpellsScreenState) {
        val admin = AdminSQLiteOpenHelper(contextSpells, "BUTTONASpellsb", null, 1)
        val db: SQLiteDatabase = admin.writableDatabase
        val fila: Cursor = db.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)

        if (fila.moveToFirst()) {
            val bestScore = fila.getString(1)!!.toInt()
            if (sST.correctHitsSpell > bestScore) {
                val update = ContentValues()
                update.put("nombre", namePlayer)
                update.put("score", sST.correctHitsSpell)
                db.update("puntaje", update, "score=$bestScore", null)
            }
        } else {
            val insert = ContentValues()
            insert.put("nombre", namePlayer)
            insert.put("score", sST.correctHitsSpell)
            db.insert("puntaje", null, insert)
        }
        fila.close()
        db.close()
        admin.close()
    }

    @SuppressLint("Recycle")
    fun baseDeDataSpellsSaved(contextSpells: Context, namePlayer: String, sST: SpellsScreenState) {
        // Any row written here makes DataSavedBtnSpells show the saved-game button.
        val admin = AdminSQLiteOpenHelper(contextSpells, "BUTTONASpellsSavedb", null, 1)
        val db: SQLiteDatabase = admin.writableDatabase
        val fila: Cursor = db.rawQuery("select * from puntaje where score = (select max(score) from puntaje)", null)

        if (fila.moveToFirst()) {
            val bestScore = fila.getString(1)!!.toInt()
            if (sST.correctHitsSpell > bestScore) {
                val update = ContentValues()
                update.put("nombre", namePlayer)
                update.put("score", sST.correctHitsSpell)
                db.update("puntaje", update, "score=$bestScore", null)
            }
        } else {
            val insert = ContentValues()
            insert.put("nombre", namePlayer)
            insert.put("score", sST.correctHitsSpell)
            db.insert("puntaje", null, insert)
        }
        fila.close()
        db.close()
        admin.close()
    }

    fun methodSaveSpells(context: Context,namePlayer: String, sGS: SpellsScreenState) {
        val savedDataGS = context.getSharedPreferences(
            "dataSavedSpellsAb", Context.MODE_PRIVATE
        )
        val editorSpellsAb = savedDataGS.edit()
        // The !! throws when no current dog model is set, so nothing is committed.
        editorSpellsAb.putInt("dogs_idASpellsAb", sGS.correctSpellModel!!.dog_id)
        editorSpellsAb.putString("dogs_nameASpellsb", namePlayer)
        editorSpellsAb.putInt("dogs_hitsASpellsAb", sGS.correctHitsSpell)
        editorSpellsAb.putInt("dogs_mistakesASpelllsAb", sGS.wrongHitsSpell)
        // commit writes synchronously on the calling thread and returns a success flag that is not
        // used here.
        editorSpellsAb.commit()
    }
}
