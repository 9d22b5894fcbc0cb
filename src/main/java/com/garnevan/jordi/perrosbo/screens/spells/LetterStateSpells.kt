/*
 * Pairs a letter with a mutable flag recording whether it has been found.
 */
package com.garnevan.jordi.perrosbo.screens.spells

data class LetterStateSpells(
    val letter: Char,
    var isFound: Boolean = false
)
