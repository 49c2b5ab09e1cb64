/*
 * Radio button that can paint a small dot, a numbered badge or both over its normal drawing.
 * onDraw calls the superclass, then for each enabled flag positionPoint computes a spot into the
 * shared pointPosition, and the single textPaint draws it, with its color switched before each
 * shape. Every public property setter and both show toggles call invalidate, so each change
 * appears on the next frame.
 */
package top.dratevex.common.widget.material

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RadioButton
import top.dratevex.common.utils.CommonUtils

/**
 * RadioButtonCount
 */
@SuppressLint("AppCompatCustomView")
class ExtRadioButton : RadioButton {
    private var showPoint = false        // 显示小点
    private var showNum = false        // 显示数字
    private val textPaint = Paint()            // 画笔
    private val pointPosition = PointF()        // 坐标
    var circleRadius = CommonUtils.dpToPx(3f).toFloat()     // 半径
        set(value) { field = value;invalidate() }
    var circleColor = Color.RED        // 显示圆点时候颜色
        set(value) { field = value;invalidate() }
    var number = 0                         // 显示数字
        set(value) { field = value;invalidate() }
    var numberColor = Color.WHITE       // 数字的颜色
        set(value) { field = value;invalidate() }
    var location = Gravity.END or Gravity.TOP              // 显示的位置
        set(value) { field = value;invalidate() }

    constructor(context: Context) : super(context) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initPaint()
    }

    /**
     * Places the spot paddingInner in from the edges chosen by location, e.g. END|TOP on a 100×40
     * view with padding 3 gives (97, 3); only the listed exact combinations match, so TOP or
     * START|TOP fall through to top-left.
     */
    fun positionPoint(paddingInner: Float) {
        when (location) {
            Gravity.CENTER_HORIZONTAL -> pointPosition.set(width / 2f, paddingInner)
            Gravity.BOTTOM -> pointPosition.set(paddingInner, height - paddingInner)
            Gravity.END -> pointPosition.set(width - paddingInner, paddingInner)
            Gravity.END or Gravity.TOP -> pointPosition.set(width - paddingInner, paddingInner)
            Gravity.START or Gravity.BOTTOM -> pointPosition.set(paddingInner, height - paddingInner)
            Gravity.END or Gravity.BOTTOM -> pointPosition.set(width - paddingInner, height - paddingInner)
            Gravity.CENTER_VERTICAL -> pointPosition.set(paddingInner, height / 2f)
            Gravity.CENTER -> pointPosition.set(width / 2f, height / 2f)
            else -> pointPosition.set(paddingInner, paddingInner)
        }
    }

    /* 设置画笔*/
    fun initPaint() {
        // textSize 16 is in raw pixels, not scaled by density, and centered alignment lets
        // drawText treat pointPosition.x as the middle of the text.
        textPaint.apply {
            isAntiAlias = true
            textSize = 16f
            textAlign = Paint.Align.CENTER
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showPoint) {
            // circleRadius 设置半径
            positionPoint(circleRadius)
            textPaint.color = circleColor
            canvas.drawCircle(pointPosition.x, pointPosition.y, circleRadius, textPaint)
        }
        // 数字背景
        if (showNum) {
            val numWidth: Float = textPaint.measureText(number.toString())
            val fontHeight = Math.abs(textPaint.fontMetrics.top + textPaint.fontMetrics.bottom)
            // 以最大边长为边距
            val maxSide = numWidth.coerceAtLeast(fontHeight)
            // The badge center is inset by half the larger of text width and height plus 8 px:
            // text 18 px wide and 12 px high gives an inset of 17.
            val paddingInner = maxSide / 2 + 8
            positionPoint(paddingInner)
            textPaint.color = circleColor
            // The backing circle uses circleRadius, not the text size, and the baseline is moved
            // down by half fontHeight to center the digits vertically on the spot.
            canvas.drawCircle(pointPosition.x, pointPosition.y, circleRadius, textPaint)
            textPaint.color = numberColor
            canvas.drawText(number.toString(), pointPosition.x, pointPosition.y + fontHeight / 2, textPaint)
        }
    }

    /* 是否显示数字*/
    fun setShowNum(showNum: Boolean) {
        this.showNum = showNum
        invalidate()
    }

    /* 是否显示圆点*/
    fun setShowPoint(showPoint: Boolean) {
        this.showPoint = showPoint
        invalidate()
    }
}
