// Stands in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting v3.1, JitPack only).
package com.github.mikephil.charting.formatter

abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
