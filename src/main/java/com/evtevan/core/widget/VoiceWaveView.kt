/*
 * Draws a row of vertical bars, or a polyline through their tops, from three public height lists
 * given in percent of the padded view height. onDraw takes its heights from currentHeights. That
 * list is the raw heights while no animator is set, or the main heights reshaped by animatedValue
 * while one is. startWaveInMs posts startAnim on a main-thread handler, and stopWave or detaching
 * cancels both the pending post and the animator.
 */
package com.evtevan.core.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import com.evtevan.evidence.core.R
import java.util.LinkedList
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin
import ui.animation.AnimatorUpdateDispatcher

/**
 * The recording wave: one bar (or line point) per height, in percent of the view height. The
 * edge, main and tail heights are drawn in that order; while the animation runs only the main
 * heights move, up and down or shifting sideways as waveMode says.
 */
class VoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /** Lowest height in percent that a bar is drawn with. */
        const val defaultValue = 4
    }

    /**
     * Callers fill these lists, and changing one does not call invalidate here. Values outside
     * 4..100 are clamped only when drawn.
     */
    val edgeHeights = LinkedList<Int>()
    val mainHeights = LinkedList<Int>()
    val tailHeights = LinkedList<Int>()
    /**
     * Bound to the main looper, so a delayed startAnim runs on the UI thread, where the view and
     * animator are touched.
     */
    val waveHandler = Handler(Looper.getMainLooper())

    /** Phase of the running animation in 0..1, set on each frame by AnimatorUpdateDispatcher. */
    var animatedValue = 0f

    private var lineColor = Color.BLUE
    private var lineWidth = 10f
    private var lineSpace = 10f
    private var duration = 1000
    // lineType: 0 bar_chart, 1 line_graph; waveMode: 0 up_down, 1 left_right
    private var lineType = 0
    private var waveMode = 0
    private var gravity = Gravity.CENTER
    private var reverse = false
    private var animator: ValueAnimator? = null
    /**
     * Round caps extend each bar past its end points by half the stroke width.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    /**
     * Reused on every draw and reset first, so onDraw allocates no new path.
     */
    private val path = Path()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ai_voiceWaveView)
        duration = a.getInt(R.styleable.ai_voiceWaveView_duration, duration)
        lineColor = a.getColor(R.styleable.ai_voiceWaveView_lineColor, lineColor)
        lineSpace = a.getDimension(R.styleable.ai_voiceWaveView_lineSpace, lineSpace)
        lineWidth = a.getDimension(R.styleable.ai_voiceWaveView_lineWidth, lineWidth)
        lineType = a.getInt(R.styleable.ai_voiceWaveView_lineType, lineType)
        waveMode = a.getInt(R.styleable.ai_voiceWaveView_waveMode, waveMode)
        gravity = a.getInt(R.styleable.ai_voiceWaveView_android_gravity, gravity)
        // Each read above falls back to the field's initial value when the attribute is absent.
        // The TypedArray must be recycled after the last read.
        a.recycle()
    }

    fun setLineColor(color: Int) {
        lineColor = color
        invalidate()
    }

    fun setLineWidth(width: Float) {
        lineWidth = width
        invalidate()
    }

    fun setReverse(reverse: Boolean) {
        this.reverse = reverse
        invalidate()
    }

    /** Starts the animation after delayMs milliseconds. */
    fun startWaveInMs(delayMs: Int) {
        // Clears any earlier pending start, so repeated calls keep only the latest delay.
        waveHandler.removeCallbacksAndMessages(null)
        waveHandler.postDelayed({ startAnim() }, delayMs.toLong())
    }

    fun startAnim() {
        // Cancelling first keeps two animators from driving animatedValue at the same time.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@VoiceWaveView.duration.toLong()
            // One 0..1 cycle lasts duration milliseconds and repeats until cancelled.
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener(AnimatorUpdateDispatcher(this@VoiceWaveView, 0))
            start()
        }
    }

    fun stopWave() {
        // Dropping the pending post stops an earlier startWaveInMs from restarting the wave after
        // this stop.
        waveHandler.removeCallbacksAndMessages(null)
        animator?.cancel()
        // A null animator makes currentHeights return the main heights unchanged on the redraw
        // below.
        animator = null
        animatedValue = 0f
        invalidate()
    }

    /**
     * Cancels the pending start and the animator so neither keeps running once the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        waveHandler.removeCallbacksAndMessages(null)
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun currentHeights(): List<Int> {
        var main: List<Int> = mainHeights
        if (animator != null && main.isNotEmpty()) {
            main = if (waveMode == 1) {
                // Rotates the list. With 5 main heights and animatedValue 0.5, shift is 2, so
                // a,b,c,d,e become c,d,e,a,b. The modulo maps a value of 1.0 back to shift 0.
                val shift = (animatedValue * main.size).toInt() % main.size
                main.drop(shift) + main.take(shift)
            } else {
                // Each height is scaled between 0.3 and 1.0, with the phase offset by index. For 4
                // bars at animatedValue 0, bar 0 gets 0.3 and bar 2 gets 1.0, so a height of 50
                // becomes 15 and 50.
                main.mapIndexed { i, h ->
                    (h * (0.3 + 0.7 * abs(sin(PI * (animatedValue + i.toFloat() / main.size))))).toInt()
                }
            }
        }
        val all = edgeHeights + main + tailHeights
        // Reversing the joined list puts the tail heights first and the edge heights last.
        return if (reverse) all.reversed() else all
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val heights = currentHeights()
        if (heights.isEmpty()) return
        paint.color = lineColor
        paint.strokeWidth = lineWidth
        // Width of the whole row. For example, 3 bars of width 10 spaced 10 apart give 3*10 + 2*10
        // = 50.
        val total = heights.size * lineWidth + (heights.size - 1) * lineSpace
        // Absolute gravity resolves start and end by layout direction. Any horizontal value other
        // than left or right centres the row across the full width. Adding half a line width moves
        // x to the first stroke's centre: a 50-wide row in a 200-wide view starts at 75, so its
        // first x is 80.
        val left = when (Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> paddingLeft.toFloat()
            Gravity.RIGHT -> width - paddingRight - total
            else -> (width - total) / 2
        } + lineWidth / 2
        val centerY = (paddingTop + height - paddingBottom) / 2f
        val usable = height - paddingTop - paddingBottom
        path.reset()
        heights.forEachIndexed { i, h ->
            val x = left + i * (lineWidth + lineSpace)
            // Half-length from the clamped percentage. With 100 usable pixels and h of 50, the bar
            // spans centerY±25. An h of 2 is raised to 4, giving ±2.
            val half = usable * h.coerceIn(defaultValue, 100) / 200f
            if (lineType == 1) {
                // Only the top point of each height joins the polyline.
                if (i == 0) path.moveTo(x, centerY - half) else path.lineTo(x, centerY - half)
            } else {
                canvas.drawLine(x, centerY - half, x, centerY + half, paint)
            }
        }
        if (lineType == 1) {
            // STROKE draws the path as a line instead of a filled shape. FILL is restored
            // afterwards.
            paint.style = Paint.Style.STROKE
            canvas.drawPath(path, paint)
            paint.style = Paint.Style.FILL
        }
    }
}
