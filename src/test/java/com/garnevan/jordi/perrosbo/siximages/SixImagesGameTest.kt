/*
 * Drives the six-images game: the order of a new game, the spoken name, the counting of hits and
 * mistakes where only the first tap counts, save and exit with continue, and the end dialog with
 * Play again. Helpers search the unmerged tree because a tile's name is a separate hidden text
 * node. tiles finds the six names by their position after the question text in semantic order, and
 * answer taps the last node with a name, which is the tile's label. The button that moves to the
 * next dog is labelled Confirm.
 */
package com.garnevan.jordi.perrosbo.siximages

import android.content.Context
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garnevan.jordi.perrosbo.activities.InitActivity
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.screens.siximages.DataSavedSixImag
import com.garnevan.jordi.perrosbo.screens.siximages.SixImagScreenState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class SixImagesGameTest {

    @get:Rule
    val rule = createAndroidComposeRule<InitActivity>()

    private fun idle() {
        // The main looper runs first so that posted work is done before Compose is awaited.
        shadowOf(Looper.getMainLooper()).idle()
        rule.waitForIdle()
    }

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        idle()
        // The unmerged tree is searched because tile names are not merged into their tile.
        rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) {
        waitForText(text)
        // The first match is tapped because a name can appear both as the question and as a tile.
        rule.onAllNodesWithText(text, useUnmergedTree = true).onFirst().performClick()
        idle()
    }

    /** Start screen -> "6 images" -> the option whose label is [option] (the first one with that text). */
    private fun openGame(option: String, index: Int = 0) {
        click("6 images")
        waitForText(option)
        rule.onAllNodesWithText(option)[index].performClick()
        idle()
        // The game title in capitals shows that the game screen is open.
        waitForText("6 IMAGES")
    }

    /** The six tile names: the texts that follow the question text in the body. */
    private fun tiles(question: String): List<String> {
        // Every node with text, each one's list of texts joined into one string.
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }
        // Drops everything up to and including the question and keeps the next six: with texts
        // [..., "Afghan Hound", A, B, C, D, E, F, ...] the result is A to F. If the question is
        // missing, indexOf gives -1, drop(0) keeps everything, and the screen's first six texts
        // come back.
        return texts.drop(texts.indexOf(question) + 1).take(6)
    }

    /** Taps the tile named [name] (its hidden label lies over the picture; the question text comes first). */
    private fun answer(name: String) {
        // The last match is the tile's own label, which comes after the question text.
        rule.onAllNodesWithText(name, useUnmergedTree = true).onLast().performClick()
        idle()
    }

    private fun next() = click("Confirm")

    @Test
    fun newGameCountsRightAndWrongAnswersSpeaksTheNameAndKeepsTheRecord() {
        openGame("Alphabetical")
        waitForText("Affenpinscher")
        rule.onNodeWithText("1/142").assertExists()
        // voice is on by default: the name is read once the engine is ready
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        // Polls for up to 5 seconds until the first dog's name has been spoken.
        rule.waitUntil(5_000) { idle(); shadowOf(tts).lastSpokenText == "Affenpinscher" }

        answer("Affenpinscher")
        // One right answer makes the hit count 1.
        rule.onNodeWithText("1", useUnmergedTree = true).assertExists()
        next()
        waitForText("Afghan Hound")
        rule.onNodeWithText("2/142").assertExists()

        // Any tile other than the right one is a mistake, so hits stay at 1 on the third dog.
        answer(tiles("Afghan Hound").first { it != "Afghan Hound" })
        next()
        waitForText("Airedale Terrier")
        rule.onNodeWithText("3/142").assertExists()
        rule.onNodeWithText("1", useUnmergedTree = true).assertExists()

        // back to the options: the new-game record now holds this game's one hit
        rule.onNodeWithContentDescription("Back").performClick()
        // The record label, with its exact spacing, now shows this game's one hit.
        waitForText("Record:  1/142  ")
    }

    @Test
    fun saveAndExitThenContinueResumesAtThatDogWithThoseCounts() {
        openGame("Alphabetical")
        waitForText("Affenpinscher")
        answer("Affenpinscher")
        // The wrong tap after the right one does not count, so the first dog gives 1 hit.
        answer(tiles("Affenpinscher").first { it != "Affenpinscher" }) // a second tap does not count
        next()
        waitForText("Afghan Hound")
        answer(tiles("Afghan Hound").first { it != "Afghan Hound" })
        next()
        waitForText("Airedale Terrier")

        rule.onNodeWithContentDescription("Save icon").performClick()
        click("Sí")
        waitForText("6 images")
        val prefs = rule.activity.getSharedPreferences("datosASIXb", Context.MODE_PRIVATE)
        // The save holds the third dog, 1 hit and 1 mistake; -1 as the default makes a missing key
        // fail visibly.
        assertEquals(listOf(3, 1, 1), listOf("dogidASIXb", "hitsASIXb", "mistakesASIXb").map { prefs.getInt(it, -1) })

        // the saved game unlocks "continue" (second "Alphabetical": the compact saved-game item)
        openGame("Alphabetical", index = 1)
        waitForText("Airedale Terrier")
        rule.onNodeWithText("3/142").assertExists()
        rule.onNodeWithText("1", useUnmergedTree = true).assertExists()
        answer("Airedale Terrier")
        // Airedale Terrier is right on resuming, so the hits go from 1 to 2.
        rule.onNodeWithText("2", useUnmergedTree = true).assertExists()
    }

    @Test
    fun lastAnswerOfASavedGameEndsWithTheDialogAndPlayAgainGoesToTheStart() {
        // Waits for the start screen before writing the saved game.
        waitForText("6 images")
        // a game saved at the last dog, 100 hits and 41 mistakes, through the app's own save
        val saved = SixImagScreenState().apply {
            // Dog 142 is the last one, which the 142/142 counter confirms after opening.
            correctSixImagModel = DogsModel(142, "Dandie Dinmont Terrier", "dandie_dinmont", null, null, null, null, null, null, null)
            correctHitsSixImag = 100
            wrongHitsSixImag = 41
        }
        // Both save methods run on the same state before the options screen reads it.
        DataSavedSixImag.baseDeDataSixImagSaved(rule.activity, "", saved)
        DataSavedSixImag.methodSaveSixImages(rule.activity, "", saved)

        openGame("Alphabetical", index = 1)
        waitForText("Dandie Dinmont Terrier")
        rule.onNodeWithText("142/142").assertExists()
        answer("Dandie Dinmont Terrier")
        // confetti and the dialog's trophy never stop moving: drive the clock by hand from here
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Confirm").performClick()
        // With autoAdvance off, each poll pushes 100 ms of Compose time and runs the looper until
        // the dialog shows.
        rule.waitUntil(10_000) {
            rule.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodesWithText("End of the game").fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithText("New record!").assertExists()
        // 101 hits (the saved 100 plus the last answer) and 41 mistakes; the dialog-ancestor
        // matcher ignores the screen behind the dialog.
        rule.onNode(hasText("101") and hasAnyAncestor(isDialog())).assertExists()
        rule.onNode(hasText("41") and hasAnyAncestor(isDialog())).assertExists()
        rule.onNodeWithText("Play again").performClick()
        // Waits until the game title is gone and the start screen's "6 images" is shown.
        rule.waitUntil(10_000) {
            rule.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodesWithText("6 IMAGES").fetchSemanticsNodes().isEmpty() &&
                rule.onAllNodesWithText("6 images").fetchSemanticsNodes().isNotEmpty()
        }
    }
}
