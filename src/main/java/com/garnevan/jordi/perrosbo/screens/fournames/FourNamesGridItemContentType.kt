/*
 * Maps a grid index to a content type by applying contentType to items[p1].
 */
package com.garnevan.jordi.perrosbo.screens.fournames

class FourNamesGridItemContentType(private val contentType: ((Any?) -> Any?), private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
