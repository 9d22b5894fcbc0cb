/*
 * Renders one answer button for a lazy grid of name options. It reads the option string at the
 * given index and builds a click handler, or reuses the one the composer remembered. It passes
 * that handler to AnswerOptionButtons together with flags for selection, correctness and
 * clickability. When clicked, the handler stores the chosen option, sets
 * isButtonsClickableFourNames to false and adds one to the correct or wrong counter on fNSS. If
 * sound effects are enabled in settings, it also asks the view model to play a sound.
 */
package com.garnevan.jordi.perrosbo.screens.fournames

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.garnevan.jordi.perrosbo.screens.settings.UserPreferences
import com.garnevan.jordi.perrosbo.utils.AnswerOptionButtons

import ir.kaaveh.sdpcompose.getSdp

class FourNamesGridItemContent(
    private val items: List<Any?>,
    private val fNSS: FourNamesScreenState,
    private val settings: State<UserPreferences>,
    private val fourNamesScreenViewModel: FourNamesScreenViewModel,
    private val isAnswered: Boolean,
    private val isButtonsClickableFourNames: MutableState<Boolean>,
    private val selectedOption: MutableState<String>
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyGridItemScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        sourceInformation(p3, "CN(it)539@23988L22:LazyGridDsl.kt#7791vq")

        // Compose change-tracking bits for the scope and index arguments
        var condition = p4

        // If the caller has not set either of bits 6, the composer is asked whether the scope
        // changed: 4 means changed, 2 means unchanged. For example, p4 = 0 with an unchanged scope
        // gives 2.
        if (condition and 6 == 0) {
            val developmentCheckResult = (if (p3.changed(p1)) 4 else 2) or condition
            condition = developmentCheckResult
        }

        // The index gets the same check in bits 48: 32 means changed, 16 means unchanged.
        // Continuing the example, an unchanged index turns 2 into 18.
        if (condition and 48 == 0) {
            val otherDevelopmentCheckResult = condition or if (p3.changed(p2)) 32 else 16
            condition = otherDevelopmentCheckResult
        }

        val condition2 = condition and 147

        // Masking with 147 keeps those status bits plus bit 1. In the example, 18 and 147 is 18,
        // which is not 146, so the body runs.
        if (p3.shouldExecute(condition2 != 146, condition2 and 1)) {

            if (isTraceInProgress()) traceEventStart(-1117249557, condition, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)")

            // This cast throws if the item at p2 is not a String, and p2 must be a valid index
            // into items.
            val option = items[p2] as String

            p3.startReplaceGroup(1716144311)
            sourceInformation(p3, "CN(optionText)*591@25349L1041,610@26736L3,589@25235L1543:FourNamesScreen.kt#6d30ij")

                sourceInformationMarkerStart(p3, -1884300010, "CC(remember):FourNamesScreen.kt#9igjgp")

            // The handler is rebuilt only when the option, fNSS, settings or the view model
            // changes. Otherwise the remembered lambda is reused across recompositions.
            val cacheDirty = p3.changed(option) or p3.changedInstance(fNSS) or p3.changed(settings) or p3.changedInstance(fourNamesScreenViewModel)

            var tmpCache = p3.rememberedValue()

            // Composer.Empty means nothing has been remembered at this slot yet, which is the case
            // on first composition.
            if (cacheDirty || tmpCache == Composer.Empty) {
                // The selection is recorded and further clicks are blocked before scoring, so the
                // counters update after the button state changes.
                tmpCache = {
                    selectedOption.value = option
                    isButtonsClickableFourNames.value = false

                    if (option == fNSS.questionTextFourNames) {
                        fNSS.correctHitsFourNames += 1
                        if (settings.value.isSfxEnabledFourNames) {
                            fourNamesScreenViewModel.playSoundEffect(true)
                        }
                    } else {
                        fNSS.wrongHitsFourNames += 1
                        if (settings.value.isSfxEnabledFourNames) {
                            fourNamesScreenViewModel.playSoundEffect(false)
                        }
                    }
                }
                p3.updateRememberedValue(tmpCache)
            }

            val sfx = tmpCache as Function0<Unit>

            sourceInformationMarkerEnd(p3)

            AnswerOptionButtons(
                option = option,
                onClick = sfx,
                isSelected = selectedOption.value == option,
                isCorrectAnswerVisible = option == fNSS.questionTextFourNames,
                isAnswerVisible = isAnswered,
                isClickable = isButtonsClickableFourNames.value,
                elementsSpacing = getSdp(90, p3, 6),
                composer = p3,
                changed = 0,
                otherChanged = 0
            )

            // This closes the group opened by startReplaceGroup above, and the two calls must stay
            // paired.
            p3.endReplaceGroup()

            if (isTraceInProgress()) traceEventEnd()
        } else {
            // When the body is skipped, the composer jumps past this group and keeps its stored
            // content.
            p3.skipToGroupEnd()
        }

    }
}
