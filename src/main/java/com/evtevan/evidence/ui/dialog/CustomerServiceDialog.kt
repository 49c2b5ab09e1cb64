package com.evtevan.evidence.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.DialogCustomerServiceBinding
import top.dratevex.common.base.BaseMaterialDialog
import top.dratevex.common.utils.ClipboardUtils
import top.dratevex.common.utils.ToastUtils

class CustomerServiceDialog : BaseMaterialDialog<DialogCustomerServiceBinding>() {

    /**
     * The binding root is used as the dialog content, so the binding must already exist when this
     * builder runs.
     */
    override fun createAlertDialog(): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.customer_service))
            .setView(binding.root)
            .create()
    }

    override fun initViews() {
        val b = binding
        b.tvWechat.text = "13800000000"
        b.tvEmail.text = "contact@company.example"
        // Each click copies the same literal its view displays, so the shown text and the copied
        // text have to be changed together.
        b.tvWechat.setOnClickListener {
            copyText2Clipboard(
                requireContext(),
                "13800000000",
                "客服微信号已复制到剪切板"
            )
        }
        b.tvEmail.setOnClickListener {
            copyText2Clipboard(
                requireContext(),
                "contact@company.example",
                "邮箱已复制到剪切板"
            )
        }
        b.tvWorking.text = "工作日：9:00 ~ 18:00"
    }

    private fun copyText2Clipboard(context: Context, text: String, tip: String) {
        ClipboardUtils.copyToClipboard(context, text)
        ToastUtils.showToast(context, tip)
    }
}
