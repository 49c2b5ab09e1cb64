/*
 * Range slider whose constructors all lead to the three-argument one, which installs a
 * DecimalLabelFormatter built with label mode 0 and a second argument of 0.
 */
package top.dratevex.common.widget.material

import android.content.Context
import android.util.AttributeSet
import app.slider.label.DecimalLabelFormatter
import com.google.android.material.slider.RangeSlider

class ExtRangeSlider : RangeSlider {
    companion object {
        const val labelMode = 0
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setLabelFormatter(DecimalLabelFormatter(labelMode, 0))
    }
}
