package com.evtevan.evidence.ui.dialog

import com.evtevan.evidence.databinding.DialogSharePasswordBinding
import top.dratevex.common.utils.KeyboardUtils

/**
 * Raises the soft keyboard for the password field, packaged as a Runnable so it can be posted to
 * run later.
 */
class ShowKeyboardRunnable(private val binding: DialogSharePasswordBinding) : Runnable {
    override fun run() {
        KeyboardUtils.showKeyboard(binding.etPassword)
    }
}
