/*
 * Swaps the authentication form between the legal-entity panel and the natural-person panel
 * whenever the radio selection changes. It hides the keyboard and sets the tip text to match the
 * panel.
 */
package com.evtevan.user.ui.fragment

import android.widget.RadioGroup
import com.evtevan.evidence.user.R
import com.evtevan.evidence.user.databinding.LoginFragmentAuthenticationBinding
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.showView
import top.dratevex.common.utils.KeyboardUtils

class AuthenticationTypeCheckedListener(
    val binding: LoginFragmentAuthenticationBinding,
    val fragment: AuthenticationFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        KeyboardUtils.hideKeyboard(binding.etName)
        // Any id other than rbLegal selects the natural-person panel, and that is the panel
        // AuthenticationClickListener checks when deciding which form to verify.
        if (checkedId == R.id.rbLegal) {
            binding.layoutLegal.showView()
            binding.layoutNatural.hideView()
            binding.tvTip.text = fragment.getString(R.string.business_license_tip)
        } else {
            binding.layoutLegal.hideView()
            binding.layoutNatural.showView()
            binding.tvTip.text = fragment.getString(R.string.certification_tip)
        }
    }
}
