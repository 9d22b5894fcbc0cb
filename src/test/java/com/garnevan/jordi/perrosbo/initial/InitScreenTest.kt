/*
 * Checks the start screen of InitActivity: its five mode buttons, Settings and Search opening on a
 * tap with one back press returning, each mode opening its options screen, and the reset of saved
 * games when the stored language differs from the device's. The @Before method blocks until the
 * screen exists. backToStart presses back through the activity's dispatcher on the main thread and
 * then asserts the start screen is shown. Labels come from resources, so the checks hold in any
 * locale.
 */
package com.garnevan.jordi.perrosbo.initial

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.activities.InitActivity
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InitScreenTest {

    @get:Rule
    val rule = createAndroidComposeRule<InitActivity>()

    /** The start screen is composed once the settings are read on a background thread. */
    @Before
    fun awaitStartScreen() = rule.waitUntil(10_000) {
        rule.onAllNodesWithContentDescription("Search").fetchSemanticsNodes().isNotEmpty()
    }

    private fun text(id: Int) = rule.activity.getString(id)

    private fun backToStart() {
        // Back goes through the dispatcher, as a system back press would, and runs on the
        // activity's thread through onActivity.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        rule.onNodeWithText(text(R.string._4_images)).assertIsDisplayed()
    }

    @Test
    fun theStartScreenShowsTheFiveModes() {
        for (mode in listOf(R.string._4_images, R.string._6_images, R.string._4_names, R.string._6_names, R.string.spell)) {
            rule.onNodeWithText(text(mode)).assertIsDisplayed()
        }
    }

    @Test
    fun settingsAndSearchOpenOnTheTapAndOneBackReturns() {
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.waitForIdle()
        rule.onNodeWithText(text(R.string.theme)).assertIsDisplayed()
        backToStart()
        rule.onNodeWithContentDescription("Search").performClick()
        rule.waitForIdle()
        rule.onNodeWithText(text(R.string.explorator_dogs_quiz)).assertIsDisplayed()
        backToStart()
    }

    @Test
    fun eachModeButtonOpensItsOptionsScreen() {
        for (mode in listOf(R.string._4_images, R.string._6_images, R.string._4_names, R.string._6_names, R.string.spell)) {
            rule.onNodeWithText(text(mode)).performClick()
            rule.waitForIdle()
            // Each mode's options screen shows this random-option label, which is how the test
            // recognises it.
            rule.onNodeWithText(text(R.string.maps_countries_random)).assertIsDisplayed()
            backToStart()
        }
    }

    @Test
    fun aNewDeviceLanguageResetsTheSavedGames() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // Creating the database file leaves something for the reset to delete.
        AdminSQLiteOpenHelper(context, "BOTONAb", null, 1).writableDatabase.close()
        context.getSharedPreferences("app_general_settings", Context.MODE_PRIVATE).edit()
            .putString("last_used_language", "xx").commit()
        // Recreating the activity runs its start-up again, and start-up compares the stored
        // language with the device's.
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
        assertFalse(context.getDatabasePath("BOTONAb").exists())
        assertEquals(text(R.string.language_change_detected_save_game_progress_has_been_reset), ShadowToast.getTextOfLatestToast())
        // The stored language is replaced, so the reset happens once and not on every start.
        assertTrue(context.getSharedPreferences("app_general_settings", 0).getString("last_used_language", "") != "xx")
    }
}
