// Stands in for MPAndroidChart's LineChart view (com.github.mikephil.charting v3.1, JitPack only).
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import com.github.mikephil.charting.data.LineData

/**
 * Points are joined by a plain line without circles, whereas MPAndroidChart draws a circle on
 * every point by default.
 */
class LineChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : BarLineChartBase<LineData>(context, attrs, defStyle) {

    override fun drawSeries(canvas: Canvas, data: LineData, toX: (Float) -> Float, toY: (Float) -> Float) {
        data.dataSets.forEach { set ->
            val points = set.entries.sortedBy { it.x }
            if (points.isEmpty()) return@forEach
            val path = Path()
            points.forEachIndexed { i, entry ->
                if (i == 0) path.moveTo(toX(entry.x), toY(entry.y)) else path.lineTo(toX(entry.x), toY(entry.y))
            }
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = set.lineWidth * density
            paint.color = set.getColor(0)
            canvas.drawPath(path, paint)
            if (set.drawValues) points.forEach { drawValue(canvas, set, it.y, toX(it.x), toY(it.y) - 4 * density) }
        }
    }
}
