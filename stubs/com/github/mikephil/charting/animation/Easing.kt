// Stands in for MPAndroidChart's Easing (com.github.mikephil.charting v3.1, JitPack only).
package com.github.mikephil.charting.animation

import android.animation.TimeInterpolator

object Easing {
    fun interface EasingFunction : TimeInterpolator

    @JvmField
    val Linear = EasingFunction { input -> input }
}
