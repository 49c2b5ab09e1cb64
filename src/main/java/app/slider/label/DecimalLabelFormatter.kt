/*
 * Turns a slider's float value into label text with digits fractional places, using a fixed locale
 * rather than the device default.
 */
package app.slider.label

import app.text.Helpers
import com.google.android.material.slider.LabelFormatter
import java.util.Locale

class DecimalLabelFormatter constructor(
    @JvmField val digits: Int, @JvmField val mode: Int
) : LabelFormatter {


    override fun getFormattedValue(value: Float): String {
        // Both branches build identical text, so mode does not change the result; a negative
        // digits is treated as 0.
        return when (mode) {
            0 -> {
                // ExtRangeSlider
                String.format(
                    Locale.CHINA, Helpers.concatWithInt(
                        digits.coerceAtLeast(0), "%.", "f"
                    ), value
                )
            }
            else -> {
                // ExtSlider
                String.format(
                    Locale.CHINA, Helpers.concatWithInt(
                        digits.coerceAtLeast(0), "%.", "f"
                    ), value
                )
            }
        }
    }

}
