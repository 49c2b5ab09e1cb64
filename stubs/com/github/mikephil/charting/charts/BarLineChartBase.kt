// Stands in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting v3.1, JitPack only): axes, labels and grid of bar and line charts.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.ChartData
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Places the y labels and grid lines on the left, the x labels on the top or bottom, and the
 * series between them. The axisRight is never drawn, unlike MPAndroidChart, which draws it by
 * default. Without setAxisMinimum, the y range is stretched to take in zero, whereas the library
 * adds ten percent of the data range below and above the data.
 */
@Suppress("UNUSED_PARAMETER")
abstract class BarLineChartBase<T : ChartData<*>> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : Chart<T>(context, attrs, defStyle) {
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()

    // Borders are not drawn (the library draws none unless asked), and there is no zoom.
    fun setBorderColor(color: Int) {
    }

    fun setScaleEnabled(enabled: Boolean) {
    }

    fun setPinchZoom(enabled: Boolean) {
    }

    /** Extra room on each side of the x range, in x units. */
    protected open fun xPadding(data: T) = 0f

    protected abstract fun drawSeries(canvas: Canvas, data: T, toX: (Float) -> Float, toY: (Float) -> Float)

    override fun drawData(canvas: Canvas, data: T) {
        val entries = data.dataSets.flatMap { it.entries }
        val yMin = axisLeft.axisMinimum ?: min(0f, entries.minOf { it.y })
        val yMax = max(entries.maxOf { it.y }, yMin + 1f)
        val dataXMin = entries.minOf { it.x }
        val dataXMax = entries.maxOf { it.x }
        val xMin = dataXMin - xPadding(data)
        val xSpan = max(dataXMax + xPadding(data) - xMin, 1f)
        paint.style = Paint.Style.FILL
        paint.textSize = axisLeft.textSize * density
        val pad = 8 * density
        val textHeight = paint.textSize
        val yCount = max(axisLeft.labelCount, 2)
        val yLabels = (0 until yCount).map { yMin + (yMax - yMin) * it / (yCount - 1) }
        val xLabelsOnTop = xAxis.position == XAxis.XAxisPosition.TOP || xAxis.position == XAxis.XAxisPosition.TOP_INSIDE
        val xLabelRoom = if (xAxis.isEnabled) textHeight + pad else 0f
        val left = pad + if (axisLeft.isEnabled) yLabels.maxOf { paint.measureText(axisLeft.valueFormatter.getFormattedValue(it)) } + pad else 0f
        val right = width - pad
        // The top keeps room for the value written above the highest point.
        val top = pad + textHeight + if (xLabelsOnTop) xLabelRoom else 0f
        val bottom = height - pad - if (xLabelsOnTop) 0f else xLabelRoom
        val toX = { x: Float -> left + (x - xMin) / xSpan * (right - left) }
        val toY = { y: Float -> bottom - (y - yMin) / (yMax - yMin) * (bottom - top) }

        if (axisLeft.isEnabled) {
            paint.textAlign = Paint.Align.RIGHT
            yLabels.forEach { value ->
                if (axisLeft.drawGridLines) {
                    paint.color = Color.LTGRAY
                    canvas.drawLine(left, toY(value), right, toY(value), paint)
                }
                paint.color = axisLeft.textColor
                canvas.drawText(axisLeft.valueFormatter.getFormattedValue(value), left - pad / 2, toY(value) + textHeight / 3, paint)
            }
        }
        if (xAxis.isEnabled) {
            paint.textAlign = Paint.Align.CENTER
            paint.color = xAxis.textColor
            val labelY = if (xLabelsOnTop) top - pad else bottom + pad + textHeight * 0.8f
            val step = max(xAxis.granularity, ceil((dataXMax - dataXMin) / (max(xAxis.labelCount, 2) - 1)))
            var x = ceil(dataXMin)
            while (x <= dataXMax) {
                canvas.drawText(xAxis.valueFormatter.getFormattedValue(x), toX(x), labelY, paint)
                x += step
            }
        }
        drawSeries(canvas, data, toX, toY)
    }
}
