package com.garnevan.jordi.perrosbo.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.activities.InitActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {

    @get:Rule
    val rule = createAndroidComposeRule<InitActivity>()

    /** The start screen is composed once the settings are read on a background thread. */
    @Before
    fun awaitStartScreen() = rule.waitUntil(10_000) {
        rule.onAllNodesWithContentDescription("Search").fetchSemanticsNodes().isNotEmpty()
    }

    /** Brightness of the screen's background, below the status bar. */
    private fun backgroundBrightness(): Int {
        var brightness = 0
        rule.activityRule.scenario.onActivity {
            val root = it.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val pixel = bitmap.getPixel(root.width - 2, root.height / 2)
            brightness = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3
        }
        return brightness
    }

    /** The settings are written on a background thread: let it finish, then let the screen redraw. */
    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            rule.waitForIdle()
            if (check()) return
            Thread.sleep(50)
        }
        fail("the screen did not change")
    }

    @Test
    fun theDarkThemeTakesEffectAtOnceAndIsKeptAfterARestart() {
        assertTrue(backgroundBrightness() > 200)
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.onNodeWithText(rule.activity.getString(R.string.dark)).performClick()
        waitFor { backgroundBrightness() < 60 }
        rule.activityRule.scenario.recreate()
        waitFor { backgroundBrightness() < 60 }
    }
}
