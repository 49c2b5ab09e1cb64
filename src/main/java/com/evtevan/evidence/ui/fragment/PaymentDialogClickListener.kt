/*
 * Handles payment dialog buttons. Types 0 and 1 both read the payload as an order id string, close
 * the dialog and ask the view model for that order's payment result. Other types read the payload
 * as Recharges and start the payment again. A mismatched payload throws on the cast.
 */
package com.evtevan.evidence.ui.fragment

import android.content.DialogInterface
import com.evtevan.evidence.bean.response.Recharges

class PaymentDialogClickListener(
    private val fragment: PaymentFragment,
    private val payload: Any,
    private val type: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val orderId = payload as String
                dialog.dismiss()
                fragment.mViewModel.payResults(orderId)
            }

            1 -> {
                val orderId = payload as String
                dialog.dismiss()
                fragment.mViewModel.payResults(orderId)
            }

            else -> {
                val recharges = payload as Recharges
                dialog.dismiss()
                fragment.startPayment(recharges)
            }
        }
    }
}
