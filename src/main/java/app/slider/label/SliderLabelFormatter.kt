package app.slider.label

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import app.text.Helpers
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.slider.LabelFormatter
import java.util.Locale
import top.dratevex.common.widget.material.ExtCenterSlider

/**
 * Serves two roles: the slider constructor makes a label formatter, the side sheet one an
 * accessibility command. Only the matching method works; the other fails its cast.
 */
class SliderLabelFormatter private constructor(
    // Decimal places for the slider label, or the target state for the side sheet command.
    @JvmField val decimals: Int, @JvmField val target: Any
) : LabelFormatter, AccessibilityViewCommand {

    constructor(decimals: Int, slider: ExtCenterSlider) : this(decimals, slider as Any)

    /**
     * The side sheet state is stored in decimals.
     */
    constructor(behavior: SideSheetBehavior<*>, state: Int) : this(state, behavior as Any)

    override fun getFormattedValue(value: Float): String {
        // The label shows the slider's progress times 100 and ignores the value passed in.
        target as ExtCenterSlider
        return String.format(
            Locale.CHINA, Helpers.concatWithInt(
                decimals.coerceAtLeast(0), "%.", "f"
            ), target.progress * 100
        )
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return SideSheetBehavior.OooO00o(target as SideSheetBehavior<*>, decimals, view, arguments)
    }
}
