/*
 * Drives the six-names game through the real start activity under Robolectric with Compose test
 * APIs, and checks scoring, sounds, saving and the end dialog. Before each test, readDogs drains
 * the main looper, reads the expected dog order with the app's DAO and empties the recorded sound
 * pools. Every tap goes through click or clickNext, which idle both the Android looper and Compose
 * so that posted work lands before the next assertion. Sounds are checked on the shadow of the
 * last recorded pool, so a sound must have been loaded before played is called.
 */
package com.garnevan.jordi.perrosbo.sixnames

import android.content.Context
import android.media.SoundPool
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.activities.InitActivity
import com.garnevan.jordi.perrosbo.data.DogsDAO
import com.garnevan.jordi.perrosbo.data.DogsDatabase
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.screens.sixnames.DataSavedSixNam
import com.garnevan.jordi.perrosbo.screens.sixnames.SixNamesScreenState
import com.garnevan.jordi.perrosbo.utils.DBFiles
import com.garnevan.jordi.perrosbo.utils.DatabaseUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import java.time.Duration
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSoundPool

/** The game's SoundPool is private to its view model; this shadow remembers each pool that loads a sound. */
@Implements(SoundPool::class)
class RecordingSoundPool : ShadowSoundPool() {
    /**
     * Robolectric injects the SoundPool this shadow is attached to; load stores that object, not
     * the shadow.
     */
    @RealObject
    lateinit var pool: SoundPool

    @Implementation
    override fun load(context: Context, resId: Int, priority: Int): Int {
        // Appended on every load, so a pool that loads several sounds appears several times;
        // played only looks at the last entry.
        pools += pool
        return super.load(context, resId, priority)
    }

    companion object {
        /**
         * Shared by every test in the JVM; readDogs clears it after startup, so it then holds only
         * pools loaded during the test.
         */
        val pools = mutableListOf<SoundPool>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingSoundPool::class])
class SixNamesGameTest {

    @get:Rule
    val rule = createAndroidComposeRule<InitActivity>()

    /** The predefined order of the game, read with the app's own DAO once the start screen has copied the DB. */
    private lateinit var dogs: List<DogsModel>

    @Before
    fun readDogs() {
        // Drained first so that the activity's queued startup work has run before the database is
        // opened.
        idle()
        dogs = DogsDAO().getAllAscendantSecondLetterQuestionsDogs(DogsDatabase(rule.activity, DBFiles.DB_DOGS_GOOD))
        RecordingSoundPool.pools.clear()
    }

    private fun idle() {
        // Both steps are needed: the looper runs posted Android messages, while waitForIdle lets
        // Compose recompose and settle.
        shadowOf(Looper.getMainLooper()).idle()
        rule.waitForIdle()
    }

    private fun click(text: String, index: Int = 0) {
        // index picks among nodes with the same text; with "Predefined", 0 starts a new game and 1
        // continues a saved one.
        rule.onAllNodesWithText(text)[index].performClick()
        idle()
    }

    /**
     * Throws if no pool has loaded a sound yet, because last() fails on an empty list.
     */
    private fun played(sound: Int) =
        Shadow.extract<ShadowSoundPool>(RecordingSoundPool.pools.last()).wasResourcePlayed(sound)

    /** The "next" arrow has no label: the only unlabelled clickable below the top bar. */
    private fun nextArrow(): SemanticsNodeInteraction {
        // Matches a node whose Text and ContentDescription are both absent or empty.
        val unlabelled = SemanticsMatcher("unlabelled") {
            it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
        }
        // Of the unlabelled clickable nodes, takes the one whose top edge sits lowest; maxBy
        // throws if there is none.
        val next = rule.onAllNodes(hasClickAction() and unlabelled).fetchSemanticsNodes().maxBy { it.boundsInRoot.top }
        // The node is found again by its semantics id and scrolled into view, so the click lands
        // even when the arrow is off screen.
        return rule.onNode(SemanticsMatcher("next arrow") { it.id == next.id }).performScrollTo()
    }

    private fun clickNext() {
        nextArrow().performClick()
        idle()
    }

    /** Lets the end-of-game delays and the (failing) review request run. */
    private fun waitFor(text: String) {
        // Polls up to 40 times at 250 ms, about 10 s of test time, moving both the Compose clock
        // and the main looper so coroutine delays and posted messages both advance.
        repeat(40) {
            if (exists(text)) return
            rule.mainClock.advanceTimeBy(250)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            rule.waitForIdle()
        }
        fail("'$text' never shown")
    }

    /**
     * Fetching nodes instead of asserting makes absence return false rather than fail the test.
     */
    private fun exists(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun newGameCountsTheFirstTapRightOrWrongZoomsAndNextSavesTheRecord() {
        click("6 names")
        click("Predefined")
        assertTrue(exists("1/142"))

        // Before the answer, the description is "Image of " with nothing after it; tapping opens a
        // zoomed view whose description carries the dog's image name.
        rule.onNodeWithContentDescription("Image of ").performClick()
        idle()
        assertTrue(descriptions("Image of ${dogs[0].dog_image}").isNotEmpty())
        rule.onNodeWithContentDescription("Back").performClick()
        idle()
        assertTrue(descriptions("Image of ${dogs[0].dog_image}").isEmpty())

        // A right first answer shows a hit count of 1 and plays the bark sound.
        click(dogs[0].dog_name)
        assertTrue(exists("1"))
        assertTrue(played(R.raw.ladrar))
        clickNext()
        assertTrue(exists("2/142"))
        rule.onNodeWithContentDescription("Image of ").assertExists() // the new dog is not named before its answer
        // Moving on to the next dog has already stored a best score of 1 under this key.
        assertEquals(1, DatabaseUtil.getBestScore(rule.activity, "BOTONA6TEXTb"))

        // Takes the first clickable text that is not the right name, which makes it a wrong
        // option.
        val wrong = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
            .first { it != dogs[1].dog_name }
        click(wrong)
        assertTrue(played(R.raw.enfado))
        // After a miss, the right name adds no hit: the counter stays at 1 and never shows 2.
        click(dogs[1].dog_name)
        assertTrue(exists("1"))
        assertFalse(exists("2"))
    }

    @Test
    fun saveAndExitThenContinueResumesAtTheSavedDog() {
        click("6 names")
        // Continue with nothing saved starts no game, so no progress text appears.
        click("Predefined", 1)
        assertFalse(exists("1/142"))

        click("Predefined")
        click(dogs[0].dog_name)
        clickNext()
        rule.onNodeWithContentDescription("Save icon").performClick()
        idle()
        click("Sí")
        assertTrue(exists("4 images"))
        val prefs = rule.activity.getSharedPreferences("dataSavedSixTextAb", Context.MODE_PRIVATE)
        // The save holds the id of the current (second) dog and 1 hit; the defaults 0 and -1 make
        // a missing key fail the check.
        assertEquals(dogs[1].dog_id, prefs.getInt("dogs_idASixTextb", 0))
        assertEquals(1, prefs.getInt("dogs_hitsASixTextb", -1))

        click("6 names")
        click("Predefined", 1)
        assertTrue(exists("2/142"))
        assertTrue(exists("1"))
        click(dogs[1].dog_name)
        assertTrue(exists("2"))
    }

    @Test
    fun theLastAnswerEndsTheGameWithConfettiSoundDialogAndPlayAgain() {
        // Last dog with 100 hits and 41 misses, written through the app's own save methods, so
        // continue opens at 142/142.
        val saved = SixNamesScreenState().apply {
            correctSixNamesModel = dogs.last()
            correctHitsSixNames = 100
            wrongHitsSixNames = 41
        }
        DataSavedSixNam.baseDeDataSixNamSaved(rule.activity, "", saved)
        DataSavedSixNam.methodSaveSixNames(rule.activity, "", saved)

        click("6 names")
        click("Predefined", 1)
        assertTrue(exists("142/142"))
        click(dogs.last().dog_name)
        // 101 is the 100 saved hits plus this one.
        assertTrue(exists("101"))
        // The end dialog's trophy pulses for ever: from here the test moves the clock itself.
        val next = nextArrow()
        // nextArrow was fetched while the clock still advanced by itself; from here only waitFor
        // moves time.
        rule.mainClock.autoAdvance = false
        next.performClick()
        waitFor("End of the game")

        assertTrue(played(R.raw.platillos))
        assertTrue(exists("New record!"))
        // 41 is the saved miss count, shown in the dialog.
        assertTrue(exists("41"))
        assertEquals(101, DatabaseUtil.getBestScore(rule.activity, "BOTONA6TEXTb"))
        // Play again leads back to the screen showing "4 images", and the end dialog is gone.
        click("Play again")
        waitFor("4 images")
        assertFalse(exists("End of the game"))
    }

    /**
     * Uses the unmerged tree and a substring match, so a description that only contains the text
     * is found even under merged parents.
     */
    private fun descriptions(text: String) =
        rule.onAllNodes(SemanticsMatcher("description $text") {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }, useUnmergedTree = true).fetchSemanticsNodes()
}
