// Stands in for MPAndroidChart's DataSet, PieDataSet, BarDataSet and LineDataSet (com.github.mikephil.charting v3.1, JitPack only).
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

abstract class DataSet<T : Entry>(val entries: List<T>, val label: String?) {
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))
    var valueTextSize = 17f
    var valueTextColor = Color.BLACK
    var valueFormatter: ValueFormatter = object : ValueFormatter() {}
    internal var drawValues = true
        private set

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }

    /** Colours repeat when there are more entries than colours. */
    fun getColor(index: Int): Int = colors[index % colors.size]
}

class PieDataSet(entries: List<PieEntry>, label: String?) : DataSet<PieEntry>(entries, label) {
    var sliceSpace = 0f
}

class BarDataSet(entries: List<BarEntry>, label: String?) : DataSet<BarEntry>(entries, label)

class LineDataSet(entries: List<Entry>, label: String?) : DataSet<Entry>(entries, label) {
    var lineWidth = 2.5f
}
