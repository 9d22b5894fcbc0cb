/*
 * Maps a grid index to the key function's result for that item.
 */
package com.garnevan.jordi.perrosbo.screens.sixnames

class SixNamesItemKey(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(itemIndex: Int): Any {
        return key(items[itemIndex])
    }
}
