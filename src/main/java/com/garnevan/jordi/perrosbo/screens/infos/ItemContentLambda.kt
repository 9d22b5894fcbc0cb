/*
 * Builds one list row by taking the model at the given index and rendering it through InfoItem,
 * with the click callback wrapped in a DetailsClickHandler.
 */
package com.garnevan.jordi.perrosbo.screens.infos

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.garnevan.jordi.perrosbo.models.DogsModel

class ItemContentLambda(
    private val items: List<DogsModel>,
    private val context: Context,
    private val onDetailsClick: (
        String,
        String,
        String,
        String,
        String,
        String,
        String,
        String,
        String,

        ) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items.
        val model: DogsModel = items[index]

        // remember keeps the same wrapper across recompositions while onDetailsClick stays the
        // same instance, and builds a new one when it changes.
        val function: (String, String, String, String, String, String, String, String, String) -> Unit =
            remember(onDetailsClick) {
                DetailsClickHandler(onDetailsClick)
            }


        InfoItem(infosModel = model, context, onDetailsClick = function)
    }
}
