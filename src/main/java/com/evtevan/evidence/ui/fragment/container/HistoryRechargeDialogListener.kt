/*
 * Handles a button press on a recharge order dialog: the action fixed at construction decides
 * whether the order is closed or a refund is requested, and both paths show the fragment's loading
 * state before or after calling its view model.
 */
package com.evtevan.evidence.ui.fragment.container

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.Order

internal class HistoryRechargeDialogListener(
    private val historyRechargeFragment: HistoryRechargeFragment,
    private val order: Order,
    private val action: Int
) : DialogInterface.OnClickListener {

    /**
     * The which argument is ignored, so the branch depends only on action; any button wired to
     * this listener behaves the same.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // 0: confirm the order action, otherwise: request a refund with the entered reason
        when (action) {
            // The dialog is dismissed, loading is shown, and only then is the close request sent
            // with the order id.
            0 -> HistoryRechargeFragment.run {
                dialog.dismiss()
                historyRechargeFragment.showLoading()
                historyRechargeFragment.mViewModel.closeOrder(order.id)
            }
            else -> HistoryRechargeFragment.run {
                (dialog as AlertDialog).findViewById<TextView>(R.id.tvName)?.text?.toString()?.takeIf { it.isNotBlank() }
                    ?.also { reason ->
                        historyRechargeFragment.mViewModel.refundOrder(order.id, reason)
                        // Reached only when the tvName view exists and holds non-blank text. Here
                        // loading starts after the refund call. A missing view or blank text such
                        // as "  " sends nothing and shows the refund reason string as a toast.
                        historyRechargeFragment.showLoading()
                    } ?: historyRechargeFragment.showToast(
                    historyRechargeFragment.getString(R.string.payment_refund_reason)
                )
            }
        }
    }
}
