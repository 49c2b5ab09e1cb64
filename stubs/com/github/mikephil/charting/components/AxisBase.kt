// Stands in for MPAndroidChart's AxisBase, XAxis and YAxis (com.github.mikephil.charting v3.1, JitPack only).
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

abstract class AxisBase : ComponentBase() {
    var labelCount = 6
    var granularity = 1f
    var valueFormatter: ValueFormatter = object : ValueFormatter() {}
    internal var drawGridLines = true
        private set
    internal var axisMinimum: Float? = null
        private set

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }

    /** Labels are always spread evenly from the minimum to the maximum, so force changes nothing here. */
    fun setLabelCount(count: Int, @Suppress("UNUSED_PARAMETER") force: Boolean) {
        labelCount = count
    }

    fun setAxisMinimum(min: Float) {
        axisMinimum = min
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase()
