/*
 * Shows the tax layout only while the radio button with id company is checked. Any other choice
 * hides it, including a cleared group, which reports -1.
 */
package com.evtevan.evidence.ui.fragment.container

import android.widget.RadioGroup
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentInvoicesBinding
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.showView

class InvoiceTypeListener(
    private val binding: FragmentInvoicesBinding,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.company) {
            binding.layoutTax.showView()
        } else {
            binding.layoutTax.hideView()
        }
    }
}
