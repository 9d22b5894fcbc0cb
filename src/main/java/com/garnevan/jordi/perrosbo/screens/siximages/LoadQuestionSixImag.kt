package com.garnevan.jordi.perrosbo.screens.siximages

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import com.garnevan.jordi.perrosbo.data.DogsDAO
import com.garnevan.jordi.perrosbo.data.DogsDatabase
import com.garnevan.jordi.perrosbo.models.DogsModel

// Loads the question at the given index into the state, with the correct dog and five wrong
// options shown as six named image buttons.
@Composable
internal fun LoadQuestionSixImag(
    index: Int, context: Context, list: ArrayList<DogsModel>, dogsDatabase: LiveData<DogsDatabase>,
    state: SixImagScreenState
) {
    //si la lista es vacia o (index) esta fuera de rango no continua
    if (list.isEmpty() || index >= list.size || index < 0) {
        // Any index outside 0 until list.size leaves the state untouched, so the previous question
        // stays on screen.
        return
    }

    // When the two flags differ, the hit counter is reset from the index, e.g. index 4 gives
    // question 5; when they match, it advances by one per call instead.
    if (state.isRandomOrNewSixImag != state.mapsSixImagSaved) {
        // Random and new modes both land here, since neither equals the saved value.
        // isFirstHitSixImag is left untouched on this path.
        state.questionHitsSixImag = index + 1
    } else {
        // The first call after the flags match keeps the current count, so the resumed question is
        // not counted twice.
        if (state.isFirstHitSixImag) {
            state.isFirstHitSixImag = false
        } else {
            // Moves by one per call whatever the index is, so the count tracks questions loaded,
            // not position in the list.
            state.questionHitsSixImag += 1
        }
    }

    //establece la respuesta correcta en los dos tipos de datos (el drawble de la imagen y el string de el nombre del perro)
    state.correctSixImagModel = list[index]
    // Image names are resolved at runtime with getIdentifier. A name with no matching drawable
    // gives 0, not an exception.
    val resources = context.applicationContext.resources
    // Taken from the application context, like the resources above, so every lookup searches the
    // app's own package.
    val packageName = context.applicationContext.packageName
    state.questionImageSixImag =
        resources.getIdentifier(state.correctSixImagModel!!.dog_image, "drawable", packageName)
    // The answer handlers score a press by comparing a button label with this name. The same text
    // is what speakQuestion speaks.
    state.questionTextSixImag = state.correctSixImagModel!!.dog_name
    // The answer is compared as the dog id in text form, not as the name, so two dogs sharing a
    // name stay distinct.
    state.correctSixImagText = state.correctSixImagModel!!.dog_id.toString()

    //objeto de la base de datos que ejecuta las querys
    val dogsDao = DogsDAO()
    //llama a la dao
    //ESTA ES LA LISTA DE 5 OPCIONES INCORRECTAS
    state.wrongOptionsListSixImag = dogsDao.getRandomFiveOptionsDogs(dogsDatabase, state.correctSixImagModel!!.dog_id)
    //si la lista es distinta de null y esta llena hace las 6 opciones de los botones
    if (state.wrongOptionsListSixImag != null && state.wrongOptionsListSixImag!!.size >= 5) {
        //la opcion correcta y las 5 opciones incorrectas añadidas a la array principal
        state.mixOptionsSixImag.clear()
        // mixOptionsSixImag is a HashSet, so the six come back in hash order, not in the order
        // added, and the answer lands on any button.
        state.mixOptionsSixImag.add(state.correctSixImagModel!!)
        // The guard above only ensures at least five wrong options. Positions 0 to 4 are used and
        // any extra ones are ignored.
        state.mixOptionsSixImag.add(state.wrongOptionsListSixImag!![0])
        state.mixOptionsSixImag.add(state.wrongOptionsListSixImag!![1])
        state.mixOptionsSixImag.add(state.wrongOptionsListSixImag!![2])
        state.mixOptionsSixImag.add(state.wrongOptionsListSixImag!![3])
        state.mixOptionsSixImag.add(state.wrongOptionsListSixImag!![4])

        //a la array de opciones le añade todas las de la array MIX
        state.optionsSixImag.clear()
        // Button fields are filled only when exactly six options exist. With fewer than five wrong
        // options, the buttons keep their previous values.
        state.optionsSixImag.addAll(state.mixOptionsSixImag)

        //if por que si por algun casual no hay 6 opciones no coje los datos, no rebenta
        if (state.optionsSixImag.size == 6) {

            //añade los nombres de cada opcion de la lista de options
            val options = state.optionsSixImag
            // The empty-name fallback is only a guard here, since six options are already
            // confirmed above.
            state.button1SixImag = options.getOrNull(0)?.dog_name ?: ""
            // Labels are filled in the set's iteration order, the same order used for the images
            // below, so each label matches its picture.
            state.button2SixImag = options.getOrNull(1)?.dog_name ?: ""
            state.button3SixImag = options.getOrNull(2)?.dog_name ?: ""
            state.button4SixImag = options.getOrNull(3)?.dog_name ?: ""
            state.button5SixImag = options.getOrNull(4)?.dog_name ?: ""
            state.button6SixImag = options.getOrNull(5)?.dog_name ?: ""

            //AÑADE LAS IMAGENES
            state.button1ImageSixImag = resources.getIdentifier(
                options.getOrNull(0)?.dog_image ?: "",
                "drawable",
                packageName
            )
            state.button2ImageSixImag = resources.getIdentifier(
                options.getOrNull(1)?.dog_image ?: "",
                "drawable",
                packageName
            )
            state.button3ImageSixImag = resources.getIdentifier(
                options.getOrNull(2)?.dog_image ?: "",
                "drawable",
                packageName
            )
            state.button4ImageSixImag = resources.getIdentifier(
                options.getOrNull(3)?.dog_image ?: "",
                "drawable",
                packageName
            )
            state.button5ImageSixImag = resources.getIdentifier(
                options.getOrNull(4)?.dog_image ?: "",
                "drawable",
                packageName
            )
            state.button6ImageSixImag = resources.getIdentifier(
                options.getOrNull(5)?.dog_image ?: "",
                "drawable",
                packageName
            )
        }
    }

}
