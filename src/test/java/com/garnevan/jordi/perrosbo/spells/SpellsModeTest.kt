/*
 * Plays the spelling mode from the real start activity under Robolectric: it taps letter tiles by
 * their text, reads hit and progress counters from the screen, and reads each letter box's colour
 * from its text layout. Before each test, the sound-pool list is cleared and the test waits for
 * the start screen's spell entry. The helpers build on each other: openSpelling opens the options
 * and picks new game or continue, spell taps one tile per letter, and missOnce forces exactly one
 * wrong tap. A sound counts as played if any tracked pool played it, not just the last one.
 */
package com.garnevan.jordi.perrosbo.spells

import android.content.Context
import android.media.SoundPool
import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.activities.InitActivity
import com.garnevan.jordi.perrosbo.data.DogsDAO
import com.garnevan.jordi.perrosbo.data.DogsDatabase
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.screens.spells.DataSavedSpellsGS
import com.garnevan.jordi.perrosbo.screens.spells.SpellsScreenState
import com.garnevan.jordi.perrosbo.utils.DBFiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSoundPool

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpellsModeTest.TrackedSoundPool::class])
class SpellsModeTest {

    /** The stock SoundPool shadow, remembering each pool so the test can ask what it played. */
    @Implements(SoundPool::class)
    class TrackedSoundPool : ShadowSoundPool() {
        /**
         * Adds each shadow only once, so the list holds distinct pools however many sounds each
         * loads.
         */
        @Implementation
        override fun load(context: Context?, resId: Int, priority: Int): Int {
            if (this !in pools) pools += this
            return super.load(context, resId, priority)
        }

        companion object {
            /**
             * Shared by every test in the JVM; startScreen clears it before each test.
             */
            val pools = mutableListOf<ShadowSoundPool>()
        }
    }

    @get:Rule
    val rule = createAndroidComposeRule<InitActivity>()

    /**
     * Labels come from the app's resources, so these lookups follow the activity's strings rather
     * than fixed text.
     */
    private fun text(id: Int) = rule.activity.getString(id)

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        rule.waitForIdle()
    }

    /**
     * One 100 ms step of the Compose clock, then the looper is drained; used once autoAdvance is
     * off, and it never calls waitForIdle.
     */
    private fun step() {
        rule.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * False when no pool has loaded a sound.
     */
    private fun played(rawId: Int) = TrackedSoundPool.pools.any { it.wasResourcePlayed(rawId) }

    @Before
    fun startScreen() {
        TrackedSoundPool.pools.clear()
        // Polls up to 10,000 ms for the spell entry to appear, because the start screen shows it
        // only once its startup work is done.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text(R.string.spell)).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The "new game" order of the spelling mode, from the copied dog database. */
    private fun dogsInOrder(): List<DogsModel> =
        DogsDAO().getAllAscendantSecondLetterQuestionsDogs(DogsDatabase(rule.activity, DBFiles.DB_DOGS_GOOD))

    private fun openOptions() {
        rule.onNodeWithText(text(R.string.spell)).performClick()
        idle()
    }

    /** On the spelling options, [entry] 0 is "new game", 1 is "continue". */
    private fun choose(entry: Int) {
        rule.onAllNodesWithText(text(R.string.predefined))[entry].performClick()
        idle()
    }

    private fun openSpelling(entry: Int) {
        openOptions()
        choose(entry)
    }

    /**
     * A tile is a clickable node whose text is exactly one character.
     */
    private val tile = SemanticsMatcher("letter tile") { it.singleChar() != null } and hasClickAction()
    /**
     * A letter box shows one non-digit character and has no click action, which keeps out tiles
     * and one-digit counters such as "1".
     */
    private val letterBox = SemanticsMatcher("letter box") {
        it.singleChar()?.isDigit() == false && !it.config.contains(SemanticsActions.OnClick)
    }

    /**
     * Null unless the node has exactly one text entry, and that entry is exactly one character
     * long.
     */
    private fun SemanticsNode.singleChar(): Char? =
        config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text?.singleOrNull()

    private fun clickTile(letter: Char) {
        // Tiles show upper case, so the letter is upper-cased; disabled tiles are skipped and the
        // first remaining match is tapped.
        rule.onAllNodes(hasText(letter.uppercase()) and tile and isEnabled()).onFirst().performClick()
        idle()
    }

    /**
     * One tap per character of the name, in order; a character with no enabled tile makes onFirst
     * fail.
     */
    private fun spell(name: String) = name.forEach { clickTile(it) }

    /** Taps tiles of a letter the word does not have that often: the first tap too many is a miss. */
    private fun missOnce(name: String) {
        // The non-null assertion holds because the tile matcher already requires a single
        // character.
        val tiles = rule.onAllNodes(tile).fetchSemanticsNodes().map { it.singleChar()!! }
        // Picks a letter that is on more tiles than the word uses it: a word with one A and two A
        // tiles gives 2 > 1, so A is tapped twice and the second tap is the miss. A letter the
        // word lacks gives 1 > 0 and a single tap. first() throws if no such letter exists.
        val letter = tiles.first { c -> tiles.count { it == c } > name.uppercase().count { it == c } }
        repeat(name.uppercase().count { it == letter } + 1) { clickTile(letter) }
    }

    /**
     * GetTextLayoutResult fills the list it is given; the text colour is taken from the style of
     * the first layout.
     */
    private fun letterBoxColors(): List<Color> = rule.onAllNodes(letterBox).fetchSemanticsNodes().map { node ->
        val layouts = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        layouts[0].layoutInput.style.color
    }

    @Test
    fun aWordSpelledRightIsAHitAndAWrongTileRevealsTheWord() {
        openSpelling(0)
        val dogs = dogsInOrder()
        rule.onNodeWithText("1/142").assertExists()
        // A new dog offers five more tiles than its name has letters.
        assertEquals(dogs[0].dog_name.length + 5, rule.onAllNodes(tile).fetchSemanticsNodes().size)
        // Before any answer, every letter box is transparent.
        assertTrue(letterBoxColors().all { it == Color.Transparent })

        spell(dogs[0].dog_name)
        // A right spelling counts one hit and plays the bark.
        rule.onNodeWithText("1").assertExists()
        assertTrue(played(R.raw.ladrar))
        rule.onNodeWithText(text(R.string.next)).performClick()
        idle()

        rule.onNodeWithText("2/142").assertExists()
        // One miss reveals the word: one box per letter, all white, the angry sound plays and the
        // hit count stays at 1.
        missOnce(dogs[1].dog_name)
        assertEquals(dogs[1].dog_name.length, letterBoxColors().size)
        assertTrue(letterBoxColors().all { it == Color.White })
        assertTrue(played(R.raw.enfado))
        rule.onNodeWithText("1").assertExists()
        rule.onNodeWithText(text(R.string.next)).performClick()
        idle()
        // Next still moves on after a miss.
        rule.onNodeWithText("3/142").assertExists()
    }

    @Test
    fun saveAndExitThenContinueResumesAtTheSameDog() {
        openSpelling(0)
        val dogs = dogsInOrder()
        spell(dogs[0].dog_name)
        rule.onNodeWithText(text(R.string.next)).performClick()
        idle()

        // Saving on dog 2 and confirming returns to the start screen, which shows the spell entry.
        rule.onNodeWithContentDescription(text(R.string.icon_save)).performClick()
        idle()
        rule.onNodeWithText("Sí").performClick()
        idle()
        rule.onNodeWithText(text(R.string.spell)).assertExists()

        openOptions()
        // The options show the saved record as hits over the total, with this exact spacing.
        rule.onNodeWithText("Record:  1/142  ").assertExists()
        // Continue resumes at the second dog and keeps its one hit.
        choose(1)
        rule.onNodeWithText("2/142").assertExists()
        rule.onNodeWithText("1").assertExists()
        // Unanswered, the image description is image_dog filled with an empty argument, so a
        // substring match finds it; zooming then shows the second dog's image name.
        rule.onNode(hasContentDescription(rule.activity.getString(R.string.image_dog, ""), substring = true)).performClick()
        idle()
        rule.onNodeWithContentDescription(rule.activity.getString(R.string.image_dog, dogs[1].dog_image)).assertExists()
    }

    @Test
    fun theLastDogEndsTheGameWithItsDialog() {
        val last = dogsInOrder().last()
        // Last dog with 100 hits and 41 misses, stored through both save methods so that continue
        // opens at 142/142.
        val saved = SpellsScreenState().apply { correctSpellModel = last; correctHitsSpell = 100; wrongHitsSpell = 41 }
        DataSavedSpellsGS.methodSaveSpells(rule.activity, "", saved)
        DataSavedSpellsGS.baseDeDataSpellsSaved(rule.activity, "", saved)

        openSpelling(1)
        rule.onNodeWithText("142/142").assertExists()
        spell(last.dog_name)
        // The confetti and the record's pulse never stop, so from here the test moves the clock.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText(text(R.string.next)).performClick()
        val dialogShown = { rule.onAllNodesWithText(text(R.string.end_of_the_game)).fetchSemanticsNodes().isNotEmpty() }
        // Up to 50 steps of 100 ms (5 s of test clock), stopping once the dialog shows; a missing
        // dialog is caught by the assertions below.
        repeat(50) { if (!dialogShown()) step() }

        assertTrue(played(R.raw.platillos))
        rule.onAllNodesWithText("101").assertCountEquals(2) // the header's hits and the dialog's
        // 41 is the saved miss count, shown in the dialog.
        rule.onNodeWithText("41").assertExists()
        rule.onNodeWithText(text(R.string.new_record)).assertExists()
        rule.onNodeWithText(text(R.string.btn_play_again)).performClick()
        // Ten 100 ms steps let the dialog close and the start screen come back before the checks.
        repeat(10) { step() }
        rule.onNodeWithText(text(R.string.spell)).assertExists()
        assertFalse(dialogShown())
    }
}
