/*
 * Insets a drawable by padding on left and right, and reports its width as its intrinsic height
 * plus both paddings.
 */
package com.evtevan.core.ui.fragment

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable

class PaddedInsetDrawable(
    private val padding: Int,
    drawable: Drawable
) : InsetDrawable(drawable, padding, 0, padding, 0) {
    override fun getIntrinsicWidth(): Int {
        val height = intrinsicHeight // icon 原始高度
        return height + padding + padding
    }
}
