/*
 * Acts on the option a user picks for one order in the recharge history list. The code matches the
 * picked value against fixed string keys and does one of several things: copies the order id,
 * opens a payment or invoice dialog fragment as a child of HistoryRechargeFragment, asks for
 * confirmation before closing or refunding, or starts ContainerActivity with the order as JSON.
 * The listeners handed to those dialogs all receive the same host fragment, so their results come
 * back to that screen.
 */
package com.evtevan.evidence.ui.fragment.container

import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.evtevan.core.ui.fragment.DialogClickListener
import com.evtevan.core.ui.fragment.FragmentDismissListener
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.RechargeData
import com.evtevan.evidence.bean.response.Order
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.fragment.CatInvoiceFragment
import com.evtevan.evidence.ui.fragment.PaymentFragment
import top.dratevex.common.ui.dialog.SelectDialog
import top.dratevex.common.utils.ClipboardUtils

internal class HistoryMenuClickListener(val fragment: HistoryRechargeFragment, val order: Order) :
    SelectDialog.OnClickSelectListener {

    override fun onSelect(data: Any?) {
        // Matching uses string equality on data. A null or any other value matches no branch and
        // does nothing, because the when has no else branch.
        when (data) {
            "copy" -> {
                ClipboardUtils.copyToClipboard(
                    fragment.requireContext(),
                    order.id
                )
                fragment.showToast(fragment.getString(R.string.payment_copy_order_tip))
            }

            "continue" -> {
                val recharge = RechargeData(
                    order.id,
                    order.product,
                    order.money,
                    order.payMoney,
                )
                // showNow commits the fragment synchronously, so its dialog exists by the time the
                // dismiss listener is attached below. The ?. leaves the listener unset if dialog
                // is null.
                PaymentFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("recharge", recharge)
                        putParcelable("order", order)
                    }
                }.let { fg ->
                    fg.showNow(fragment.childFragmentManager, "payment")
                    fg.dialog?.setOnDismissListener(
                        FragmentDismissListener(
                            fragment,
                            fg,
                            2
                        )
                    )
                }
            }

            "close" -> {
                // Closing needs an explicit confirmation, and only the positive button reaches
                // HistoryRechargeDialogListener. It receives 0 here and 1 in the refund branch.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.payment_close))
                    .setMessage(fragment.getString(R.string.payment_close_msg))
                    .setPositiveButton(
                        fragment.getString(R.string.sure),
                        HistoryRechargeDialogListener(fragment, order, 0)
                    )
                    .setNegativeButton(
                        fragment.getString(R.string.cancel),
                        DialogClickListener(5)
                    )
                    .show()
            }

            "refund" -> {
                // Unlike the close dialog, which shows only a message, the refund dialog uses the
                // dialog_edit layout as its body.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.payment_refund))
                    .setView(R.layout.dialog_edit)
                    .setPositiveButton(
                        fragment.getString(R.string.sure),
                        HistoryRechargeDialogListener(fragment, order, 1)
                    )
                    .setNegativeButton(
                        fragment.getString(R.string.cancel),
                        DialogClickListener(6)
                    )
                    .show()
            }

            "invoices" -> {
                // The order goes to ContainerActivity as a Gson JSON string rather than a
                // Parcelable, together with the integer 80.
                Gson().toJson(order)?.let { ac ->
                    fragment.startActivity(
                        ContainerActivity.createIntent(
                            fragment.requireContext(), 80, ac
                        )
                    )
                } ?: fragment.showToast(fragment.getString(R.string.unknown_error))
            }

            "invoicesCat" -> {
                // Nothing opens when the order has no invoice. Otherwise the invoice alone is
                // passed, under the key data.
                order.invoice?.let { invoice ->
                    CatInvoiceFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("data", invoice)
                        }
                    }.let { fg ->
                        fg.showNow(fragment.childFragmentManager, "catInvoice")
                        fg.dialog?.setOnDismissListener(
                            FragmentDismissListener(
                                fragment,
                                fg,
                                3,
                            )
                        )
                    }
                }
            }
        }
    }
}
