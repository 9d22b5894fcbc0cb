/*
 * Keeps two composable label lambdas for a pair of buttons: one shows the R.string.si text and the
 * other the R.string.no text, each in the theme's onSurface color at 18.ssp and semibold. Each
 * static field wraps its content method once through composableLambdaInstance when the class
 * loads. The matching getter returns that same stored instance on every call. Inside a
 * composition, shouldExecute on the changed flags decides whether a method draws its Text or skips
 * its group.
 */
package com.garnevan.jordi.perrosbo.utils;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.garnevan.jordi.perrosbo.R;

import ir.kaaveh.sdpcompose.SdpHelperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableSingletons$CustomSaveExitDialogKt {
    public static final ComposableSingletons$CustomSaveExitDialogKt INSTANCE = new ComposableSingletons$CustomSaveExitDialogKt();

    // Label of the "yes" button
    private static Function3<RowScope, Composer, Integer, Unit> yesLabel = (Function3) ComposableLambdaKt.composableLambdaInstance(-1275185138, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$CustomSaveExitDialogKt::yesLabelContent);

    // Label of the "no" button
    private static Function3<RowScope, Composer, Integer, Unit> noLabel = (Function3) ComposableLambdaKt.composableLambdaInstance(1424198263, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$CustomSaveExitDialogKt::noLabelContent);

    /**
     * It is called with the Button's RowScope as receiver, which must be non-null;
     * checkNotNullParameter throws otherwise.
     */
    static final Unit yesLabelContent(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        ComposerKt.sourceInformation(composer, "C71@2950L27,72@3025L11,73@3086L3,70@2913L256:CustomSaveExitDialog.kt#gfnbxr");
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            // Trace start and end come in pairs and run only while a composition trace is being
            // recorded. The key matches the one given to composableLambdaInstance above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1275185138, changed, -1, "com.garnevan.jordi.perrosbo.utils.ComposableSingletons$CustomSaveExitDialogKt.lambda$-1275185138.<anonymous> (CustomSaveExitDialog.kt:70)");
            }
            // The string is looked up through the composer, so the label follows the current
            // locale.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.si, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU(), null, SdpHelperKt.getSsp(18, composer, 6), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, skipToGroupEnd keeps the composer's position in step with
            // its group structure.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the shared yes-label instance; nothing is allocated per call.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1275185138$app() {
        return yesLabel;
    }

    /**
     * This is the same as yesLabelContent apart from the R.string.no resource and its own key, so
     * a style change must be made in both.
     */
    static final Unit noLabelContent(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        ComposerKt.sourceInformation(composer, "C92@3885L27,93@3960L11,94@4021L3,91@3848L256:CustomSaveExitDialog.kt#gfnbxr");
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1424198263, changed, -1, "com.garnevan.jordi.perrosbo.utils.ComposableSingletons$CustomSaveExitDialogKt.lambda$1424198263.<anonymous> (CustomSaveExitDialog.kt:91)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.no, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU(), null, SdpHelperKt.getSsp(18, composer, 6), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the shared no-label instance.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$1424198263$app() {
        return noLabel;
    }
}
