/*
 * Key function that ignores its model and always returns null.
 */
package com.garnevan.jordi.perrosbo.screens.infos

import com.garnevan.jordi.perrosbo.models.DogsModel

object NullItemKey : Function1<DogsModel, Nothing?> {
    override fun invoke(model: DogsModel): Nothing? = null
}
