// Stands in for MPAndroidChart's ChartData, PieData, BarData and LineData (com.github.mikephil.charting v3.1, JitPack only).
package com.github.mikephil.charting.data

abstract class ChartData<T : DataSet<out Entry>>(val dataSets: List<T>) {
    fun setDrawValues(enabled: Boolean) {
        dataSets.forEach { it.setDrawValues(enabled) }
    }
}

class PieData(dataSet: PieDataSet) : ChartData<PieDataSet>(listOf(dataSet))

class BarData(vararg dataSets: BarDataSet) : ChartData<BarDataSet>(dataSets.toList()) {
    var barWidth = 0.85f
}

class LineData(vararg dataSets: LineDataSet) : ChartData<LineDataSet>(dataSets.toList())
