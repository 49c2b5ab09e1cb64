/*
 * Builds an ExtCenterSlider's label from that slider's own progress scaled by 100, ignoring the
 * value passed in, with decimals places.
 */
package app.slider.label

import app.text.Helpers
import com.google.android.material.slider.LabelFormatter
import java.util.Locale
import top.dratevex.common.widget.material.ExtCenterSlider

/**
 * Label formatter of an ExtCenterSlider.
 */
class SliderLabelFormatter private constructor(
    // Decimal places for the slider label.
    @JvmField val decimals: Int, @JvmField val target: Any
) : LabelFormatter {

    /**
     * As the only public constructor, it ensures target is always an ExtCenterSlider, so the cast
     * below holds.
     */
    constructor(decimals: Int, slider: ExtCenterSlider) : this(decimals, slider as Any)

    override fun getFormattedValue(value: Float): String {
        target as ExtCenterSlider
        return String.format(
            Locale.CHINA, Helpers.concatWithInt(
                decimals.coerceAtLeast(0), "%.", "f"
            ), target.progress * 100
        )
    }
}
