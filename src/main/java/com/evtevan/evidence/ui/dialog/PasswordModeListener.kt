/*
 * Reacts to the share-password radio choice by reporting a password mode through the dialog's
 * passwordCallback. "No password" reports null and "random" reports a new 4-character string, and
 * both hide the input row. "Custom" reports nothing here; it shows the input, focuses it, selects
 * its text and raises the keyboard.
 */
package com.evtevan.evidence.ui.dialog

import android.widget.RadioGroup
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.DialogSharePasswordBinding
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.showView
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.KeyboardUtils

class PasswordModeListener(
    private val binding: DialogSharePasswordBinding,
    private val dialog: SharePasswordDialog
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The keyboard is hidden on every change, so leaving "custom" drops it, and the custom
        // branch raises it again afterwards.
        KeyboardUtils.hideKeyboard(binding.etPassword)
        when (checkedId) {
            R.id.rbNoPassword -> {
                binding.layoutInput.hideView()
                dialog.passwordCallback.invoke(null)
            }
            R.id.rbRandom -> {
                binding.layoutInput.hideView()
                dialog.passwordCallback.invoke(CommonUtils.generateRandomString(4))
            }
            R.id.rbCustom -> {
                binding.layoutInput.showView()
                binding.etPassword.requestFocus()
                binding.etPassword.selectAll()
                KeyboardUtils.showKeyboard(binding.etPassword)
            }
        }
    }
}
