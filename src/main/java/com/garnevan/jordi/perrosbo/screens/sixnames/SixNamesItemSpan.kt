/*
 * Turns an item-based span function into the index-based form a lazy grid expects, looking up the
 * item at each index.
 */
package com.garnevan.jordi.perrosbo.screens.sixnames

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class SixNamesItemSpan(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<*>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, itemIndex: Int): GridItemSpan {
        return span(scope, items[itemIndex])
    }
}
