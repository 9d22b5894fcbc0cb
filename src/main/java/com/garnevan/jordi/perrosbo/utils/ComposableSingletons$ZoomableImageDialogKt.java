/*
 * Keeps one composable lambda that draws a back-arrow icon: the ic_arrow_back_ios_new drawable at
 * 20.sdp square, tinted with the theme's onSurface color, with the image_icon_back string as its
 * content description. The static field wraps backIconContent once through
 * composableLambdaInstance, and the getter returns that same instance on every call.
 */
package com.garnevan.jordi.perrosbo.utils;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.garnevan.jordi.perrosbo.R;

import ir.kaaveh.sdpcompose.SdpHelperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$ZoomableImageDialogKt {
    public static final ComposableSingletons$ZoomableImageDialogKt INSTANCE = new ComposableSingletons$ZoomableImageDialogKt();

    // Back arrow icon of the dialog
    private static Function2<Composer, Integer, Unit> backIcon = (Function2) ComposableLambdaKt.composableLambdaInstance(1628804837, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$ZoomableImageDialogKt::backIconContent);

    /**
     * It has no receiver, only the composer and the changed flags. When shouldExecute reports that
     * no rerun is needed, skipToGroupEnd keeps the previous output.
     */
    static final Unit backIconContent(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C141@5611L54,143@5748L3,144@5808L40,146@5941L11,140@5571L413:ZoomableImageDialog.kt#gfnbxr");
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1628804837, changed, -1, "com.garnevan.jordi.perrosbo.utils.ComposableSingletons$ZoomableImageDialogKt.lambda$1628804837.<anonymous> (ZoomableImageDialog.kt:140)");
            }
            // The painter and the description are both read through the composer, so they follow
            // the current resources and locale.
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_arrow_back_ios_new, composer, 0);
            Modifier modifier = SizeKt.size_3ABfNKs((Modifier) Modifier.Companion_2, SdpHelperKt.getSdp(20, composer, 6));
            IconKt.Icon_ww6aTOc_3(painter, StringResources_androidKt.stringResource(R.string.image_icon_back, composer, 0), modifier, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU(), composer, Painter.$stable, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the shared icon instance.
     */
    public final Function2<Composer, Integer, Unit> getLambda$1628804837$app() {
        return backIcon;
    }
}
