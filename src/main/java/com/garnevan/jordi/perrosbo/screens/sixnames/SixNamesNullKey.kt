/*
 * Key function that ignores its item and always returns null.
 */
package com.garnevan.jordi.perrosbo.screens.sixnames

object SixNamesNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
