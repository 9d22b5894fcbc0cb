/*
 * Turns a per-item span function into the index-based form a grid calls. It looks up items[p2] and
 * passes the span scope through unchanged.
 */
package com.garnevan.jordi.perrosbo.screens.fournames

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class FourNamesGridItemSpan(private val span: ((LazyGridItemSpanScope, Any?) -> GridItemSpan), private val items: List<Any?>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan = span(p1, items[p2])
}
