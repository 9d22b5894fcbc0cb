/*
 * Checks that settings take effect in the app: the dark theme changes the drawn background at once
 * and survives recreation, a sound-effects switch mutes only its own mode, and the four-images
 * voice switch stops the name being spoken. Native graphics mode lets the test draw the real
 * window into a bitmap and measure brightness. RecordingSoundPool's shared pools list is read by
 * barked, and it is cleared before each test so that pools from earlier tests do not answer.
 * Settings are written on a background thread, so waitFor polls with real sleeps rather than only
 * Compose idling.
 */
package com.garnevan.jordi.perrosbo.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.activities.InitActivity
import com.garnevan.jordi.perrosbo.sixnames.RecordingSoundPool
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSoundPool
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RecordingSoundPool::class])
class SettingsTest {

    @get:Rule
    val rule = createAndroidComposeRule<InitActivity>()

    /** The start screen is composed once the settings are read on a background thread. */
    @Before
    fun awaitStartScreen() {
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Search").fetchSemanticsNodes().isNotEmpty() }
        // The shared list would otherwise keep pools from earlier tests.
        RecordingSoundPool.pools.clear()
    }

    /** Brightness of the screen's background, below the status bar. */
    private fun backgroundBrightness(): Int {
        var brightness = 0
        // onActivity runs on the activity's thread, so the result is handed out through the
        // captured variable.
        rule.activityRule.scenario.onActivity {
            val root = it.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The pixel two columns in from the right edge at half height lies away from the
            // status bar.
            val pixel = bitmap.getPixel(root.width - 2, root.height / 2)
            // The average of red, green and blue runs from 0 to 255; for white, (255+255+255)/3 =
            // 255, so above 200 reads as light and below 60 as dark.
            brightness = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3
        }
        return brightness
    }

    /** The settings are written on a background thread: let it finish, then let the screen redraw. */
    private fun waitFor(check: () -> Boolean) {
        // Up to 100 tries 50 ms apart, about 5 seconds plus idle time, before the test fails.
        repeat(100) {
            rule.waitForIdle()
            if (check()) return
            Thread.sleep(50)
        }
        fail("the screen did not change")
    }

    @Test
    fun theDarkThemeTakesEffectAtOnceAndIsKeptAfterARestart() {
        // The app starts in a light theme.
        assertTrue(backgroundBrightness() > 200)
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.onNodeWithText(rule.activity.getString(R.string.dark)).performClick()
        waitFor { backgroundBrightness() < 60 }
        // The dark theme is still drawn after recreation, so it was stored and not only applied.
        rule.activityRule.scenario.recreate()
        waitFor { backgroundBrightness() < 60 }
    }

    /** Settings -> the [index]th switch (4 images voice, sound; 6 images voice, sound; 4 names, 6 names, spell sound) off -> back. */
    private fun switchOff(index: Int) {
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.waitForIdle()
        // Switches are counted in screen order; lower ones may be off screen, so each is scrolled
        // into view first.
        rule.onAllNodes(isToggleable())[index].performScrollTo().performClick()
        waitFor {
            // Waits for the switch itself to report Off, since the write happens off the main
            // thread.
            rule.onAllNodes(isToggleable())[index].fetchSemanticsNode().config[SemanticsProperties.ToggleableState] == ToggleableState.Off
        }
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForIdle()
    }

    private fun click(text: String) {
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        }
        // The first match is taken because a label can appear more than once.
        rule.onAllNodesWithText(text)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        rule.waitForIdle()
    }

    /**
     * True when any recorded pool played the bark sound.
     */
    private fun barked() = RecordingSoundPool.pools.any { Shadow.extract<ShadowSoundPool>(it).wasResourcePlayed(R.raw.ladrar) }

    @Test
    fun soundEffectsOffSilenceTheirOwnModeOnly() {
        // Index 4 is the four-names sound switch.
        switchOff(4)
        click("4 names")
        click("Predefined")
        click("Basenji") // the right answer: the first dog by its second letter
        assertFalse(barked())

        rule.onNodeWithContentDescription("Back icon").performClick()
        rule.waitForIdle()
        // Back from the options screen returns to the start screen.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click("6 names")
        click("Predefined")
        click("Basenji")
        // Six names still barks, so the switch muted its own mode only.
        assertTrue(barked())
    }

    @Test
    fun theFourImagesVoiceOffSpeaksNoName() {
        // Index 0 is the four-images voice switch.
        switchOff(0)
        click("4 images")
        click("Alphabetical")
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // Reporting a ready engine is what would let the screen speak.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        rule.waitForIdle()
        // One second passes on both the Compose clock and the main looper, enough for the delayed
        // speech to come due.
        rule.mainClock.advanceTimeBy(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        rule.waitForIdle()
        rule.onNodeWithText("1/142").assertExists()
        assertNull(shadowOf(tts).lastSpokenText)
    }
}
