/*
 * Handles the two buttons of the recharge screen. One finishes the hosting activity. The other
 * opens a payment sheet for the currently selected recharge. That sheet finishes the activity when
 * payment succeeds, and its dismissal is passed to a shared FragmentDismissListener.
 */
package com.evtevan.evidence.ui.fragment.container

import android.os.Bundle
import android.view.View
import com.evtevan.core.ui.fragment.FragmentDismissListener
import com.evtevan.evidence.R
import com.evtevan.evidence.ui.fragment.PaymentFragment

class RechargeFragmentClickListener(
    private val rechargeFragment: RechargeFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0: close the screen, otherwise: pay for the selected recharge
        when (action) {
            0 -> RechargeFragment.run {
                rechargeFragment.requireActivity().finish()
            }
            else -> RechargeFragment.run {
                // A null selectedRecharge means nothing is picked, so no sheet opens and the
                // unknown-error toast is shown instead.
                rechargeFragment.selectedRecharge?.also { recharge ->
                    val paymentFragment = PaymentFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("recharge", recharge)
                            // The order key is stored explicitly as null, so the sheet gets only
                            // the recharge.
                            putParcelable("order", null)
                        }
                    }
                    // A successful payment closes the whole activity, not just the sheet.
                    paymentFragment.listener = object : PaymentFragment.OnPayListener {
                        override fun onPaySuccess() {
                            rechargeFragment.requireActivity().finish()
                        }
                    }
                    // showNow runs the transaction at once, so the sheet's dialog already exists
                    // on the next line. With a deferred show, dialog would still be null and the
                    // safe call would skip attaching the dismiss listener.
                    paymentFragment.showNow(rechargeFragment.childFragmentManager, "payment")
                    paymentFragment.dialog?.setOnDismissListener(FragmentDismissListener(rechargeFragment, paymentFragment, 5))
                }
                    ?: rechargeFragment.showToast(rechargeFragment.getString(R.string.unknown_error))
            }
        }
    }
}
