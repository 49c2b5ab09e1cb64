// Stands in for MPAndroidChart's BarChart view (com.github.mikephil.charting v3.1, JitPack only).
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.data.BarData
import kotlin.math.max
import kotlin.math.min

/**
 * Negative values are labelled just above the zero line here, whereas MPAndroidChart labels them
 * below the bar.
 */
class BarChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : BarLineChartBase<BarData>(context, attrs, defStyle) {

    override fun xPadding(data: BarData) = data.barWidth / 2

    override fun drawSeries(canvas: Canvas, data: BarData, toX: (Float) -> Float, toY: (Float) -> Float) {
        val half = data.barWidth / 2
        data.dataSets.forEach { set ->
            set.entries.forEachIndexed { i, entry ->
                paint.style = Paint.Style.FILL
                paint.color = set.getColor(i)
                canvas.drawRect(toX(entry.x - half), toY(max(entry.y, 0f)), toX(entry.x + half), toY(min(entry.y, 0f)), paint)
                if (set.drawValues) drawValue(canvas, set, entry.y, toX(entry.x), toY(max(entry.y, 0f)) - 4 * density)
            }
        }
    }
}
