/*
 * Pairs a letter with mutable flags for whether it was clicked and whether correctly.
 */
package com.garnevan.jordi.perrosbo.screens.spells

data class ClickableLetterStateSpells(
    val letter: Char,
    var wasClicked: Boolean = false,
    var wasCorrect: Boolean = false
)
