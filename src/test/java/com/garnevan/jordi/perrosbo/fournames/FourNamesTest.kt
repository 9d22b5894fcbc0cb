/*
 * Drives the four-names game through InitActivity under Robolectric. It checks that a new game
 * walks the dogs by their second letter and that only the first tap on each dog counts and plays
 * its sound. It also checks that save and exit stores the position and counts, that a saved game
 * at the last dog ends with the record dialog, and that tapping the picture zooms it. Most helpers
 * run the main looper and then wait for Compose, because the screen posts work to the looper.
 * screenViewModel reaches the game's view models by reflection over the navigation back stack, and
 * soundPool reads one of them so that sounds can be checked through Robolectric's SoundPool
 * shadow.
 */
package com.garnevan.jordi.perrosbo.fournames

import android.content.Context
import android.media.SoundPool
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.activities.InitActivity
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.screens.fournames.DataSavedFourNam
import com.garnevan.jordi.perrosbo.screens.fournames.FourNamesScreenState
import com.garnevan.jordi.perrosbo.screens.fournames.FourNamesScreenViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FourNamesTest {

    @get:Rule
    val rule = createAndroidComposeRule<InitActivity>()

    /**
     * The main looper is drained before Compose is awaited, so tasks the screen posted have run
     * before any assertion looks at the tree.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        rule.waitForIdle()
    }

    /**
     * Polls for up to 10 seconds and idles on every poll, since a text may only appear after
     * looper work; waitUntil throws on timeout, so a text that never shows fails the test here.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        idle()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * onNodeWithText needs exactly one match, so this helper is only used for labels that appear
     * once on screen.
     */
    private fun click(text: String) {
        waitForText(text)
        rule.onNodeWithText(text).performClick()
        idle()
    }

    /** Start screen -> "4 names" -> the option labelled [option] ([index]: which of the items with that label). */
    private fun openGame(option: String, index: Int = 0) {
        click("4 names")
        waitForText(option)
        rule.onAllNodesWithText(option)[index].performClick()
        idle()
        // The game screen's title in capitals is the sign that navigation has finished and the
        // first dog is shown.
        waitForText("4 NAMES")
    }

    /** The names on the four answer buttons. */
    private fun answerNames(): List<String> = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        .filter { it != "Continue" }

    /** A view model of the game screen, kept by its navigation back-stack entry. */
    private fun <T> screenViewModel(type: Class<T>): T {
        // Lists every view model in a store by its keys; the !! cannot fail because the keys come
        // from that same store.
        fun ViewModelStore.all() = keys().map { this[it]!! }
        // The navigation controller's own view model is found by its simple class name among the
        // activity's view models.
        val nav = rule.activity.viewModelStore.all().first { it.javaClass.simpleName == "NavControllerViewModel" }
        // Its private viewModelStores map holds the stores of the back-stack entries and is opened
        // by reflection.
        val stores = nav.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(nav) as Map<*, *>
        // The first instance of the type in any entry is returned; first throws if no entry holds
        // one, for example when the game screen is not open.
        return type.cast(stores.values.flatMap { (it as ViewModelStore).all() }.first { type.isInstance(it) })
    }

    /**
     * The private soundPool field is read by reflection, and the view model is looked up afresh on
     * every call.
     */
    private fun soundPool(): SoundPool = FourNamesScreenViewModel::class.java.getDeclaredField("soundPool")
        .apply { isAccessible = true }.get(screenViewModel(FourNamesScreenViewModel::class.java)) as SoundPool

    @Test
    fun newGameGoesBySecondLetterAndCountsTheFirstTapWithItsSound() {
        // Index 0 of "Predefined" is the new-game item.
        openGame("Predefined")
        rule.onNodeWithText("1/142").assertExists()
        assertEquals(4, answerNames().size)

        click("Basenji") // b-A-senji: the first dog by the second letter
        // The shadow records every resource played, so this passes when the bark sound played for
        // the right answer.
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.ladrar))
        rule.onNodeWithText("1", useUnmergedTree = true).assertExists()
        rule.onNodeWithContentDescription("Image of Basenji").assertExists() // the picture is named once answered

        // The second dog's picture carries no name until it is answered.
        click("Continue")
        rule.onNodeWithText("2/142").assertExists()
        rule.onNodeWithContentDescription("Image of ").assertExists() // not named before the answer
        // Taps any name but Basset Hound, the dog asked second, and expects the annoyed sound.
        click(answerNames().first { it != "Basset Hound" })
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.enfado))
        // Tapping the right name after a wrong one leaves the hit count at 1.
        click("Basset Hound") // a second tap answers nothing
        rule.onNodeWithText("1", useUnmergedTree = true).assertExists()

        rule.onNodeWithContentDescription("Back icon").performClick()
        // The exact record label, including its double spaces, shows the one hit on the options
        // screen.
        waitForText("Record:  1/142  ")
    }

    @Test
    fun saveAndExitThenContinueResumesAtTheNextDog() {
        openGame("Predefined")
        click("Basenji")
        rule.onNodeWithContentDescription("Save icon").performClick()
        idle()
        // The answer is given but Continue is not pressed, so saving is refused with this toast
        // and no dialog opens.
        assertEquals("Press the arrow button first, then save", ShadowToast.getTextOfLatestToast())

        click("Continue")
        rule.onNodeWithContentDescription("Save icon").performClick()
        // Sí confirms the save dialog, and the app returns to the start screen.
        click("Sí")
        waitForText("4 names")
        val prefs = rule.activity.getSharedPreferences("dataSavedFourTextAb", Context.MODE_PRIVATE)
        // The stored dog id is the one shown on resuming, with 1 hit and 0 mistakes; -1 as the
        // default makes a missing key fail visibly.
        assertEquals(listOf(10, 1, 0), listOf("dogs_idAFourTextb", "dogs_hitsAFourTextb", "dogs_mistakesAFourTextb").map { prefs.getInt(it, -1) })

        // the saved game unlocks "continue" (the second "Predefined": the compact saved-game item)
        openGame("Predefined", index = 1)
        rule.onNodeWithText("2/142").assertExists()
        rule.onNodeWithText("1", useUnmergedTree = true).assertExists()
        // Basset Hound is the right answer on resuming, so the hit count goes from 1 to 2.
        click("Basset Hound")
        rule.onNodeWithText("2", useUnmergedTree = true).assertExists()
    }

    @Test
    fun lastAnswerOfASavedGameEndsWithTheDialogAndANewRecord() {
        // Waits for the start screen before writing the saved game.
        waitForText("4 names")
        // a game saved at the last dog, 100 hits and 41 mistakes, through the app's own save
        val saved = FourNamesScreenState().apply {
            // Only the id and name are set; the counter reads 142/142 after opening, so this dog
            // is the last of the game.
            correctFourNamesModel = DogsModel(117, "Pyrenean Mastiff", "pyrenean_mastiff", null, null, null, null, null, null, null)
            correctHitsFourNames = 100
            wrongHitsFourNames = 41
        }
        // Both save methods run on the same state before the options screen reads it.
        DataSavedFourNam.baseDeDataFourNamSaved(rule.activity, "", saved)
        DataSavedFourNam.methodSaveFourNames(rule.activity, "", saved)

        openGame("Predefined", index = 1)
        rule.onNodeWithText("142/142").assertExists()
        // The right answer raises the hits to 101.
        click("Pyrenean Mastiff")
        // confetti and the dialog's trophy never stop moving: drive the clock by hand from here
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Continue").performClick()
        // With autoAdvance off, each poll pushes 100 ms of Compose time and runs the looper;
        // nothing animates or navigates otherwise.
        rule.waitUntil(10_000) {
            rule.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodesWithText("End of the game").fetchSemanticsNodes().isNotEmpty()
        }
        // The cymbals sound plays at the end of the game.
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.platillos))
        rule.onNodeWithText("New record!").assertExists()
        // 101 hits (the saved 100 plus the last answer) and 41 mistakes; the dialog-ancestor
        // matcher keeps out the same numbers on the screen behind it.
        rule.onNode(hasText("101") and hasAnyAncestor(isDialog())).assertExists()
        rule.onNode(hasText("41") and hasAnyAncestor(isDialog())).assertExists()

        rule.onNodeWithText("Play again").performClick()
        rule.waitUntil(10_000) {
            rule.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            // Waits until the game title is gone and the start screen's button is back.
            rule.onAllNodesWithText("4 NAMES").fetchSemanticsNodes().isEmpty() &&
                rule.onAllNodesWithText("4 names").fetchSemanticsNodes().isNotEmpty()
        }
        // The automatic clock is restored so that click's waits advance time again, and the
        // options then show 101 as the record.
        rule.mainClock.autoAdvance = true
        click("4 names")
        waitForText("Record:  101/142  ")
    }

    @Test
    fun tappingThePictureZoomsItAndTheBackArrowClosesIt() {
        openGame("Random")
        // FourNamesScreenState is itself held as a view model, so the helper finds it, and it
        // gives the right answer's name.
        val zoomed = "Image of " + screenViewModel(FourNamesScreenState::class.java).correctFourNamesText
        // Before any answer the picture is described only as "Image of ".
        rule.onNodeWithContentDescription("Image of ").performClick()
        idle()
        rule.onNodeWithContentDescription(zoomed).assertExists()

        rule.onNodeWithContentDescription("Back").performClick()
        idle()
        // After Back the zoomed picture is gone, and the game is still on its first dog.
        rule.onNodeWithContentDescription(zoomed).assertDoesNotExist()
        rule.onNodeWithText("1/142").assertExists()
    }
}
