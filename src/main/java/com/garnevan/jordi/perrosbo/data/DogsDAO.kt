/*
 * Reads rows of the doggametable SQLite table through a DogsDatabase helper and turns them into
 * lists for quiz screens. Each query method runs raw SQL, looks up its column indexes once, then
 * walks the cursor row by row, building one DogsModel per row (or an Info holding only image and
 * name), so each list keeps the SQL order. The class holds no fields, so calls share no state and
 * can run in any order. The resume method for the second-letter order calls the full second-letter
 * query and slices the result in Kotlin. The LiveData overloads read the helper from the holder's
 * current value, and the plain overloads wrap the helper in a MutableLiveData to reuse them.
 */
package com.garnevan.jordi.perrosbo.data

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.models.Info
import kotlin.io.use

class DogsDAO {

    /**
     * Returns up to 142 rows in random order; ORDER BY RANDOM() reshuffles on every call, so two
     * calls give different sequences, and a table with fewer than 142 rows comes back whole.
     */
    fun getRandomAllQuestionsDogs(bd: DogsDatabase): ArrayList<DogsModel> {
        val dogsList = arrayListOf<DogsModel>()
        // Getting the writable database from the helper may create or upgrade the file on first
        // use, running DogsDatabase.onCreate or onUpgrade before the query.
        val db = bd.writableDatabase

        val c = db.rawQuery("SELECT * FROM doggametable ORDER BY RANDOM () LIMIT 142",null)
        // Indexes are resolved once, before the loop, rather than per row; getColumnIndex returns
        // -1 when a column is absent from the result.
        val id = c.getColumnIndex("dog_id")
        val name = c.getColumnIndex("dog_name")
        val image = c.getColumnIndex("dog_image")
        val origin = c.getColumnIndex("origin")
        val heightf = c.getColumnIndex("heightf")
        val weightf = c.getColumnIndex("weightf")
        val heightm = c.getColumnIndex("heightm")
        val weightm = c.getColumnIndex("weightm")
        val life = c.getColumnIndex("life")
        val temper = c.getColumnIndex("temper")

        // use closes the cursor once the loop ends, even if a getter throws; the database handle
        // itself is left open.
        c.use {
            // The cursor starts before the first row, so an empty result skips the loop and an
            // empty list is returned.
            while (c.moveToNext()){
                val dogId =  c.getInt(id)
                val nameString =  c.getString(name)
                val imageString = c.getString(image)
                val originString = c.getString(origin)
                val heightfString = c.getString(heightf)
                val weightfString = c.getString(weightf)
                val heightmString = c.getString(heightm)
                val weightmString = c.getString(weightm)
                val lifeString = c.getString(life)
                val temperString = c.getString(temper)
                val dogsModel = DogsModel(dogId,nameString,imageString,originString,heightfString,weightfString,
                    heightmString,weightmString,lifeString,temperString)
                dogsList.add(dogsModel)
            }
        }
        return dogsList
    }

    /**
     * Returns every row sorted by dog_id ascending; unlike the random query there is no LIMIT, so
     * the list holds the whole table.
     */
    fun getAllAscendantIDQuestionsDogs(bd: DogsDatabase): ArrayList<DogsModel> {
        val dogsList = arrayListOf<DogsModel>()
        val db = bd.writableDatabase

        val c = db.rawQuery("SELECT * FROM doggametable ORDER BY dog_id",null)
        val id = c.getColumnIndex("dog_id")
        val name = c.getColumnIndex("dog_name")
        val image = c.getColumnIndex("dog_image")
        val origin = c.getColumnIndex("origin")
        val heightf = c.getColumnIndex("heightf")
        val weightf = c.getColumnIndex("weightf")
        val heightm = c.getColumnIndex("heightm")
        val weightm = c.getColumnIndex("weightm")
        val life = c.getColumnIndex("life")
        val temper = c.getColumnIndex("temper")

        c.use {
            while (c.moveToNext()){
                val dogId =  c.getInt(id)
                val nameString =  c.getString(name)
                val imageString = c.getString(image)
                val originString = c.getString(origin)
                val heightfString = c.getString(heightf)
                val weightfString = c.getString(weightf)
                val heightmString = c.getString(heightm)
                val weightmString = c.getString(weightm)
                val lifeString = c.getString(life)
                val temperString = c.getString(temper)
                val dogsModel = DogsModel(dogId,nameString,imageString,originString,heightfString,weightfString,
                    heightmString,weightmString,lifeString,temperString)
                dogsList.add(dogsModel)
            }
        }
        return dogsList
    }

    /**
     * Resumes the ascending-id order from a saved point: rows with dog_id at or above dogsId,
     * ascending, capped at 142. Example: dogsId 40 gives ids 40, 41, 42 and so on; an id above
     * every row gives an empty list.
     */
    fun getIDSavedAscendantQuestionsDogs(bd: DogsDatabase,dogsId: Int): ArrayList<DogsModel> {
        val dogsList = arrayListOf<DogsModel>()
        val db = bd.writableDatabase

        val c = db.rawQuery("SELECT * FROM doggametable WHERE " +
                "dog_id >="+dogsId+" ORDER BY dog_id LIMIT 142",null)
        val id = c.getColumnIndex("dog_id")
        val name = c.getColumnIndex("dog_name")
        val image = c.getColumnIndex("dog_image")
        val origin = c.getColumnIndex("origin")
        val heightf = c.getColumnIndex("heightf")
        val weightf = c.getColumnIndex("weightf")
        val heightm = c.getColumnIndex("heightm")
        val weightm = c.getColumnIndex("weightm")
        val life = c.getColumnIndex("life")
        val temper = c.getColumnIndex("temper")

        c.use {
            while (c.moveToNext()){
                val dogId =  c.getInt(id)
                val nameString =  c.getString(name)
                val imageString = c.getString(image)
                val originString = c.getString(origin)
                val heightfString = c.getString(heightf)
                val weightfString = c.getString(weightf)
                val heightmString = c.getString(heightm)
                val weightmString = c.getString(weightm)
                val lifeString = c.getString(life)
                val temperString = c.getString(temper)
                val dogsModel = DogsModel(dogId,nameString,imageString,originString,heightfString,weightfString,
                    heightmString,weightmString,lifeString,temperString)
                dogsList.add(dogsModel)
            }
        }
        return dogsList
    }

    /**
     * Picks up to three random rows whose dog_id differs from dogsId, so that dog never appears
     * among them. bd.value!! throws NullPointerException if the LiveData holds no value yet.
     */
    fun getRandomThreeOptionsDogs(bd: LiveData<DogsDatabase>,dogsId:Int): ArrayList<DogsModel> {
        val dogsList = arrayListOf<DogsModel>()
        val db = bd.value!!.writableDatabase

        val c = db.rawQuery("SELECT * FROM doggametable WHERE dog_id !="+dogsId+" ORDER BY RANDOM () LIMIT 3",null)
        val id = c.getColumnIndex("dog_id")
        val name = c.getColumnIndex("dog_name")
        val image = c.getColumnIndex("dog_image")
        val origin = c.getColumnIndex("origin")
        val heightf = c.getColumnIndex("heightf")
        val weightf = c.getColumnIndex("weightf")
        val heightm = c.getColumnIndex("heightm")
        val weightm = c.getColumnIndex("weightm")
        val life = c.getColumnIndex("life")
        val temper = c.getColumnIndex("temper")

        c.use {
            while (c.moveToNext()){
                val dogId =  c.getInt(id)
                val nameString =  c.getString(name)
                val imageString = c.getString(image)
                val originString = c.getString(origin)
                val heightfString = c.getString(heightf)
                val weightfString = c.getString(weightf)
                val heightmString = c.getString(heightm)
                val weightmString = c.getString(weightm)
                val lifeString = c.getString(life)
                val temperString = c.getString(temper)
                val dogsModel = DogsModel(dogId,nameString,imageString,originString,heightfString,weightfString,
                    heightmString,weightmString,lifeString,temperString)
                dogsList.add(dogsModel)
            }
        }
        return dogsList
    }
    /**
     * MutableLiveData(bd) sets its value at construction, so the !! in the LiveData overload sees
     * a non-null helper.
     */
    fun getRandomThreeOptionsDogs(bd: DogsDatabase, dogsId: Int): ArrayList<DogsModel> = getRandomThreeOptionsDogs(androidx.lifecycle.MutableLiveData(bd), dogsId)

    /**
     * Same as the three-option query but with LIMIT 5. Fewer rows come back when the table lacks
     * five other dogs: a four-row table that contains dogsId gives three.
     */
    fun getRandomFiveOptionsDogs(bd: LiveData<DogsDatabase>,dogsId: Int): ArrayList<DogsModel> {
        val dogsList = arrayListOf<DogsModel>()
        val db = bd.value!!.writableDatabase

        val c = db.rawQuery("SELECT * FROM doggametable WHERE dog_id !="+dogsId+" ORDER BY RANDOM () LIMIT 5",null)
        val id = c.getColumnIndex("dog_id")
        val name = c.getColumnIndex("dog_name")
        val image = c.getColumnIndex("dog_image")
        val origin = c.getColumnIndex("origin")
        val heightf = c.getColumnIndex("heightf")
        val weightf = c.getColumnIndex("weightf")
        val heightm = c.getColumnIndex("heightm")
        val weightm = c.getColumnIndex("weightm")
        val life = c.getColumnIndex("life")
        val temper = c.getColumnIndex("temper")

        c.use {
            while (c.moveToNext()){
                val dogId =  c.getInt(id)
                val nameString =  c.getString(name)
                val imageString = c.getString(image)
                val originString = c.getString(origin)
                val heightfString = c.getString(heightf)
                val weightfString = c.getString(weightf)
                val heightmString = c.getString(heightm)
                val weightmString = c.getString(weightm)
                val lifeString = c.getString(life)
                val temperString = c.getString(temper)
                val dogsModel = DogsModel(dogId,nameString,imageString,originString,heightfString,weightfString,
                    heightmString,weightmString,lifeString,temperString)
                dogsList.add(dogsModel)
            }
        }
        return dogsList
    }
    /**
     * Wraps the helper the same way as the three-option overload so the LiveData version can read
     * it at once.
     */
    fun getRandomFiveOptionsDogs(bd: DogsDatabase, dogsId: Int): ArrayList<DogsModel> = getRandomFiveOptionsDogs(androidx.lifecycle.MutableLiveData(bd), dogsId)

    /**
     * Builds Info pairs of image and name for the whole table, ordered by dog_name with Android's
     * UNICODE collation instead of SQLite's default binary comparison; only these two columns are
     * read.
     */
    fun getAllNamesWordsOrderly(bd: DogsDatabase): ArrayList<Info> {
        val infoList = arrayListOf<Info>()
        val db = bd.writableDatabase
        val c = db.rawQuery("SELECT * FROM doggametable ORDER BY dog_name COLLATE unicode",null)
        val image = c.getColumnIndex("dog_image")
        val name = c.getColumnIndex("dog_name")
        c.use {
            while (c.moveToNext()){
                val imageString = c.getString(image)
                val nameString = c.getString(name)
                val info = Info(imageString,nameString)
                infoList.add(info)
            }
        }
        return infoList
    }

    /**
     * Orders rows by the second character of dog_image, case-insensitively (SUBSTR is 1-based),
     * then by the whole dog_image as tiebreaker. Example: images "ab", "Bb" and "ca" have second
     * letters b, b and a, so the order is "ca", "ab", "Bb".
     */
    fun getAllAscendantSecondLetterQuestionsDogs(bd: DogsDatabase): ArrayList<DogsModel> {
        val dogsList = arrayListOf<DogsModel>()
        // Unlike the other queries, this one takes readableDatabase and closes both the cursor and
        // the database handle through nested use blocks once reading ends.
        bd.readableDatabase.use { db ->
            db.rawQuery("SELECT * FROM doggametable ORDER BY SUBSTR(dog_image, 2, 1) COLLATE NOCASE, dog_image COLLATE NOCASE", null).use { c ->
                val id = c.getColumnIndex("dog_id")
                val name = c.getColumnIndex("dog_name")
                val image = c.getColumnIndex("dog_image")
                val origin = c.getColumnIndex("origin")
                val heightf = c.getColumnIndex("heightf")
                val weightf = c.getColumnIndex("weightf")
                val heightm = c.getColumnIndex("heightm")
                val weightm = c.getColumnIndex("weightm")
                val life = c.getColumnIndex("life")
                val temper = c.getColumnIndex("temper")
                while (c.moveToNext()){
                    val dogId =  c.getInt(id)
                    val nameString =  c.getString(name)
                    val imageString = c.getString(image)
                    val originString = c.getString(origin)
                    val heightfString = c.getString(heightf)
                    val weightfString = c.getString(weightf)
                    val heightmString = c.getString(heightm)
                    val weightmString = c.getString(weightm)
                    val lifeString = c.getString(life)
                    val temperString = c.getString(temper)
                    val dogsModel = DogsModel(dogId,nameString,imageString, originString,heightfString, weightfString,
                        heightmString,weightmString,lifeString,temperString)
                    dogsList.add(dogsModel)
                }
            }
        }
        return dogsList
    }

    /**
     * Returns the second-letter order starting at the row whose dog_id equals savedDogId, through
     * to the end. It reloads the full ordered list and scans for the first match. If nothing
     * matches, pos stays 0 and the whole list comes back. Example: order of ids [7, 3, 9, 5] with
     * savedDogId 9 gives [9, 5]; savedDogId 42 gives all four.
     */
    fun getSecondLetterSavedAscendantQuestionsDogs(bd: DogsDatabase,savedDogId: Int): ArrayList<DogsModel> {
        val dogsList = arrayListOf<DogsModel>()
        val getAllAscendantSecondLetterQuestionsDogs = getAllAscendantSecondLetterQuestionsDogs(bd)
        var pos = 0
        for (x in 0 until getAllAscendantSecondLetterQuestionsDogs.size){
            if (getAllAscendantSecondLetterQuestionsDogs[x].dog_id == savedDogId){
                pos = x
                break
            }
        }
        // pos is either a found index or 0, so this test fails only when the ordered list is
        // empty, and then an empty list is returned.
        if (pos < getAllAscendantSecondLetterQuestionsDogs.size) {
            for (i in pos until getAllAscendantSecondLetterQuestionsDogs.size) {
                dogsList.add(getAllAscendantSecondLetterQuestionsDogs[i])
            }
        }
        return dogsList
    }
}
