// Stands in for MPAndroidChart's Entry, BarEntry and PieEntry (com.github.mikephil.charting v3.1, JitPack only).
package com.github.mikephil.charting.data

open class Entry(var x: Float, var y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

class PieEntry(value: Float, val label: String?) : Entry(0f, value)
