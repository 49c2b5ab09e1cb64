/*
 * Slider whose constructors all lead to the three-argument one, which installs a
 * DecimalLabelFormatter with mode 0 and a second argument of 1; a static getter and an instance
 * setter convert between the value and a 0-to-1 fraction of the range.
 */
package top.dratevex.common.widget.material

import android.content.Context
import android.util.AttributeSet
import app.slider.label.DecimalLabelFormatter
import com.google.android.material.slider.Slider

class ExtSlider : Slider {

    companion object {
        const val labelMode = 0
        /* 获取进度值（0~1范围）*/
        @JvmStatic
        fun getNormalizedProgress(slider: ExtSlider): Float {
            return (slider.value - slider.valueFrom) / (slider.valueTo - slider.valueFrom)
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setLabelFormatter(DecimalLabelFormatter(labelMode, 1))
    }

    /* 设置进度值（0~1范围）*/
    fun setProgress(progress: Float) {
        // Inverse of getNormalizedProgress: range 10..30 and progress 0.25 give 15; the input is
        // not clamped, so values outside 0..1 map outside the range.
        value = valueFrom + progress * (valueTo - valueFrom)
    }
}
