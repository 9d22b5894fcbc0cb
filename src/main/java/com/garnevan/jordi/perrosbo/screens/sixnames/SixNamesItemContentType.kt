/*
 * Adapts a per-item content-type function to an index-based one by looking up each item.
 */
package com.garnevan.jordi.perrosbo.screens.sixnames

class SixNamesItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(itemIndex: Int): Any? {
        return contentType(items[itemIndex])
    }
}
