/*
 * Loads one question of the four-image dog quiz into the shared screen state. It first updates the
 * question counter, then sets the prompt image and name from the dog at the given position. It
 * then asks the DAO for three other dogs and, if four distinct options result, writes each
 * option's name and drawable id into the button fields. An empty list or out-of-range index
 * returns before any state changes.
 */
package com.garnevan.jordi.perrosbo.screens.fourimages

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import com.garnevan.jordi.perrosbo.data.DogsDAO
import com.garnevan.jordi.perrosbo.data.DogsDatabase
import com.garnevan.jordi.perrosbo.models.DogsModel

@Composable
fun LoadQuestionFourImag(index: Int,
                         context: Context,
                         dogs: ArrayList<DogsModel>,
                         dogsDatabase: LiveData<DogsDatabase>,
                         state: FourImagScreenState) {
    if (dogs.isEmpty() || index >= dogs.size || index < 0) return

    // When the two flags match, each call adds one to the counter except the first, which only
    // clears the first-hit flag; otherwise the number comes from the position, so index 0 gives
    // question 1.
    if (state.isRandomOrNewFourImag == state.mapsFourImagSaved) {
        if (state.isFirstHitFourImag) {
            state.isFirstHitFourImag = false
        } else {
            state.questionNumberFourImag++
        }
    } else {
        state.questionNumberFourImag = index + 1
    }

    state.correctFourImagModel = dogs[index]
    val res = context.applicationContext.resources
    // getIdentifier returns 0 when no drawable has that name.
    state.questionImageFourImag = res.getIdentifier(state.correctFourImagModel!!.dog_image, "drawable", context.applicationContext.packageName)
    state.questionTextFourImag = state.correctFourImagModel!!.dog_name
    // The correct answer is kept as the dog's id in text form, not its name.
    state.correctFourImagText = state.correctFourImagModel!!.dog_id.toString()

    val dogsDAO = DogsDAO()
    state.wrongOptionsListFourImag = dogsDAO.getRandomThreeOptionsDogs(dogsDatabase,
            state.correctFourImagModel!!.dog_id)

    // With null or fewer than three wrong options, the button fields keep their previous values
    // while the question fields above are already updated.
    if (state.wrongOptionsListFourImag != null && state.wrongOptionsListFourImag!!.size >= 3) {
        // The correct dog is always added first to mixOptionsFourImag; the order of
        // optionsFourImag decides which button gets which dog.
        state.mixOptionsFourImag.clear()
        state.mixOptionsFourImag.add(state.correctFourImagModel!!)
        state.mixOptionsFourImag.add(state.wrongOptionsListFourImag!![0])
        state.mixOptionsFourImag.add(state.wrongOptionsListFourImag!![1])
        state.mixOptionsFourImag.add(state.wrongOptionsListFourImag!![2])
        state.optionsFourImag.clear()
        state.optionsFourImag.addAll(state.mixOptionsFourImag)
        // The set drops repeated dogs, so fewer than four options means a duplicate was drawn
        if (state.optionsFourImag.size != 4) {
            // Returning here leaves the new question showing with the previous question's buttons.
            return
        }

        val b1 = state.optionsFourImag.getOrNull(0)
        val b2 = state.optionsFourImag.getOrNull(1)
        val b3 = state.optionsFourImag.getOrNull(2)
        val b4 = state.optionsFourImag.getOrNull(3)

        state.button1FourImag = b1?.dog_name ?: ""
        state.button2FourImag = b2?.dog_name ?: ""
        state.button3FourImag = b3?.dog_name ?: ""
        state.button4FourImag = b4?.dog_name ?: ""

        // Each button image is resolved the same way as the question image.
        state.button1ImageFourImag = res.getIdentifier(
            b1?.dog_image ?: "", "drawable", context.applicationContext.packageName
        )
        state.button2ImageFourImag = res.getIdentifier(
            b2?.dog_image ?: "", "drawable", context.applicationContext.packageName
        )
        state.button3ImageFourImag = res.getIdentifier(
            b3?.dog_image ?: "", "drawable", context.applicationContext.packageName
        )
        state.button4ImageFourImag = res.getIdentifier(
            b4?.dog_image ?: "", "drawable", context.applicationContext.packageName
        )
    }
}
