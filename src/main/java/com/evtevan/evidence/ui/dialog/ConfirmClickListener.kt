package com.evtevan.evidence.ui.dialog

import android.view.View
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.DialogSharePasswordBinding
import top.dratevex.common.utils.KeyboardUtils

/**
 * Confirms the share password: only custom mode reports here, the other modes reported when picked.
 */
class ConfirmClickListener(
    private val passwordCallback: (String?) -> Unit,
    private val dialog: SharePasswordDialog,
    private val binding: DialogSharePasswordBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (binding.rgMenu.checkedRadioButtonId == R.id.rbCustom) {
            passwordCallback.invoke(binding.etPassword.text.toString())
        }
        KeyboardUtils.hideKeyboard(binding.etPassword)
        dialog.dismiss()
    }
}
