/*
 * Shows a Material alert dialog titled with the customer-service string, using the binding's root
 * as its whole content, and fills its three text views, two of which get click listeners.
 */
package com.evtevan.evidence.ui.dialog

import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.DialogCustomerServiceBinding
import top.dratevex.common.base.BaseMaterialDialog

class CustomerServiceDialog : BaseMaterialDialog<DialogCustomerServiceBinding>() {

    override fun createAlertDialog(): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.customer_service))
            .setView(binding.root)
            .create()
    }

    override fun initViews() {
        // Held in a local so both listeners receive the same binding they read from.
        val b = binding
        b.tvWechat.text = "13800000000"
        b.tvEmail.text = "contact@company.example"
        // Each click copies the text its view displays; the WeChat one then opens WeChat.
        b.tvWechat.setOnClickListener(CustomerServiceClickListener(this, b, 0))
        // The integer tells CustomerServiceClickListener which view was tapped: 0 for the WeChat
        // view, 1 for the email view.
        b.tvEmail.setOnClickListener(CustomerServiceClickListener(this, b, 1))
        b.tvWorking.text = "工作日：9:00 ~ 18:00"
    }
}
