/*
 * Static helpers that build a blend-mode color filter from a color and mode, or look up a class's
 * cached ClassValue entry.
 */
package kotlin.streams.jdk8

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter

object `StreamsKt$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun m(color: Int, mode: BlendMode): BlendModeColorFilter {
        return BlendModeColorFilter(color, mode)
    }

    @JvmStatic
    fun m(classValueCtorCache: ClassValue<*>, clz: Class<*>?): Any? {
        // ClassValue computes the entry once per class and reuses it afterwards.
        return classValueCtorCache[clz]
    }
}
