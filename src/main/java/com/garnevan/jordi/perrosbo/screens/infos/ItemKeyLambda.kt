/*
 * Turns a key function that takes a model into one that takes an index, which must lie within
 * items.
 */
package com.garnevan.jordi.perrosbo.screens.infos

import com.garnevan.jordi.perrosbo.models.DogsModel

class ItemKeyLambda(
    private val key: Function1<DogsModel, Any>,
    private val items: List<DogsModel>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
