/*
 * Checks the breed list reached through the start screen's Search button: its order by id,
 * accent-insensitive prefix search in Spanish, clearing the search, and one breed's detail screen.
 * openList waits for the start screen and then taps Search. list finds the list by its
 * scroll-to-index action, so it needs exactly one such node on screen, and it can also assert that
 * the list is gone. search replaces the field's whole text rather than appending to it.
 */
package com.garnevan.jordi.perrosbo.infos

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onChildAt
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextReplacement
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.activities.InitActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dog list (start screen → bottom bar Search) and the details of one breed. */
@RunWith(RobolectricTestRunner::class)
class InfoRecyclerScreenTest {

    @get:Rule
    val rule = createAndroidComposeRule<InitActivity>()

    private val list get() = rule.onNode(hasScrollToIndexAction())
    /**
     * The back icon's description is read from resources so it follows the test's locale.
     */
    private val back get() = rule.activity.getString(R.string.icon_arrow_back)

    private fun openList() {
        // The start screen is composed once the settings are read on a background thread.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Search").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Search").performClick()
        rule.waitForIdle()
    }

    private fun search(text: String) {
        rule.onNode(hasSetTextAction()).performTextReplacement(text)
        rule.waitForIdle()
    }

    @Test
    fun searchShowsEveryBreedInIdOrderAndBackReturnsToTheStartScreen() {
        openList()
        list.onChildAt(0).assertTextEquals("Affenpinscher")
        list.onChildAt(1).assertTextEquals("Afghan Hound")
        // Index 141 is the last of the 142 breeds, which by id is Dandie Dinmont Terrier.
        list.performScrollToIndex(141)
        rule.onNodeWithText("Dandie Dinmont Terrier").assertExists()

        rule.onNodeWithContentDescription(back).performClick()
        rule.waitForIdle()
        rule.onNodeWithText(rule.activity.getString(R.string._4_images)).assertExists()
        // Back leaves the list entirely rather than just hiding it.
        list.assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "es")
    fun searchIgnoresAccentsMatchesTheStartOfTheNameAndClearRestoresTheList() {
        openList()
        // "dalm" typed without the accent still finds Dálmata.
        search("dalm")
        list.onChildren().assertCountEquals(1)
        rule.onNodeWithText("Dálmata").assertExists()
        // Upper case with an accent also matches, so case and accents are both ignored.
        search("ÉPAG")
        list.onChildren().assertCountEquals(1)
        rule.onNodeWithText("Épagneul bretón").assertExists()
        // "bretón" is the second word of a name, and only the start of the name is matched, so the
        // list is empty.
        search("bretón")
        list.onChildren().assertCountEquals(0)

        rule.onNodeWithContentDescription("Clear").performClick()
        rule.waitForIdle()
        list.onChildAt(0).assertTextEquals("Affenpinscher")
        // Clear restores the full list and then hides itself while the field is empty.
        rule.onNodeWithContentDescription("Clear").assertDoesNotExist()
    }

    @Test
    fun tappingABreedShowsAllItsDetailsAndBackReturnsToTheList() {
        openList()
        rule.onNodeWithText("Afghan Hound").performClick()
        rule.waitForIdle()
        // The name, origin, height and weight for female and male, life span, temperament and
        // their headings all have to be on the detail screen.
        for (text in listOf("Afghan Hound", "Afghanistan", "61-69 cm", "23-27 kg", "68-74 cm",
                "26-34 kg", "12-14 years", "dignified, independent, gentle", "Origin", "Female", "Male",
                "Life span", "Temperament")) {
            rule.onNodeWithText(text).assertExists()
        }
        rule.onNodeWithContentDescription("Image of Afghan Hound").assertExists()

        rule.onNodeWithContentDescription(back).performClick()
        rule.waitForIdle()
        list.onChildAt(0).assertTextEquals("Affenpinscher")
        // Back returns to the full list, and the details are gone.
        rule.onNodeWithText("Afghanistan").assertDoesNotExist()
    }
}
