package com.garnevan.jordi.perrosbo.fourimages

import android.content.Context
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garnevan.jordi.perrosbo.activities.InitActivity
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper
import com.garnevan.jordi.perrosbo.utils.DatabaseUtil
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

/** The Play review the app asks for at the end of a game, answered by the library's own fake. */
@Implements(ReviewManagerFactory::class)
class FourImagesFakeReviewFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = FakeReviewManager(context)
    }
}

/**
 * A fixed screen size keeps the layout of tiles and buttons the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp", shadows = [FourImagesFakeReviewFactory::class])
class FourImagesGameTest {

    @get:Rule
    val rule = createAndroidComposeRule<InitActivity>()

    /**
     * A getter, because rule.activity exists only once the rule has launched the activity; reading
     * it at construction would come too early.
     */
    private val context: Context get() = rule.activity

    /** Lets the given time pass for the screen's delays (compose clock and main looper). */
    private fun idleFor(millis: Long) {
        rule.waitForIdle()
        // Compose delays and animations follow mainClock, posted Handler work follows the main
        // looper; advancing only one leaves the other's delayed work pending.
        rule.mainClock.advanceTimeBy(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        rule.waitForIdle()
    }

    /** Start screen -> "4 images": the options screen. */
    private fun openOptions() {
        // The start screen can take a while to appear, so this polls for up to 10 s instead of
        // asserting at once.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("4 images").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("4 images").performClick()
        rule.waitForIdle()
    }

    /** Names on the four pictures (each picture is a clickable tile described "Dog"). */
    private fun tileNames(): List<String> =
        rule.onAllNodesWithContentDescription("Dog").fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].first().text }

    /** The dog asked for: the name shown above the pictures, which one picture also carries. */
    private fun question(): String =
        tileNames().first { name ->
            rule.onAllNodes(hasText(name) and !hasContentDescription("Dog")).fetchSemanticsNodes().isNotEmpty()
        }

    /** Taps the right picture or a wrong one. */
    private fun answer(right: Boolean) {
        val asked = question()
        // A wrong answer is any tile other than the one asked for.
        val name = if (right) asked else tileNames().first { it != asked }
        rule.onNode(hasText(name) and hasContentDescription("Dog")).performClick()
        rule.waitForIdle()
    }

    private fun next() {
        rule.onNodeWithText("Next").performClick()
        rule.waitForIdle()
    }

    @Test
    fun newGameCountsHitsAndKeepsTheRecord() {
        openOptions()
        // Two records, both 0 before any game: the new-game one and the random one.
        rule.onAllNodesWithText("Record:  0/142  ").assertCountEquals(2)
        // Index 0 starts a new game; index 1 is "continue".
        rule.onAllNodesWithText("Alphabetical")[0].performClick()
        rule.waitForIdle()

        // By id: the first dog, spoken once the voice is ready.
        assertEquals("Affenpinscher", question())
        rule.onNodeWithText("1/142").assertExists()
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The voice is only ready once onInit reports SUCCESS, which the test triggers by hand;
        // the name is spoken after a delay, hence the 1000 ms.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        idleFor(1000)
        assertEquals("Affenpinscher", shadowOf(tts).lastSpokenText)

        // Only the first tap answers: a wrong tap after the right one changes nothing.
        rule.onAllNodesWithText("Next").assertCountEquals(0)
        answer(right = true)
        answer(right = false)
        // "1" is the hit count: the wrong tap did not change it.
        rule.onNodeWithText("1").assertExists()
        next()
        // Pressing Next stores the best score: 1 after the first right answer.
        assertEquals(1, DatabaseUtil.getBestScore(context, "BDAb"))
        assertEquals("Afghan Hound", question())
        rule.onNodeWithText("2/142").assertExists()

        // A wrong answer leaves the hits at 1 and the best score unchanged.
        answer(right = false)
        rule.onNodeWithText("1").assertExists()
        next()
        assertEquals(1, DatabaseUtil.getBestScore(context, "BDAb"))
        rule.onNodeWithText("3/142").assertExists()
        rule.onNodeWithText("1").assertExists()
    }

    @Test
    fun saveAndExitThenContinueResumesAtTheSameDog() {
        openOptions()
        // No saved game yet: "continue" (the second "Alphabetical") is locked.
        rule.onAllNodesWithText("Alphabetical")[1].performClick()
        rule.waitForIdle()
        // Nothing opens: no game screen shows "1/142".
        rule.onAllNodesWithText("1/142").assertCountEquals(0)

        rule.onAllNodesWithText("Alphabetical")[0].performClick()
        rule.waitForIdle()
        answer(right = true)
        // Answered but Next not pressed: no saving, a toast says so.
        rule.onNodeWithContentDescription("Save icon").performClick()
        rule.waitForIdle()
        assertEquals("Press the arrow button first, then save", ShadowToast.getTextOfLatestToast())
        // No confirmation dialog is offered.
        rule.onAllNodesWithText("Sí").assertCountEquals(0)
        next()
        answer(right = false)
        next()
        val dog = question()

        rule.onNodeWithContentDescription("Save icon").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Sí").performClick()
        idleFor(500)
        rule.onNodeWithText("4 images").assertExists()
        val prefs = context.getSharedPreferences("datosAb", Context.MODE_PRIVATE)
        // After dog 1 right and dog 2 wrong the game stands at dog 3 with 1 hit and 1 mistake.
        assertEquals(listOf(3, 1, 1), listOf(prefs.getInt("dogidAb", 0), prefs.getInt("hitsAb", -1), prefs.getInt("mistakesAb", -1)))

        rule.onNodeWithText("4 images").performClick()
        rule.waitForIdle()
        // The options show the new-game record (BDAb) beside the untouched random one (BDDAb).
        rule.onNodeWithText("Record:  1/142  ").assertExists()
        rule.onNodeWithText("Record:  0/142  ").assertExists()
        rule.onAllNodesWithText("Alphabetical")[1].performClick()
        rule.waitForIdle()
        assertEquals(dog, question())
        rule.onNodeWithText("3/142").assertExists()
        rule.onNodeWithText("1").assertExists()
    }

    @Test
    fun lastAnswerEndsTheGameWithTheDialogAndTheNewRecord() {
        // A game saved at the last dog with 141 answers (130 right), as save and exit leaves it.
        context.getSharedPreferences("datosAb", Context.MODE_PRIVATE).edit()
            .putInt("dogidAb", 142).putInt("hitsAb", 130).putInt("mistakesAb", 11).commit()
        // A score row of 130 for the saved game, matching hitsAb and stored with an empty name.
        AdminSQLiteOpenHelper(context, "BOTONAb", null, 1).writableDatabase.use {
            it.execSQL("insert into puntaje(nombre, score) values (?, ?)", arrayOf("", 130))
        }
        openOptions()
        rule.onAllNodesWithText("Alphabetical")[1].performClick()
        rule.waitForIdle()
        // Dog 142 of 142: one answer is left.
        rule.onNodeWithText("142/142").assertExists()

        answer(right = true)
        // From here the confetti and the dialog's pulse keep asking for frames: time is driven by hand.
        rule.mainClock.autoAdvance = false
        next()
        idleFor(2500)
        rule.onNodeWithText("End of the game").assertExists()
        rule.onNodeWithText("New record!").assertExists()
        // 131 = 130 saved + this right answer; mistakes stay at 11. Limiting matches to the dialog
        // skips the same numbers on the game screen.
        rule.onNode(hasText("131") and hasAnyAncestor(isDialog())).assertExists()
        rule.onNode(hasText("11") and hasAnyAncestor(isDialog())).assertExists()
        // The new record is stored in the new-game best-score database.
        assertEquals(131, DatabaseUtil.getBestScore(context, "BDAb"))

        rule.onNodeWithText("Play again").performClick()
        idleFor(500)
        rule.onNodeWithText("4 images").assertExists()
        // The dialog is gone once the start screen is back.
        assertTrue(rule.onAllNodesWithText("End of the game").fetchSemanticsNodes().isEmpty())
    }
}
