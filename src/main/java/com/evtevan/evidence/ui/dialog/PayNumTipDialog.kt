/*
 * Shows a titled fee tip with the fee's name and unit, and gives the start and cancel buttons to
 * PayNumTipClickListener in modes 0 and 1. It also watches the view model's prepaymentData. A
 * response with code 1 runs callback and dismisses the dialog, while any other code shows its
 * message as a toast when one is present.
 */
package com.evtevan.evidence.ui.dialog

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.FeeData
import com.evtevan.evidence.databinding.DialogPayTipBinding
import com.evtevan.evidence.viewmodel.BlockchainViewModel
import com.evtevan.user.bean.response.UserData
import top.dratevex.common.base.BaseMaterialDialog
import top.dratevex.common.utils.ToastUtils

class PayNumTipDialog(
    val userData: UserData?, val feeData: FeeData,
    private val callback: () -> Unit
) : BaseMaterialDialog<DialogPayTipBinding>() {

    /**
     * The view model is scoped to this dialog fragment and is created on first access.
     */
    val mBlockchainViewModel by lazy {
        ViewModelProvider(this).get(BlockchainViewModel::class.java)
    }

    override fun createAlertDialog(): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.dialog_title))
            .setView(binding!!.root)
            .create()
    }

    override fun initViews() {
        binding!!.apply {
            btnStart.setOnClickListener(PayNumTipClickListener(this@PayNumTipDialog, 0))
            btnCancel.setOnClickListener(PayNumTipClickListener(this@PayNumTipDialog, 1))
            tvType.text = feeData.name
            tvPrice.text = feeData.unit
        }

        // The observer is tied to the view lifecycle, so it stops receiving updates once the
        // dialog's view is destroyed.
        mBlockchainViewModel.prepaymentData.observe(viewLifecycleOwner, { paymentDataResp ->
            binding!!.btnStart.isEnabled = true
            if (paymentDataResp.code == 1) {
                callback.invoke()
                dialog?.dismiss()
            } else {
                paymentDataResp.message?.let { ToastUtils.showToast(requireContext(), it) }
            }
        })
    }
}
