/*
 * Shows a tip that the user cannot dismiss by back press or outside touch. It gives the user's
 * balance and how many recording minutes that balance buys at feeData.finalPrice, or hides both
 * rows when there is no user. It then shows the free storage and the minutes of recording that
 * space holds. The single positive button is handled by DialogClickListener in mode 1.
 */
package com.evtevan.evidence.ui.dialog

import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.FeeData
import com.evtevan.evidence.databinding.DialogPayTimeTipBinding
import com.evtevan.user.bean.response.UserData
import top.dratevex.common.base.BaseMaterialDialog
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.helper.formatTwoDecimals
import top.dratevex.common.helper.hideView
import top.dratevex.common.utils.PathUtils

class PayTimeTipDialog(
    private val userData: UserData?, private val feeData: FeeData,
    val callback: () -> Unit
) : BaseMaterialDialog<DialogPayTimeTipBinding>() {

    override fun createAlertDialog(): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.dialog_title))
            .setView(binding!!.root)
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.knew),
                DialogClickListener(this, 1)
            )
            .create()
            .apply {
                // Cancelable is set on the builder and again on the created dialog, and outside
                // touches are disabled too, so neither back nor a tap outside closes it.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
    }

    override fun initViews() {
        binding!!.apply {
            userData?.let {
                tvBalance.text = it.money.formatFloat(2)
                // The minutes shown are the balance divided by the price per unit, cut toward zero
                // by toInt; a balance of 10 at a price of 3 shows 3.
                tvBalanceDuration.text = getString(
                    R.string.recording_duration,
                    (it.money / feeData.finalPrice).toInt()
                )
            } ?: run {
                // With no user data, both balance rows are hidden and only the storage rows
                // remain.
                layoutUser.hideView()
                layoutUserDuration.hideView()
            }
            val (_, freeMGB) = PathUtils.getStorageSpace()
            // free space in GB converted to bits
            val sizeBit = freeMGB * 1024 * 1024 * 1024 * 8
            val text = freeMGB.formatTwoDecimals()
            tvStorage.text = getString(R.string.storage_size, text)
            // minutes of recording at 16,000,000 bits per second
            val v = sizeBit / 16000000 / 60
            // For 1 GB free: 8,589,934,592 bits / 16,000,000 = 536.87 s, and / 60 = 8.95, which
            // toInt cuts to 8 minutes.
            tvStorageDuration.text = getString(R.string.recording_duration, v.toInt())
        }
    }
}
