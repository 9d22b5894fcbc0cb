/*
 * Holds app-wide constant strings and one Long in a companion object, so callers read them as
 * DBFiles.NAME without an instance. Most are compile-time const vals grouped in parallel sets.
 * There are base names with SIX counterparts, and Spells, SixText and FourText families that each
 * carry id, name, hits, mistakes, button, saved and data keys. Every value is distinct, so no two
 * keys overwrite each other when used in the same store.
 */
package com.garnevan.jordi.perrosbo.utils

class DBFiles {
    companion object {
        const val LAST_USED_LANGUAGE: String = "last_used_language"
        const val SHARED_DATA: String = "datosAb"
        const val SHARED_DATA_SIX: String = "datosASIXb"

        const val MILLIS_SPEAK: Long = 800L

        /**
         * Unlike the const vals, these three are mutable vars. Any code can reassign them at
         * runtime, and readers see the current value rather than one inlined at compile time.
         */
        var DB_DOGS_ES: String = "dogesp1b.db"
        var DB_DOGS_ING: String = "doging1b.db"
        var DB_DOGS_GOOD: String = ""

        const val DB_BDA: String = "BDAb"
        const val DB_BDDA: String = "BDDAb"
        const val DB_BDASIX: String = "BDASIXb"
        const val DB_BDDASIX: String = "BDDASIXb"
        const val DB_BOTONA: String = "BOTONAb"
        const val DB_BOTONASIX: String = "BOTONASIXb"
        const val DB_nameA: String = "nameAb"
        const val DB_nameSIXA: String = "nameASIXb"
        const val DB_dogidA: String = "dogidAb"
        const val DB_dogidSIXA: String = "dogidASIXb"
        const val DB_hitsA: String = "hitsAb"
        const val DB_hitsSIXA: String = "hitsASIXb"
        const val DB_mistakesA: String = "mistakesAb"
        const val DB_mistakesSIXA: String = "mistakesASIXb"
        /**
         * Each family below pairs a key with a matching Saved variant, for example
         * DB_BUTTON_A_SPELLS and DB_BUTTON_A_SPELLS_Saved, and DB_BOTONA6TEXT and
         * DB_BOTONA6TEXTSaved.
         */
        const val DB_BUTTON_A_SPELLS: String = "BUTTONASpellsb"
        const val DB_BUTTON_A_SPELLS_Saved: String = "BUTTONASpellsSavedb"
        const val DB_dogs_idSpellsA: String = "dogs_idASpellsAb"
        const val DB_dogs_nameSpellsA: String = "dogs_nameASpellsb"
        const val DB_dogs_hitsSpellsA: String = "dogs_hitsASpellsAb"
        const val DB_dogs_mistakesSpellsA: String = "dogs_mistakesASpelllsAb"
        const val DB_dataSavedSpellsA: String = "dataSavedSpellsAb"
        const val DB_BDD_A_SPELLS: String = "DBBDDASpellsb"
        const val DB_dogs_idSixTextA: String = "dogs_idASixTextb"
        const val DB_dogs_nameSixTextA: String = "dogs_nameASixTextb"
        const val DB_dogs_hitsSixTextA: String = "dogs_hitsASixTextb"
        const val DB_dogs_mistakesSixTextA: String = "dogs_mistakesASixTextb"
        const val DB_BOTONA6TEXT: String = "BOTONA6TEXTb"
        const val DB_BOTONA6TEXTSaved: String = "BOTONA6TEXTSavedb"
        const val DB_dataSavedSixTextA: String = "dataSavedSixTextAb"
        const val DB_BDDA6TEXT: String = "BDDA6TEXTb"
        const val DB_dogs_idFourTextA: String = "dogs_idAFourTextb"
        const val DB_dogs_nameFourTextA: String = "dogs_nameAFourTextb"
        const val DB_dogs_hitsFourTextA: String = "dogs_hitsAFourTextb"
        const val DB_dogs_mistakesFourTextA: String = "dogs_mistakesAFourTextb"
        const val DB_BOTONA4TEXT: String = "BOTONA4TEXTb"
        const val DB_BOTONA4TEXTSaved: String = "BOTONA4TEXTSavedb"
        const val DB_dataSavedFourTextA: String = "dataSavedFourTextAb"
        const val DB_BDDA4TEXT: String = "BDDA4TEXTb"
    }

}
