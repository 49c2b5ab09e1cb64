// Stands in for MPAndroidChart's IndexAxisValueFormatter (com.github.mikephil.charting v3.1, JitPack only).
package com.github.mikephil.charting.formatter

import kotlin.math.roundToInt

/** Names x position i with values[i]; positions outside the list get no label. */
class IndexAxisValueFormatter(private val values: Array<String>) : ValueFormatter() {

    constructor(values: Collection<String>) : this(values.toTypedArray())

    override fun getFormattedValue(value: Float): String = values.getOrNull(value.roundToInt()) ?: ""
}
