// Stands in for MPAndroidChart's Chart view (com.github.mikephil.charting v3.1, JitPack only): draws plainly in onDraw, without touch or animation.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.DataSet

/**
 * Draws the data and then the legend, or draws the no-data text when there are no entries at all.
 * The description is never drawn, unlike MPAndroidChart, which by default writes "Description
 * Label" in the lower right corner.
 */
@Suppress("UNUSED_PARAMETER")
abstract class Chart<T : ChartData<*>> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : View(context, attrs, defStyle) {
    val description = Description()
    val legend = Legend()
    var data: T? = null
        set(value) {
            field = value
            invalidate()
        }
    private var noDataText = "No chart data available."
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val density get() = resources.displayMetrics.density

    fun setNoDataText(text: String) {
        noDataText = text
        invalidate()
    }

    // The chart is drawn at once; an animation request only redraws it.
    fun animateY(durationMillis: Int) = invalidate()

    fun animateY(durationMillis: Int, easing: Easing.EasingFunction) = invalidate()

    fun animateXY(durationMillisX: Int, durationMillisY: Int, easing: Easing.EasingFunction) = invalidate()

    // The chart takes no touch input, so these settings change nothing.
    fun setTouchEnabled(enabled: Boolean) {
    }

    fun setHighlightPerTapEnabled(enabled: Boolean) {
    }

    override fun onDraw(canvas: Canvas) {
        val data = data
        if (data == null || data.dataSets.all { it.entries.isEmpty() }) {
            paint.style = Paint.Style.FILL
            paint.color = Color.rgb(247, 189, 51)
            paint.textSize = 12 * density
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(noDataText, width / 2f, height / 2f, paint)
            return
        }
        drawData(canvas, data)
        if (legend.isEnabled) drawLegend(canvas, legendEntries(data))
    }

    protected abstract fun drawData(canvas: Canvas, data: T)

    /** Colour and name of each legend item: one per named data set. */
    protected open fun legendEntries(data: T): List<Pair<Int, String>> =
        data.dataSets.filter { !it.label.isNullOrEmpty() }.map { it.getColor(0) to it.label!! }

    protected fun drawValue(canvas: Canvas, set: DataSet<*>, value: Float, x: Float, y: Float) {
        paint.style = Paint.Style.FILL
        paint.color = set.valueTextColor
        paint.textSize = set.valueTextSize * density
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(set.valueFormatter.getFormattedValue(value), x, y, paint)
    }

    private fun drawLegend(canvas: Canvas, entries: List<Pair<Int, String>>) {
        if (entries.isEmpty()) return
        paint.style = Paint.Style.FILL
        paint.textSize = legend.textSize * density
        paint.textAlign = Paint.Align.LEFT
        val box = paint.textSize
        val gap = box / 2
        val lineHeight = box * 1.6f
        val pad = 5 * density
        val widths = entries.map { box + gap + paint.measureText(it.second) }
        // Vertical: one item per row. Horizontal: one row, wrapped at the view width when allowed.
        val rows = ArrayList<MutableList<Int>>()
        val rowWidth = { row: List<Int> -> row.sumOf { widths[it].toDouble() }.toFloat() + 2 * gap * (row.size - 1) }
        entries.indices.forEach { i ->
            val row = rows.lastOrNull()
            if (row == null || legend.orientation == Legend.LegendOrientation.VERTICAL ||
                (legend.isWordWrapEnabled && rowWidth(row + i) > width - 2 * pad)
            ) rows.add(mutableListOf(i)) else row.add(i)
        }
        var y = when (legend.verticalAlignment) {
            Legend.LegendVerticalAlignment.TOP -> pad
            Legend.LegendVerticalAlignment.CENTER -> (height - rows.size * lineHeight) / 2
            Legend.LegendVerticalAlignment.BOTTOM -> height - pad - rows.size * lineHeight
        }
        val columnWidth = rows.maxOf(rowWidth)
        rows.forEach { row ->
            val blockWidth = if (legend.orientation == Legend.LegendOrientation.VERTICAL) columnWidth else rowWidth(row)
            var x = when (legend.horizontalAlignment) {
                Legend.LegendHorizontalAlignment.LEFT -> pad
                Legend.LegendHorizontalAlignment.CENTER -> (width - blockWidth) / 2
                Legend.LegendHorizontalAlignment.RIGHT -> width - pad - blockWidth
            }
            row.forEach { i ->
                paint.color = entries[i].first
                canvas.drawRect(x, y + (lineHeight - box) / 2, x + box, y + (lineHeight + box) / 2, paint)
                paint.color = legend.textColor
                canvas.drawText(entries[i].second, x + box + gap, y + (lineHeight + box) / 2 - box / 8, paint)
                x += widths[i] + 2 * gap
            }
            y += lineHeight
        }
    }
}
