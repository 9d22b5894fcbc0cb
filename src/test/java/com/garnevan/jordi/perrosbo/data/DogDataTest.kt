/*
 * Tests the dog data against the real bundled databases. Each test sets the default locale, builds
 * InfoViewModel so it copies that language's file, idles the main looper until the copy has run,
 * and then queries the file through DogsDAO. The locale is put back after each test, and the last
 * test checks the best-score writes of the four-names mode.
 */
package com.garnevan.jordi.perrosbo.data

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.garnevan.jordi.perrosbo.screens.fournames.DataSavedFourNam
import com.garnevan.jordi.perrosbo.screens.fournames.FourNamesScreenState
import com.garnevan.jordi.perrosbo.screens.infos.InfoViewModel
import com.garnevan.jordi.perrosbo.utils.DBFiles
import com.garnevan.jordi.perrosbo.utils.DatabaseUtil
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DogDataTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Saved when the test object is built, before any test changes the locale.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    /** Copies the database of the given language through the dog list's view model and opens it. */
    private fun openDogs(language: String): DogsDatabase {
        Locale.setDefault(Locale(language))
        // Built only for its side effect of picking and copying the database file.
        InfoViewModel(context)
        shadowOf(Looper.getMainLooper()).idle()
        return DogsDatabase(context, DBFiles.DB_DOGS_GOOD)
    }

    @Test
    fun eachLanguageCopiesItsDatabaseAndTheQueriesReadIt() {
        // Both languages list Affenpinscher first.
        for ((language, file, firstName) in listOf(
            Triple("es", "dogesp1b.db", "Affenpinscher"), Triple("en", "doging1b.db", "Affenpinscher"))) {
            val dogs = openDogs(language)
            assertEquals(file, DBFiles.DB_DOGS_GOOD)
            assertTrue(context.getDatabasePath(file).exists())

            val random = DogsDAO().getRandomAllQuestionsDogs(dogs)
            assertEquals(142, random.size)
            // A random order still holds all 142 dogs, each one once.
            assertEquals(142, random.map { it.dog_id }.toSet().size)
            val byId = DogsDAO().getAllAscendantIDQuestionsDogs(dogs)
            assertEquals((1..142).toList(), byId.map { it.dog_id })
            assertEquals(firstName, byId[0].dog_name)
            // The saved-game query from id 100 returns ids 100 through 142, with the start id
            // included.
            assertEquals((100..142).toList(), DogsDAO().getIDSavedAscendantQuestionsDogs(dogs, 100).map { it.dog_id })

            val live = MutableLiveData(dogs)
            // These are the wrong options for dog 7: three of them for four-option modes and five
            // for six-option modes, none of them dog 7.
            val three = DogsDAO().getRandomThreeOptionsDogs(live, 7)
            val five = DogsDAO().getRandomFiveOptionsDogs(live, 7)
            assertEquals(3, three.size)
            assertEquals(5, five.size)
            assertFalse((three + five).any { it.dog_id == 7 })
            dogs.close()
        }
    }

    @Test
    fun afterALanguageChangeTheHelperCopiesAndOpensTheNewLanguagesFile() {
        // This leaves DB_DOGS_GOOD set to the Spanish file.
        openDogs("es").close()
        // The device turns English while the file name chosen for Spanish is still set.
        Locale.setDefault(Locale("en"))
        // The helper is built with the Spanish file name, yet the test expects the English file to
        // exist afterwards, so the helper has to follow the current locale.
        DatabaseCopyHelperDogs(context, DBFiles.DB_DOGS_GOOD).apply { createDataBase(); openDataBase(); close() }
        assertTrue(context.getDatabasePath("doging1b.db").exists())
    }

    @Test
    fun spanishAndEnglishShareIdsAndPicturesButNotNames() {
        val es = DogsDAO().getAllAscendantIDQuestionsDogs(openDogs("es"))
        val en = DogsDAO().getAllAscendantIDQuestionsDogs(openDogs("en"))
        // The pairs of id and image match between the languages while at least one name differs,
        // and every image name must resolve to a drawable.
        assertEquals(es.map { it.dog_id to it.dog_image }, en.map { it.dog_id to it.dog_image })
        assertTrue(es.zip(en).any { (a, b) -> a.dog_name != b.dog_name })
        assertEquals(142, es.map { it.dog_name }.toSet().size)
        for (dog in es) {
            assertTrue(dog.dog_image, context.resources.getIdentifier(dog.dog_image, "drawable", context.packageName) != 0)
        }
    }

    @Test
    fun theBestScoreIsInsertedOnceAndOnlyAHigherOneReplacesIt() {
        val state = FourNamesScreenState()
        // An empty table reads as 0.
        assertEquals(0, DatabaseUtil.getBestScore(context, "BDDA4TEXTb"))
        state.correctHitsFourNames = 12
        DataSavedFourNam.baseDeDataFourNamRandom(context, "Ana", state)
        assertEquals(12, DatabaseUtil.getBestScore(context, "BDDA4TEXTb"))
        // A lower score leaves 12 and the first player's name in place.
        state.correctHitsFourNames = 9
        DataSavedFourNam.baseDeDataFourNamRandom(context, "Luis", state)
        assertEquals(12, DatabaseUtil.getBestScore(context, "BDDA4TEXTb"))
        state.correctHitsFourNames = 100
        DataSavedFourNam.baseDeDataFourNamRandom(context, "Luis", state)
        assertEquals(100, DatabaseUtil.getBestScore(context, "BDDA4TEXTb"))
        // After three saves the table still holds a single row, now with 100 and the later
        // player's name.
        val db = AdminSQLiteOpenHelper(context, "BDDA4TEXTb", null, 1).readableDatabase
        db.rawQuery("select * from puntaje", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("Luis", it.getString(0))
        }
    }
}
