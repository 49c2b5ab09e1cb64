/*
 * Handles clicks on payment items. Type 0 reads the item as an existing Order and restarts its
 * payment through the fragment. Any other type reads it as RechargeData and asks the view model to
 * create a recharge. The item's class must match the type, or the cast throws at click time.
 */
package com.evtevan.evidence.ui.fragment

import android.os.Parcelable
import android.view.View
import com.evtevan.evidence.bean.data.RechargeData
import com.evtevan.evidence.bean.response.Order
import com.evtevan.evidence.bean.response.Recharges
import com.evtevan.evidence.utils.Utils

class PaymentClickListener(
    private val fragment: PaymentFragment,
    private val item: Parcelable,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val order = item as Order
                // Only the order's id, serial number, amount and channel carry over into the
                // Recharges that is passed on.
                fragment.startPayment(
                    Recharges(
                        order.id,
                        order.serialNumber,
                        order.money,
                        order.payChannel
                    )
                )
            }

            else -> {
                val data = item as RechargeData
                // Device info and the fragment's payType are read when the click happens, not when
                // the listener is built.
                fragment.mViewModel.recharges(
                    data,
                    Utils.getDeviceInfo(fragment.requireContext()),
                    fragment.payType.toString()
                )
            }
        }
    }
}
