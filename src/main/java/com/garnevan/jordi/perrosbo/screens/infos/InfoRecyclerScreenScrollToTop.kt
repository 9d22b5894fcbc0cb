/*
 * Jumps a list instantly to index 0, and must be called from a coroutine.
 */
package com.garnevan.jordi.perrosbo.screens.infos

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToTop(lazyListState: LazyListState) {
    lazyListState.scrollToItem(0)
}
