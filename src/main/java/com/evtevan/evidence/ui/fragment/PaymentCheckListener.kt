/*
 * Keeps btnPayment enabled only while btnPaymentAgreement is checked, reading that box again on
 * every state change of the checkbox this listener is attached to; the state argument is not used.
 */
package com.evtevan.evidence.ui.fragment

import com.google.android.material.checkbox.MaterialCheckBox
import com.evtevan.evidence.databinding.FragmentPaymentBinding

class PaymentCheckListener(
    private val binding: FragmentPaymentBinding,
    private val type: Int
) : MaterialCheckBox.OnCheckedStateChangedListener {
    override fun onCheckedStateChangedListener(checkBox: MaterialCheckBox, state: Int) {
        // 协议未勾选时置灰支付按钮
        when (type) {
            0 -> {
                binding.btnPayment.isEnabled = binding.btnPaymentAgreement.isChecked
            }

            else -> {
                binding.btnPayment.isEnabled = binding.btnPaymentAgreement.isChecked
            }
        }
    }
}
