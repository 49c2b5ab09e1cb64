// Stands in for MPAndroidChart's Legend (com.github.mikephil.charting v3.1, JitPack only).
package com.github.mikephil.charting.components

class Legend : ComponentBase() {
    enum class LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    enum class LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    enum class LegendOrientation { HORIZONTAL, VERTICAL }

    var horizontalAlignment = LegendHorizontalAlignment.LEFT
    var verticalAlignment = LegendVerticalAlignment.BOTTOM
    var orientation = LegendOrientation.HORIZONTAL
    var isWordWrapEnabled = false

    /** The legend is always drawn over the chart area. */
    fun setDrawInside(@Suppress("UNUSED_PARAMETER") enabled: Boolean) {
    }
}
