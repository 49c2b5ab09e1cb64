/*
 * Draws a floating overlay button that switches between three states and is placed on screen by
 * changing its window layout params. SHRINK shows a small round button, CONTROL widens it into a
 * pill with a play or pause control, and MOVE shows a solid circle while it is being dragged.
 * onTouchEvent is the only place the state changes: it moves the window under the finger during a
 * drag, and on release it picks the next state and snaps the window to the left or right screen
 * edge. setRecord and setProgress change what is drawn, and the listener fires when the active
 * icon is tapped.
 */
package com.evtevan.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt

import com.google.android.material.R

import kotlin.math.abs
import kotlin.math.sqrt
import kotlin.properties.Delegates

import top.dratevex.common.utils.CommonUtils

@SuppressLint("ViewConstructor")
class ScreenFloatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    /**
     * Vertical shift that centres text on a y coordinate, set in init as (-top - bottom) / 2 from
     * the font metrics; for example, top -14 and bottom 4 give 5.
     */
    private var mFontOffset by Delegates.notNull<Float>()
    private var mFont2Offset by Delegates.notNull<Float>()
    private val screenSize = CommonUtils.getScreenSize(context)
    /**
     * Sets both the width reported by onMeasure and the branch onDraw takes, so each change is
     * followed by invalidate.
     */
    private var status = Status.SHRINK
    /**
     * Stays null until setLayoutParams is called; while it is null, touches still change status
     * but the window is never moved.
     */
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * Falls back to 0 if the platform dimension is not found; it is subtracted from the raw touch
     * Y when the window is placed during a drag.
     */
    private val statusBarHeight = run {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
    private val primaryColor = CommonUtils.getThemeColor(context, R.attr.colorPrimary)
    private val textPaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = CommonUtils.dpToPx(15f).toFloat()
        color = primaryColor
        strokeCap = Paint.Cap.ROUND
    }
    private val smallTextPaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = CommonUtils.dpToPx(6f).toFloat()
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
    }
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.FILL
    }
    /**
     * Either drawable may be null, in which case its rect is left empty and its draw calls are
     * skipped.
     */
    private val playIcon = ContextCompat.getDrawable(context, com.evtevan.evidence.core.R.drawable.baseline_play_circle_64)
    private val pauseIcon = ContextCompat.getDrawable(context, com.evtevan.evidence.core.R.drawable.baseline_pause_circle_64)
    private val backgroundRect = RectF()
    private val playRect = Rect()
    private val pauseRect = Rect()
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Raw screen coordinates, used only to measure how far a drag has gone.
     */
    private val downPoint = PointF()
    private val currentPoint = PointF()
    /**
     * Touch position relative to the view where the press began, used to hit-test the icons on
     * release.
     */
    private var downX = 0f
    private var downY = 0f
    private var isRecording = false
    private var progressText: String = "00:00"
    private var listener: ClickListener? = null

    enum class Status {
        CONTROL, MOVE, SHRINK
    }

    fun interface ClickListener {
        fun onClick()
    }

    init {
        val fontMetrics1 = textPaint.fontMetrics
        mFontOffset = -fontMetrics1.top / 2 - fontMetrics1.bottom / 2
        val fontMetrics2 = smallTextPaint.fontMetrics
        mFont2Offset = -fontMetrics2.top / 2 - fontMetrics2.bottom / 2
        playIcon?.run {
            // Play icon bounds are (180, 25, 290, 135), centred at (235, 80) in the right half of
            // the pill; the pause icon is centred at (80, 80) on the left.
            playRect.set(25 + 155, 25, 135 + 155, 135)
        }
        pauseIcon?.run {
            pauseRect.set(25, 25, 135, 135)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // All sizes are fixed pixels, not dp, to match the 160-pixel height that onMeasure
        // reports.
        when (status) {
            Status.SHRINK -> {
                backgroundRect.set(0f, 0f, 160f, 160f)
                fillPaint.color = "#80DCDCDC".toColorInt()
                canvas.drawRoundRect(backgroundRect, 80f, 80f, fillPaint)
                fillPaint.color = "#D9FFFFFF".toColorInt()
                canvas.drawCircle(80f, 80f, 55f, fillPaint)
                fillPaint.color = primaryColor
                canvas.drawCircle(80f, 80f, 30f, fillPaint)
                // While recording, the compact button overlays the elapsed time in small white
                // text on the coloured dot.
                if(isRecording) {
                    canvas.drawText(progressText, 80f, 80f + mFont2Offset, smallTextPaint)
                }
            }

            Status.CONTROL -> {
                // The pill is 340 wide, two 160-pixel cells plus a 20-pixel gap.
                val width = 2 * 160f + 20f
                backgroundRect.set(0f, 0f, width, 160f)
                fillPaint.color = "#80DCDCDC".toColorInt()
                canvas.drawRoundRect(backgroundRect, 160f / 2, 160f / 2, fillPaint)
                if (isRecording) {
                    fillPaint.color = "#D9FFFFFF".toColorInt()
                    canvas.drawCircle(pauseRect.centerX().toFloat(), pauseRect.centerY().toFloat(), 55f, fillPaint)
                    pauseIcon?.run {
                        this.setTint(primaryColor)
                        bounds = pauseRect
                        this.draw(canvas)
                    }
                    // The time is centred at x = 240, to the right of the pause icon.
                    canvas.drawText(progressText, (width - 80f - 20f), 80f + mFontOffset, textPaint)
                } else {
                    fillPaint.color = "#D9FFFFFF".toColorInt()
                    canvas.drawCircle(80f, 80f, 55f, fillPaint)
                    fillPaint.color = primaryColor
                    canvas.drawCircle(80f, 80f, 30f, fillPaint)
                    fillPaint.color = "#D9FFFFFF".toColorInt()
                    canvas.drawCircle(playRect.centerX().toFloat(), playRect.centerY().toFloat(), 55f, fillPaint)
                    playIcon?.run {
                        this.setTint(primaryColor)
                        bounds = playRect
                        this.draw(canvas)
                    }
                }
            }

            Status.MOVE -> {
                fillPaint.color = primaryColor
                canvas.drawCircle(80f, 80f, 80f, fillPaint)
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = when (status) {
            Status.SHRINK -> 160
            // 320 + 55 + 20 gives 395 pixels.
            Status.CONTROL -> (160 * 2f + 55f + 20f).toInt()
            Status.MOVE -> 160
        }
        setMeasuredDimension(width, 160)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        currentPoint.set(event.rawX, event.rawY)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downPoint.set(event.rawX, event.rawY)
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Once the finger has moved more than 1 dp from the press, status becomes MOVE, so
                // the release is handled as the end of a drag and not as a tap.
                if (status != Status.MOVE) {
                    val distance = CommonUtils.dpToPx(1f)
                    val dx = abs(downPoint.x - currentPoint.x)
                    val dy = abs(downPoint.y - currentPoint.y)
                    if (sqrt(dx * dx + dy * dy) > distance) {
                        status = Status.MOVE
                    }
                }
                layoutParams?.run {
                    // Centres the window on the finger: half the view size is subtracted from the
                    // raw X and Y, and the status bar height is also subtracted from Y.
                    x = (currentPoint.x - (this@ScreenFloatingView.width / 2)).toInt()
                    y = (currentPoint.y - statusBarHeight - (this@ScreenFloatingView.height / 2)).toInt()
                    windowManager.updateViewLayout(this@ScreenFloatingView, this)
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // ACTION_CANCEL is handled like a release; a drag always ends in SHRINK.
                val newStatus = when (status) {
                    Status.SHRINK -> {
                        Status.CONTROL
                    }

                    Status.CONTROL -> {
                        // Uses the press position, not the release position. While recording it
                        // checks pauseRect, otherwise playRect; a hit calls the listener and keeps
                        // CONTROL, and any other tap collapses the view.
                        if (if (isRecording) pauseRect.contains(downX.toInt(), downY.toInt()) else playRect.contains(downX.toInt(), downY.toInt()))  {
                            listener?.onClick()
                            Status.CONTROL
                        } else {
                            Status.SHRINK
                        }
                    }

                    Status.MOVE -> {
                        Status.SHRINK
                    }
                }
                // The window snaps only when the state changes. For example, on a 1080-wide screen
                // a release at rawX 400 sets x to 0, and one at 700 sets x to 1080. A tap on the
                // icon keeps CONTROL and does not snap.
                if(status != newStatus) {
                    status = newStatus
                    layoutParams?.run {
                        val rawX = event.rawX
                        x = if (rawX < screenSize.first / 2) 0 else screenSize.first
                        windowManager.updateViewLayout(this@ScreenFloatingView, this)
                    }
                }
            }
        }
        // Returning true for every event keeps the MOVE and UP events coming after the DOWN.
        invalidate()
        return true
    }

    /**
     * These params are changed in place and passed to updateViewLayout on every drag step and
     * snap.
     */
    fun setLayoutParams(params: WindowManager.LayoutParams) {
        layoutParams = params
    }

    fun getListener(): ClickListener? = listener

    fun setListener(clickListener: ClickListener?) {
        listener = clickListener
    }

    /**
     * @param time 00:00
     */
    @SuppressLint("SetTextI18n")
    fun setProgress(time: String) {
        // An empty string is replaced with "00:00".
        progressText = time

        if (TextUtils.isEmpty(time)) {
            progressText = "00:00"
        }
        invalidate()
    }

    /**
     * Also selects which icon onDraw shows and which rect the CONTROL tap test uses.
     */
    fun setRecord(isRecording: Boolean) {
        this.isRecording = isRecording
        invalidate()
    }

    companion object
}
