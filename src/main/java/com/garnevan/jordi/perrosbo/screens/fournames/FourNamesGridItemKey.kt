/*
 * Maps a grid index to a key by applying key to items[p1].
 */
package com.garnevan.jordi.perrosbo.screens.fournames

class FourNamesGridItemKey(private val key: ((Any?) -> Any), private val items: List<Any?>) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any = key(items[p1])
}
