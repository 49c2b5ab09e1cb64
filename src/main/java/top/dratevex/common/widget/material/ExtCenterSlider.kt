/*
 * Draws a Material slider whose active track runs from the current value to a movable base point,
 * defaults, a fraction of the range, instead of from the start. onDraw lets the superclass paint
 * first, then draws over the track with two paints, using getActiveRange and normalizeValue to
 * turn values into fractions of trackWidth, mirrored in right-to-left layouts. It then draws halo,
 * labels and thumbs again through reflection into BaseSlider so they sit above the new lines.
 * progress and setProgress map the value to and from a signed scale around the base point.
 */
package top.dratevex.common.widget.material

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import app.slider.label.SliderLabelFormatter
import com.google.android.material.slider.Slider
import java.lang.reflect.Method
import top.dratevex.common.R
import top.dratevex.common.helper.log
import top.dratevex.common.utils.CommonUtils

/**
 * 中心点的Slider
 */
class ExtCenterSlider : Slider {
    //  轨迹非激活状态画笔
    private val trackInactivePaint = Paint()
    /**
     * Paint for the segment between the thumb and the base point; onDraw refreshes its color and
     * width each frame from the active tint list and trackHeight.
     */
    private val trackActivePaint = Paint()


    /**
     * 以中心点作为基准点
     */
    var defaults = 0.5f
        set(value) {
            // 范围 [0-1]
            field = maxOf(0f, minOf(value, 1f))
            // The line above clamps the input, so 1.4 is stored as 1 and -0.2 as 0; invalidate
            // then repaints the track split at the new base point.
            invalidate()
        }


    /**
     * 轨道Y坐标
     */
    private val trackY = CommonUtils.dpToPx(24f).toFloat()


    companion object {
        const val labelMode = 0
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The one- and two-argument constructors both end here, and these setters run after the
     * superclass has read attrs, so every instance gets these stroke, size, tint and label
     * settings in place of matching XML attributes.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        trackInactivePaint.style = Paint.Style.STROKE
        trackInactivePaint.strokeCap = Paint.Cap.ROUND
        trackActivePaint.style = Paint.Style.STROKE
        trackActivePaint.strokeCap = Paint.Cap.ROUND
        haloRadius = CommonUtils.dpToPx(15f)
        haloTintList = AppCompatResources.getColorStateList(context, R.color.common_selector_main_halo)
        thumbTintList = AppCompatResources.getColorStateList(context, R.color.common_selector_thumb)
        thumbRadius = CommonUtils.dpToPx(7f)
        trackActiveTintList = AppCompatResources.getColorStateList(context, R.color.common_selector_track_active)
        trackInactiveTintList = AppCompatResources.getColorStateList(context, R.color.common_selector_track_inactive)
        trackHeight = CommonUtils.dpToPx(3f)
        tickActiveTintList = AppCompatResources.getColorStateList(context, R.color.common_selector_tick_active)
        tickInactiveTintList = AppCompatResources.getColorStateList(context, R.color.common_selector_track_inactive)
        labelBehavior = labelMode
        setLabelFormatter(SliderLabelFormatter(labelMode, this))
    }


    /**
     * Returns the fractions [start, base point, value, end]; normalizeValue already mirrors the
     * values in RTL, so the base point is mirrored by hand as 1 - defaults: range 0..100, value 30
     * and defaults 0.5 give [0, 0.5, 0.3, 1], or [1, 0.5, 0.7, 0] in RTL.
     */
    private fun getActiveRange(): FloatArray {
        val valueFrom = normalizeValue(valueFrom)
        val valueTo = normalizeValue(valueTo)
        val value = normalizeValue(value)
        return if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            // valueFrom, valueTo, value从右往左绘制
            floatArrayOf(valueFrom, 1 - defaults, value, valueTo)
        } else {
            floatArrayOf(valueFrom, defaults, value, valueTo)
        }
    }

    fun getColorForState(list: ColorStateList): Int = list.getColorForState(drawableState, list.defaultColor)
    /**
     * Signed position relative to the base point, with each side scaled to length 1: for range
     * 0..100 and defaults 0.5, value 75 gives 0.5 and value 25 gives -0.5.
     */
    val progress: Float get() {
            var p = (value - valueFrom) / (valueTo - valueFrom)
            if (defaults <= 0) return p
            else if (defaults >= 1) return p - 1
            else {
                if (p > defaults) p = (p - defaults) / (1 - defaults)
                else p = (p - defaults) / defaults
            }
            return p
        }

    /**
     * Fraction of the range, 0 at valueFrom and 1 at valueTo, flipped in RTL: range 0..10 and v 2
     * give 0.2, or 0.8 in RTL.
     */
    fun normalizeValue(v: Float): Float {
        val normalized = (v - valueFrom) / (valueTo - valueFrom)
        return when (ViewCompat.getLayoutDirection(this)) {
            ViewCompat.LAYOUT_DIRECTION_RTL -> 1 - normalized
            else -> normalized
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Colors are resolved against the current drawable state each frame, so pressed, focused
        // and disabled selector states appear in the custom lines.
        val trackInactiveColor = getColorForState(trackInactiveTintList)
        val trackActiveColor = getColorForState(trackActiveTintList)
        trackInactivePaint.color = trackInactiveColor
        trackActivePaint.color = trackActiveColor
        trackInactivePaint.strokeWidth = trackHeight.toFloat()
        trackActivePaint.strokeWidth = trackHeight.toFloat()

        var range = getActiveRange()
        // The inactive line runs from the start fraction to the base point; the active line drawn
        // next runs from the value to the base point and covers part of it.
        canvas.drawLine(
            trackSidePadding + range[0] * trackWidth, trackY,
            trackSidePadding + range[1] * trackWidth, trackY,
            trackInactivePaint
        )
        // 激活轨道从当前值画到基准点
        canvas.drawLine(
            trackSidePadding + range[2] * trackWidth, trackY,
            trackSidePadding + range[1] * trackWidth, trackY,
            trackActivePaint
        )

        // 通过反射访问BaseSlider的私有成员
        val cls = Class.forName("com.google.android.material.slider.BaseSlider")
        // thumbIsPressed and the members used below are private in BaseSlider, so they are read
        // through reflection; the halo is drawn when the thumb is pressed or the view has focus,
        // and only while enabled.
        var f = cls.getDeclaredField("thumbIsPressed")
        f.isAccessible = true
        // 如果是按下或路由到，绘制光圈
        if ((f.getBoolean(this) || isFocused) && isEnabled) {
            var m: Method? = null
            try {
                // Two halo method names are tried, and the second only if the first lookup throws;
                // if both fail, the error is logged, m stays null and no halo is drawn.
                m = cls.getDeclaredMethod("maybeDrawCompatHalo", Canvas::class.java, Int::class.java, Int::class.java)
            } catch (ex: Exception) {
                try {
                    m = cls.getDeclaredMethod("maybeDrawHalo", Canvas::class.java, Int::class.java, Int::class.java)
                } catch (exx: Exception) {
                    log(exx)
                }
            }
            m?.let {
                it.isAccessible = true
                it.invoke(this, canvas, trackWidth, trackY.toInt())
            }
            // ensureLabelsAdded is invoked only when activeThumbIdx is not -1.
            f = cls.getDeclaredField("activeThumbIdx")
            f.isAccessible = true
            if (f.getInt(this) != -1) {
                m = cls.getDeclaredMethod("ensureLabelsAdded")
                m.isAccessible = true
                m.invoke(this)
            }
        }
        // Thumbs are drawn last, after the custom track lines, so they stay on top of them.
        var m = cls.getDeclaredMethod("drawThumbs", Canvas::class.java, Int::class.java, Int::class.java)
        m.isAccessible = true
        m.invoke(this, canvas, trackWidth, trackY.toInt())
    }

    /**
     * Inverse of progress: scales the signed input by the width of its side of the base point,
     * adds the base and clamps to [0,1]; with defaults 0.5, input 0.5 gives 0.75 and -0.5 gives
     * 0.25, so values 75 and 25 on range 0..100.
     */
    fun setProgress(value: Float) {
        var v = value
        var d = defaults
        if (!(d < 0)) {
            if (d > 1) d = 1f
            else v *= if (v < 0) d else 1 - d
            v += d
        }
        // The clamp keeps the result within valueFrom..valueTo, so an input beyond ±1 puts the
        // thumb at an end.
        v = 1.0f.coerceAtMost(0.0f.coerceAtLeast(v))
        this.value = valueFrom + (valueTo - valueFrom) * v
    }
}
