/*
 * Supplies a prebuilt SQLite database chosen by language. idiomDB writes the Spanish or the other
 * asset name into the shared DBFiles.DB_DOGS_GOOD, and each later step reads that name.
 * createDataBase copies the asset into the app's databases directory only when no file of that
 * name exists there. openDataBase then opens it read-write into myDatabase, which close releases
 * before the helper closes itself. Call createDataBase before openDataBase so the file exists.
 */
package com.garnevan.jordi.perrosbo.data

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.garnevan.jordi.perrosbo.utils.DBFiles
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * Version 1 with empty onCreate and onUpgrade: the schema and rows come from the copied asset, not
 * from SQL run here.
 */
class DatabaseCopyHelperDogs(context: Context, db: String) :
    SQLiteOpenHelper(context, db, null, 1) {

    var idiom: String? = null

    private var myDatabase: SQLiteDatabase? = null

    private var myContext: Context? = context

    var DB_PATH: String?

    init {
        DB_PATH = context.applicationInfo.dataDir + "/databases/"
    }

    override fun onCreate(db: SQLiteDatabase?) {}

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}

    @Throws(IOException::class)
    fun createDataBase() {
        if (!checkDataBase()) {
            try {
                copyDataBase()
            } catch (e: IOException) {
                throw Error("Error copying database")
            }
        }
    }

    private fun checkDataBase(): Boolean {
        // The file of the current language, as the copy and the open below take it.
        idiomDB()
        val dbFile = myContext!!.getDatabasePath(DBFiles.DB_DOGS_GOOD)

        // Comprueba si el archivo de la base de datos existe
        if (dbFile.exists()) {
            return true
        }

        // Crea el directorio si no existe
        if (!dbFile.parentFile!!.exists()) dbFile.parentFile!!.mkdirs()

        // La base de datos no existe, retorna false
        return false
    }

    @Throws(IOException::class)
    private fun copyDataBase() {
        idiomDB()
        val outFileName = DB_PATH + DBFiles.DB_DOGS_GOOD
        // Both streams are closed even when a read or write fails.
        myContext!!.assets.open(DBFiles.DB_DOGS_GOOD).use { myInput ->
            FileOutputStream(outFileName).use { myOutput ->
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is
                // written as 1024, 1024 and 452 bytes.
                while ((myInput.read(buffer).also { length = it }) > 0) {
                    myOutput.write(buffer, 0, length)
                }
                myOutput.flush()
            }
        }
    }

    @Throws(SQLException::class)
    fun openDataBase() {
        idiomDB()
        //Open the database
        val myPath = DB_PATH + DBFiles.DB_DOGS_GOOD
        myDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE)
    }

    @Synchronized
    override fun close() {

        // myDatabase stays null if openDataBase never ran.
        if (myDatabase != null) myDatabase!!.close()

        super.close()
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        db.disableWriteAheadLogging()
    }

    private fun idiomDB() {
        idiom = Locale.getDefault().language

        // A default locale of es picks DB_DOGS_ES; en, ca or any other language picks DB_DOGS_ING.
        if (idiom == "es") {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ES
        } else {
            DBFiles.DB_DOGS_GOOD = DBFiles.DB_DOGS_ING
        }
    }
}
