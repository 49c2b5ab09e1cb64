/*
 * Handles the pay tip dialog. Flag 0 prepays when the balance covers the price and opens container
 * screen 23 otherwise; any other flag dismisses the dialog.
 */
package com.evtevan.evidence.ui.dialog

import android.view.View
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.viewmodel.BlockchainViewModel

class PayNumTipClickListener(private val dialog: PayNumTipDialog,private val flag: Int) : View.OnClickListener{
    override fun onClick(v: View) {
        when (flag) {
            0 -> {
                // A missing user or balance defaults to 9999999, so prepayment proceeds. The check
                // is strict, so a balance of 10 against a price of 10 opens screen 23.
                val money = dialog.userData?.money ?: 9999999f
                /**
                 * 余额大于最终价格时直接调起预支付
                 */
                if (money > dialog.feeData.finalPrice) {
                    dialog.mBlockchainViewModel.prepayment(dialog.feeData.id)
                    dialog.binding!!.btnStart.isEnabled = false
                } else {
                    val fee = ContainerActivity.createIntent(dialog.requireContext(), 23)
                    dialog.startActivity(fee)
                }
            }
            else -> dialog.dialog?.dismiss()
        }
    }
}
