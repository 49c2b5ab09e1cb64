/*
 * Returns new Insets with each flagged side set to zero and the rest kept, e.g. left only on
 * (8,24,8,48) gives (0,24,8,48).
 */
package rikka.insets

import androidx.core.graphics.Insets

internal class ConsumeInsets : Function5<Insets, Boolean, Boolean, Boolean, Boolean, Insets> {
    override fun invoke(insets: Insets, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean): Insets {
        return Insets.of(
            if (left) 0 else insets.left,
            if (top) 0 else insets.top,
            if (right) 0 else insets.right,
            if (bottom) 0 else insets.bottom
        )
    }
}
