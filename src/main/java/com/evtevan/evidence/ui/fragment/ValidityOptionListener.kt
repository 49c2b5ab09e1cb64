/*
 * Handles the validity choice from a select dialog: "no_restrictions" sets validity to 0, "custom"
 * opens a date picker preset three days ahead, and any other value does nothing.
 */
package com.evtevan.evidence.ui.fragment

import android.app.DatePickerDialog
import android.icu.util.Calendar
import kotlin.math.max
import top.dratevex.common.ui.dialog.SelectDialog

class ValidityOptionListener(private val fragment: ShareSheetFragment) : SelectDialog.OnClickSelectListener {
    override fun onSelect(data: Any?) {
        if (data == "no_restrictions") {
            fragment.shareConfig.validity = 0L
            fragment.refreshViews()
        } else if (data == "custom") {
            val now = Calendar.getInstance().apply {
                this.add(Calendar.DATE, 3)
            }
            DatePickerDialog(
                fragment.requireContext(),
                DateSetListener(now, {
                    // The picked value is divided by 1000 into seconds and clamped so validity is
                    // never negative.
                    fragment.shareConfig.validity = max(it / 1000, 0L)
                    fragment.refreshViews()
                }, 1),
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DATE)
            ).show()
        }
    }
}
