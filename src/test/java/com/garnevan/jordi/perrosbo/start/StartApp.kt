package com.garnevan.jordi.perrosbo.start

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The README's start command: runs the app under Robolectric outside surefire. It starts
 * `start.activity` (InitActivity by default), prints what the screen shows and saves a screenshot
 * under target/screens/, then performs each step of `start.steps` (separated by ';'): click the
 * node or view with this text (or, in a View screen, this view id name), or `type:TEXT` into the
 * screen's text field, or `@X,Y` to tap the screen at that point of the screenshot. An activity
 * that the app starts is followed.
 */
fun main() {
    // JUnitCore runs the class itself, so the Robolectric runner and the compose rule take effect
    // without a build's test phase.
    val result = JUnitCore.runClasses(AppRun::class.java)
    result.failures.forEach { println(it.trace) }
    // The exit code is 0 only if the run passed, so a failed step fails the command.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {

    /**
     * The empty rule launches nothing. ActivityScenario starts the activities, and the rule only
     * waits on and queries what they compose.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<Activity>? = null
    private var shot = 0

    @Test
    fun run() {
        // A missing or blank property gives InitActivity. "activities.InitActivity" and the same
        // name with the full package prefix load the same class.
        val name = System.getProperty("start.activity").orEmpty().ifBlank { "activities.InitActivity" }
        val cls = Class.forName("com.garnevan.jordi.perrosbo.${name.removePrefix("com.garnevan.jordi.perrosbo.")}")
        // Voice clips of the View games: MediaPlayer.create gives null under Robolectric otherwise.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        scenario = ActivityScenario.launch(Intent(ApplicationProvider.getApplicationContext(), cls))
        show("start")
        // Empty steps, as from "a;;b" or a trailing ';', are dropped.
        System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            perform(it)
            show(it)
        }
    }

    private fun activity(): Activity {
        var current: Activity? = null
        // onActivity runs the block before it returns, so current is set here.
        scenario!!.onActivity { current = it }
        return current!!
    }

    private fun settle() {
        // Several rounds are needed because results posted back to the main thread during one idle
        // need another idle to run.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(100) // work on background threads (settings, databases) comes back to the main thread
        }
        // An activity started by the current one replaces it in a new scenario. The recursion
        // follows a chain of such starts.
        val next = shadowOf(activity()).nextStartedActivity
        if (next != null) {
            scenario = ActivityScenario.launch(next)
            settle()
        }
    }

    private fun perform(step: String) {
        settle()
        // This is the topmost window: the activity's dialog when one is showing.
        val views = allViews(windows().last())
        // "@X,Y": a tap at that pixel of the screenshot, for controls that show no text.
        Regex("@(\\d+),(\\d+)").matchEntire(step)?.let { point ->
            val (x, y) = point.destructured
            // Down and up are 50 ms apart and share the down time, as one gesture requires.
            val down = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN to down, MotionEvent.ACTION_UP to down + 50).forEach { (action, time) ->
                val event = MotionEvent.obtain(down, time, action, x.toFloat(), y.toFloat(), 0)
                activity().window.decorView.dispatchTouchEvent(event)
                event.recycle()
                settle()
            }
            return
        }
        if (step.startsWith("type:")) {
            val text = step.removePrefix("type:")
            val edit = views.filterIsInstance<EditText>().firstOrNull()
            if (edit != null) edit.setText(text) else compose.onAllNodes(hasSetTextAction())[0].performTextInput(text)
            return
        }
        // getIdentifier gives 0 for an unknown name, so the step is then matched as text only.
        val id = activity().resources.getIdentifier(step, "id", activity().packageName)
        // An id match wins over a text match. Hidden views and text fields showing the step's text
        // are skipped.
        val view = views.firstOrNull { id != 0 && it.id == id && it.isShown }
            ?: views.firstOrNull { it is TextView && it !is EditText && it.text.toString() == step && it.isShown }
        if (view != null) {
            view.performClick()
            return
        }
        // "TEXT#N": the Nth item showing TEXT, where several do.
        val nth = Regex("(.+)#(\\d+)").matchEntire(step)
        val text = nth?.groupValues?.get(1) ?: step
        // Content descriptions are tried only when no node shows the text, which covers icons.
        val nodes = compose.onAllNodes(hasText(text), useUnmergedTree = true).takeIf { it.fetchSemanticsNodes().isNotEmpty() }
            ?: compose.onAllNodes(hasContentDescription(text), useUnmergedTree = true)
        if (nodes.fetchSemanticsNodes().isEmpty()) error("Nothing on screen shows \"$text\"")
        // N counts from 1, so "Fin#2" clicks the second node. An N beyond the count throws.
        nodes[(nth?.groupValues?.get(2)?.toInt() ?: 1) - 1].performClick()
    }

    private fun show(step: String) {
        settle()
        val activity = activity()
        println("== ${activity.javaClass.simpleName} after: $step")
        windows().flatMap { allViews(it) }.filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }
            .forEach { println("  [view ${idName(it)}] ${it.text}") }
        // A View screen has no compose hierarchy to print.
        runCatching { compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes() }.getOrDefault(emptyList())
            .forEach { printNode(it, "  ") }
        val root = activity.window.decorView
        // createBitmap throws on a zero size, as before layout, so each side is at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Files are numbered 00.png, 01.png and so on, in step order.
        val file = File("target/screens/%02d.png".format(shot++)).apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: $file")
    }

    private fun printNode(node: SemanticsNode, indent: String) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
            node.config.getOrNull(SemanticsProperties.EditableText)?.text.let { if (it.isNullOrEmpty()) emptyList() else listOf("[field] $it") } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "($it)" } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.ToggleableState)?.let { "[switch $it]" })
        if (texts.isNotEmpty()) println(indent + texts.joinToString(" "))
        // Children keep the same indent, so the printed tree is flat.
        node.children.forEach { printNode(it, indent) }
    }

    /** The activity's window, then a dialog it shows on top (a View screen's confirmation or end dialog). */
    private fun windows(): List<View> {
        // Only a showing dialog whose context, unwrapped through ContextWrappers, is the current
        // activity counts. A dialog left from an earlier activity is ignored.
        var owner = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.context
        while (owner is ContextWrapper && owner !is Activity) owner = owner.baseContext
        val dialog = ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { owner === activity() }
        return listOfNotNull(activity().window.decorView, dialog)
    }

    private fun idName(view: View): String =
        if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")

    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
}
