/*
 * Adds the chosen sides of an Insets into a caller-supplied Rect, accumulating over repeated
 * calls.
 */
package rikka.insets

import android.graphics.Rect
import androidx.core.graphics.Insets

internal class ApplyInsets(
    out: Rect
) : Function5<Insets, Boolean, Boolean, Boolean, Boolean, Unit> {

    /**
     * Same Rect object as out, so edits are visible to the caller.
     */
    @JvmField
    val o0000o0: Rect = out

    override fun invoke(insets: Insets, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
        o0000o0.left += if (left) insets.left else 0
        o0000o0.top += if (top) insets.top else 0
        o0000o0.right += if (right) insets.right else 0
        o0000o0.bottom += if (bottom) insets.bottom else 0
    }
}
