/*
 * Key function that returns null for every item, whatever it is.
 */
package com.garnevan.jordi.perrosbo.screens.fournames

object FourNamesGridNoKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
