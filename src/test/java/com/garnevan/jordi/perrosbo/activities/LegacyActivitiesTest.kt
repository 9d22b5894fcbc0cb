/*
 * Drives the real activities under Robolectric and checks results through shadows: started
 * intents, toasts, dialogs, background drawable ids and created media players. A Mode row holds
 * the view ids, preference keys and flag database of one mode. Each test loops over the four rows,
 * so the games run one after another within a test. Helpers type a name and tap a card to reach a
 * game, then answer by matching option labels against dogs read in id order, which is the order a
 * new game asks them.
 */
package com.garnevan.jordi.perrosbo.activities

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.data.AdminSQLiteOpenHelper
import com.garnevan.jordi.perrosbo.data.DogsDAO
import com.garnevan.jordi.perrosbo.data.DogsDatabase
import com.garnevan.jordi.perrosbo.models.DogsModel
import com.garnevan.jordi.perrosbo.utils.DBFiles
import java.time.Duration
import nl.dionsegijn.konfetti.xml.KonfettiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/**
 * The View-based options screens, each started directly as the host starts an activity, and the
 * games they open: one pass per mode (4 images, 4 names, 6 images, 6 names).
 */
@RunWith(RobolectricTestRunner::class)
class LegacyActivitiesTest {

    /** The views of one options screen and its game; [byImage] games are answered by picture. */
    private class Mode(
        val options: Class<out Activity>, val game: Class<out Activity>, val byImage: Boolean,
        val edit: Int, val random: Int, val new: Int, val saved: Int, val best: Int,
        val answers: List<Int>, val keys: List<Int>, val question: Int,
        val next: Int, val save: Int, val name: Int, val hits: Int, val errors: Int, val number: Int,
        val confetti: Int, val endPrefix: Int,
        val prefs: String, val prefKeys: List<String>, val flag: String,
    )

    /**
     * In text modes, answers and keys are the same buttons, since the option text sits on the
     * button; in picture modes, each answer button has a separate label. question is a TextView
     * holding the name in picture modes and an ImageView holding the picture in text modes.
     */
    private val modes = listOf(
        Mode(MainActivity::class.java, DogActivity::class.java, true,
            R.id.editOptionsFourDogs, R.id.cardOptFourDogsRandom, R.id.cardNewOptFourDogs, R.id.cardOptFourDogsSaved,
            R.id.txtBestScoreOptFourDogs,
            listOf(R.id.btnAFourDogsRandom, R.id.btnBFourDogsRandom, R.id.btnCFourDogsRandom, R.id.btnDFourDogsRandom),
            listOf(R.id.txtBtnAFourDogsRandom, R.id.txtBtnBFourDogsRandom, R.id.txtBtnCFourDogsRandom, R.id.txtBtnDFourDogsRandom),
            R.id.txtViewFourDogsRandom, R.id.imgNextFourDogsRandom, R.id.imgSavePlayFourDogs, R.id.tvNameRandomFourDogs,
            R.id.tvHitsFourDogsRandom, R.id.tvErrorsFourDogsRandom, R.id.tvNumberQuestionsFourDogsRandom,
            R.id.ConfettiFourDogsRandom, R.string.puntos_fin,
            "datosAa", listOf("dogidAa", "nameAa", "hitsAa", "mistakesAa"), "BOTONAa"),
        Mode(OptFourTextActivity::class.java, DogFourActivity::class.java, false,
            R.id.editOptionsFourText, R.id.cardOptFourTextRandom, R.id.cardNewOptFourText, R.id.cardOptFourTextSaved,
            R.id.txtBestScoreOptFourText,
            listOf(R.id.buttonFAFourText, R.id.buttonFBFourText, R.id.buttonFCFourText, R.id.buttonFDFourText),
            listOf(R.id.buttonFAFourText, R.id.buttonFBFourText, R.id.buttonFCFourText, R.id.buttonFDFourText),
            R.id.imageDogFourText, R.id.imgNextFourTextRandom, R.id.imgSavePlayFourText, R.id.tvNameRandomFourText,
            R.id.tvHitsFourTextRandom, R.id.tvErrorsFourTextRandom, R.id.tvNumberQuestionsFourTextRandom,
            R.id.ConfettiFourTextRandom, R.string.aciertos_fin, "dataSavedFourTextAa",
            listOf("dogs_idAFourTexta", "dogs_nameAFourTexta", "dogs_hitsAFourTexta", "dogs_mistakesAFourTexta"), "BOTONA4TEXTSaveda"),
        Mode(OptSixDogActivity::class.java, DogSixActivity::class.java, true,
            R.id.editOptionsSixDogs, R.id.cardOptSixDogsRandom, R.id.cardNewOptSixDogs, R.id.cardOptSixDogsSaved,
            R.id.txtBestScoreOptSixDogs,
            listOf(R.id.btnASixDogsRandom, R.id.btnBSixDogsRandom, R.id.btnCSixDogsRandom, R.id.btnDSixDogsRandom,
                R.id.btnESixDogsRandom, R.id.btnFSixDogsRandom),
            listOf(R.id.txtBtnASixDogsRandom, R.id.txtBtnBSixDogsRandom, R.id.txtBtnCSixDogsRandom, R.id.txtBtnDSixDogsRandom,
                R.id.txtBtnESixDogsRandom, R.id.txtBtnFSixDogsRandom),
            R.id.txtViewSixDogsRandom, R.id.imgNextSixDogsRandom, R.id.imgSavePlaySixDogs, R.id.tvNameRandomSixDogs,
            R.id.tvHitsSixDogsRandom, R.id.tvErrorsSixDogsRandom, R.id.tvNumberQuestionsSixDogsRandom,
            R.id.ConfettiSixDogsRandom, R.string.puntos_fin,
            "datosASIXa", listOf("dogidASIXa", "nameASIXa", "hitsASIXa", "mistakesASIXa"), "BOTONASIXa"),
        Mode(OptSixTextActivity::class.java, TextSixActivity::class.java, false,
            R.id.editOptionsSixText, R.id.cardOptSixTextRandom, R.id.cardNewOptSixText, R.id.cardOptSixTextSaved,
            R.id.txtBestScoreOptSixText,
            listOf(R.id.buttonFASixText, R.id.buttonFBSixText, R.id.buttonFCSixText, R.id.buttonFDSixText,
                R.id.buttonFESixText, R.id.buttonFFSixText),
            listOf(R.id.buttonFASixText, R.id.buttonFBSixText, R.id.buttonFCSixText, R.id.buttonFDSixText,
                R.id.buttonFESixText, R.id.buttonFFSixText),
            R.id.imageDogSixText, R.id.imgNextSixTextRandom, R.id.imgSavePlaySixText, R.id.tvNameRandomSixText,
            R.id.tvHitsSixTextRandom, R.id.tvErrorsSixTextRandom, R.id.tvNumberQuestionsSixTextRandom,
            R.id.ConfettiSixTextRandom, R.string.aciertos_fin, "dataSavedSixTextAa",
            listOf("dogs_idASixTexta", "dogs_nameASixTexta", "dogs_hitsASixTexta", "dogs_mistakesASixTexta"), "BOTONA6TEXTSaveda"),
    )

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Every MediaPlayer the games create is added here, so a test can read the source of the
     * latest clip.
     */
    private val players = mutableListOf<MediaPlayer>()

    @Before
    fun voiceClips() {
        // Every data source is reported as 100 ms long with no preparation delay, so the games'
        // clips can play under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible. Passing
     * the intent delivers the extras the previous screen put in it.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A tap: it reaches the listener only on a shown, enabled and clickable view, as on a device. */
    private fun Activity.click(id: Int) {
        val view = findViewById<View>(id)
        // The assertion message is the view's resource name, so a failed tap names the view.
        assertTrue(resources.getResourceEntryName(id), view.isShown && view.isEnabled && view.isClickable)
        view.performClick()
    }

    /**
     * Returns the next intent this activity started and takes it off the queue, or null when none
     * was started.
     */
    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity

    /**
     * Robolectric records which resource a drawable was inflated from; this turns that id into its
     * name, such as a_btn_hit.
     */
    private fun Activity.drawable(view: View) =
        resources.getResourceEntryName(shadowOf(view.background).createdFromResId)

    /**
     * Returns the dogs in ascending id order. A new game asks them in this order, as the tests
     * check with dogs[0], dogs[1] and dogs[2].
     */
    private fun dogs(): List<DogsModel> =
        DogsDatabase(context, DBFiles.DB_DOGS_GOOD).use { DogsDAO().getAllAscendantIDQuestionsDogs(it) }

    /**
     * Picture modes label each option with the drawable name of its picture, and text modes label
     * it with the dog's name.
     */
    private fun key(mode: Mode, dog: DogsModel) = if (mode.byImage) dog.dog_image else dog.dog_name

    /** Types the name on the options screen and starts a game with the given card. */
    private fun startGame(mode: Mode, card: Int, name: String = "Ana"): Activity {
        val options = start(mode.options)
        options.findViewById<EditText>(mode.edit).setText(name)
        options.click(card)
        // Checks that the card opened this mode's game, then starts the game with that same
        // intent.
        val intent = options.started()
        assertEquals(mode.game.name, intent.component!!.className)
        return start(mode.game, intent)
    }

    /** Answers the question of [dog] right or wrong; returns the index of the option clicked. */
    private fun Activity.answer(mode: Mode, dog: DogsModel, right: Boolean): Int {
        // Picks the first option whose label equals (right) or differs from (wrong) the dog's key.
        // With the match at C, right gives 2 and wrong gives 0. If no option matches, right gives
        // -1 and the click throws.
        val i = mode.keys.indexOfFirst { (text(it) == key(mode, dog)) == right }
        click(mode.answers[i])
        return i
    }

    /**
     * Picture modes show the dog's name as text. Text modes show its picture, compared by the
     * resource id the ImageView's drawable came from.
     */
    private fun Activity.shows(mode: Mode, dog: DogsModel): Boolean = if (mode.byImage) {
        text(mode.question) == dog.dog_name
    } else {
        shadowOf(findViewById<ImageView>(mode.question).drawable).createdFromResId ==
            resources.getIdentifier(dog.dog_image, "drawable", packageName)
    }

    @Test
    fun anEmptyNameIsRefusedAndANameStartsARandomGame() {
        for (mode in modes) {
            val options = start(mode.options)
            // Without a name, both cards show the toast and start nothing.
            for (card in listOf(mode.random, mode.new)) {
                options.click(card)
                assertEquals(mode.game.simpleName, context.getString(R.string.primero_escribe_tu_nombre), ShadowToast.getTextOfLatestToast())
                assertNull(mode.game.simpleName, shadowOf(options).nextStartedActivity)
            }
            // With nothing saved yet, the saved card is invisible.
            assertEquals(View.INVISIBLE, options.findViewById<View>(mode.saved).visibility)

            val game = startGame(mode, mode.random, "Rita")
            assertEquals("Rita", game.text(mode.name))
            assertEquals("1/142", game.text(mode.number))
            // A random game starts without its save button.
            assertEquals(View.GONE, game.findViewById<View>(mode.save).visibility)
        }
    }

    @Test
    fun aNewGameIsAnsweredRightAndWrong() {
        for (mode in modes) {
            val game = startGame(mode, mode.new)
            val dogs = dogs()
            assertEquals("Ana", game.text(mode.name))
            assertTrue(mode.game.simpleName, game.shows(mode, dogs[0]))
            assertEquals("1/142", game.text(mode.number))
            // Picture modes play a clip whose resource name is the first dog's image name followed
            // by 2.
            if (mode.byImage) assertEquals(dogs[0].dog_image + "2", game.resources.getResourceEntryName(shadowOf(players.last()).sourceResId))

            // Tapping next with no answer chosen shows a toast and leaves the counter at 1.
            game.click(mode.next)
            assertEquals(context.getString(R.string.selecciona_opcion), ShadowToast.getTextOfLatestToast())
            assertEquals("1/142", game.text(mode.number))

            val right = game.answer(mode, dogs[0], right = true)
            val hit = if (mode.byImage) "a_btn_hit_flags" else "a_btn_hit"
            // The chosen right option takes the hit background, which is the flags variant in
            // picture modes.
            assertEquals(hit, game.drawable(game.findViewById(mode.keys[right])))
            assertEquals("1" to "0", game.text(mode.hits) to game.text(mode.errors))

            game.click(mode.next)
            assertTrue(mode.game.simpleName, game.shows(mode, dogs[1]))
            assertEquals("2/142", game.text(mode.number))
            // A wrong pick marks that option with the error background and also marks the right
            // option with hit, and the counts become 1 and 1.
            val wrong = game.answer(mode, dogs[1], right = false)
            val correct = mode.keys.indexOfFirst { game.text(it) == key(mode, dogs[1]) }
            assertEquals(if (mode.byImage) "a_btn_error_flags" else "a_btn_error", game.drawable(game.findViewById(mode.keys[wrong])))
            assertEquals(hit, game.drawable(game.findViewById(mode.keys[correct])))
            assertEquals("1" to "1", game.text(mode.hits) to game.text(mode.errors))
        }
    }

    @Test
    fun saveAndExitThenTheSavedCardResumesThatDogWithThoseCounts() {
        for (mode in modes) {
            val game = startGame(mode, mode.new)
            val dogs = dogs()
            game.answer(mode, dogs[0], right = true)
            game.click(mode.next)
            game.answer(mode, dogs[1], right = false)
            // Saving right after an answer is refused with a toast, so the test moves on to the
            // next question first.
            game.click(mode.save)
            assertEquals(context.getString(R.string.apretar_boton_flecha_y_guardar), ShadowToast.getTextOfLatestToast())
            game.click(mode.next)

            // The second save asks for confirmation. Confirming and then idling the main looper
            // runs any work queued after the click before the started intent is read.
            game.click(mode.save)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val back = game.started()
            assertEquals(mode.options.name, back.component!!.className)

            // Started with the returned intent, the options screen now shows the saved card and
            // one right answer as the best score.
            val options = start(mode.options, back)
            assertEquals(View.VISIBLE, options.findViewById<View>(mode.saved).visibility)
            assertEquals("Record:   1  Ana", options.text(mode.best))
            options.click(mode.saved)
            val resumed = start(mode.game, options.started())
            assertEquals("Ana", resumed.text(mode.name))
            // The resumed game keeps the name and counts and continues at the third question, the
            // dog after the one where the game was saved.
            assertEquals("1" to "1", resumed.text(mode.hits) to resumed.text(mode.errors))
            assertEquals("3/142", resumed.text(mode.number))
            assertTrue(mode.game.simpleName, resumed.shows(mode, dogs[2]))
        }
    }

    @Test
    fun theLastOfThe142AnswersBringsConfettiAndTheEndDialog() {
        for (mode in modes) {
            startGame(mode, mode.new, "Rita")
            // A game saved at the last dog with 120 right and 21 wrong, as the game's save writes it.
            val (id, name, hits, mistakes) = mode.prefKeys
            context.getSharedPreferences(mode.prefs, 0).edit()
                .putInt(id, 142).putString(name, "Rita").putInt(hits, 120).putInt(mistakes, 21).commit()
            // A row in the flag database lets the saved card be shown, which click requires. use
            // closes the helper afterwards.
            AdminSQLiteOpenHelper(context, mode.flag, null, 1).use {
                it.writableDatabase.execSQL("insert into puntaje values (?, ?)", arrayOf("Rita", 120))
            }
            val options = start(mode.options)
            options.click(mode.saved)
            val game = start(mode.game, options.started())
            assertEquals("142/142", game.text(mode.number))

            // Any option ends the round, right or wrong, so the test taps the first one.
            game.click(mode.answers[0])
            game.click(mode.next)
            // Advances the main looper's clock by three seconds, so delayed end-of-game work has
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

            assertTrue(mode.game.simpleName, game.findViewById<KonfettiView>(mode.confetti).isActive())
            val dialog: Dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            // The end dialog's text is the mode's prefix string, a space and the game's hit count.
            assertEquals("${context.getString(mode.endPrefix)} ${game.text(mode.hits)}", dialog.findViewById<TextView>(R.id.textoPuntos).text.toString())
            // The next arrow goes off with the answers, so no tap brings the end a second time.
            assertFalse(mode.game.simpleName, game.findViewById<View>(mode.next).isEnabled)
            // btnCerrar ends the process, so only "play again" is pressed.
            dialog.findViewById<View>(R.id.btnPlayAgain).performClick()
            // Play again starts InitActivity.
            assertEquals(InitActivity::class.java.name, game.started().component!!.className)
        }
    }
}
