// Stands in for MPAndroidChart's PieChart view (com.github.mikephil.charting v3.1, JitPack only).
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.github.mikephil.charting.data.PieData
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Slices are stroked as a ring, which leaves the hole unfilled so the view background shows
 * through, whereas MPAndroidChart fills the hole white by default.
 */
class PieChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : Chart<PieData>(context, attrs, defStyle) {
    /** Radius of the hole and of the see-through ring around it, in percent of the pie radius. */
    var holeRadius = 50f
    var transparentCircleRadius = 55f
    private var usePercentValues = false
    private var drawEntryLabels = true

    fun setUsePercentValues(enabled: Boolean) {
        usePercentValues = enabled
    }

    fun setDrawEntryLabels(enabled: Boolean) {
        drawEntryLabels = enabled
    }

    override fun legendEntries(data: PieData): List<Pair<Int, String>> = data.dataSets.flatMap { set ->
        set.entries.mapIndexedNotNull { i, entry -> entry.label?.let { set.getColor(i) to it } }
    }

    override fun drawData(canvas: Canvas, data: PieData) {
        val set = data.dataSets.first()
        val total = set.entries.sumOf { it.y.toDouble() }.toFloat()
        if (total <= 0f) return
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(width, height) / 2f * 0.9f
        val hole = radius * holeRadius / 100f
        val ring = (radius + hole) / 2
        val oval = RectF(cx - ring, cy - ring, cx + ring, cy + ring)
        val gap = Math.toDegrees((set.sliceSpace * density / ring).toDouble()).toFloat()
        var angle = 270f
        set.entries.forEachIndexed { i, entry ->
            val sweep = entry.y / total * 360f
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = radius - hole
            paint.color = set.getColor(i)
            canvas.drawArc(oval, angle + gap / 2, (sweep - gap).coerceAtLeast(0f), false, paint)
            val middle = Math.toRadians((angle + sweep / 2).toDouble())
            val x = cx + ring * cos(middle).toFloat()
            val y = cy + ring * sin(middle).toFloat()
            if (set.drawValues) drawValue(canvas, set, if (usePercentValues) entry.y / total * 100f else entry.y, x, y)
            if (drawEntryLabels && entry.label != null) {
                paint.style = Paint.Style.FILL
                paint.color = Color.WHITE
                paint.textSize = 10 * density
                paint.textAlign = Paint.Align.CENTER
                canvas.drawText(entry.label, x, y + paint.textSize * 1.2f, paint)
            }
            angle += sweep
        }
        if (transparentCircleRadius > holeRadius) {
            val outer = radius * transparentCircleRadius / 100f
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = outer - hole
            paint.color = Color.argb(100, 255, 255, 255)
            canvas.drawCircle(cx, cy, (outer + hole) / 2, paint)
        }
    }
}
