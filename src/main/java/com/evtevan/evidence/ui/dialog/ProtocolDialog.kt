/*
 * Shows a non-cancellable consent dialog whose text embeds links to the user policy and privacy
 * policy, and reports the user's choice through callback. createAlertDialog builds the dialog
 * around the bound layout and keeps it in mAlertDialog. initViews then blocks the back key, wires
 * the accept and exit buttons, and renders the HTML text. Each button calls callback once, with
 * true or false, before dismissing. A tapped link is turned into a WebConfig, serialized with Gson
 * and handed to ContainerActivity.
 */
package com.evtevan.evidence.ui.dialog

import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.WebConfig
import com.evtevan.evidence.databinding.DialogProtocolBinding
import com.evtevan.evidence.ui.activity.ContainerActivity
import top.dratevex.common.base.BaseMaterialDialog
import top.dratevex.common.listener.HtmlClickListener
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.RichTextUtils

class ProtocolDialog(val callback: (accepted: Boolean) -> Unit) :
    BaseMaterialDialog<DialogProtocolBinding>() {

    private lateinit var mAlertDialog: AlertDialog

    /**
     * Cancelling is disabled on both the builder and the created dialog, so neither the back key
     * nor an outside touch closes it and only the two buttons do.
     */
    override fun createAlertDialog(): AlertDialog {
        mAlertDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.protocol_title))
            .setView(binding.root).setCancelable(false)
            .create()
            .apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setOnCancelListener { it.dismiss() }
            }
        return mAlertDialog
    }

    override fun initViews() {
        isCancelable = false
        // Consumes the back key on release (true only for KEYCODE_BACK with ACTION_UP), so the
        // dialog stays up, while every other key falls through.
        dialog?.setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
        }
        binding.btnAccept.setOnClickListener {
            callback(true)
            dismiss()
        }
        binding.btnExit.setOnClickListener {
            callback(false)
            dismiss()
        }
        val content = getString(
            R.string.protocol_content,
            "<b><a href=\"https://app.example/policy.html\">${getString(R.string.user_policy_about)}</a></b>",
            "<b><a href=\"https://app.example/privacy.html\">${getString(R.string.privacy_policy_about)}</a></b>"
        )
        with(RichTextUtils) { binding.tvProtocol.setHtmlContent(content, object : HtmlClickListener {
            override fun onLinkClick(url: String) {
                // Any link other than the exact policy URL, including the privacy link, opens the
                // privacy page.
                val config = if (url == "https://app.example/policy.html") {
                    WebConfig(getString(R.string.user_policy), "https://app.example/policy.html")
                } else {
                    WebConfig(getString(R.string.privacy_policy), "https://app.example/privacy.html")
                }
                val json = Gson().toJson(config)
                if (json != null) {
                    startActivity(
                        ContainerActivity.createIntent(
                            requireContext(),
                            200,
                            json
                        )
                    )
                } else {
                    CommonUtils.openCustomTab(requireContext(), config.url)
                }
            }
        }, true, color = CommonUtils.getThemeColor(requireContext(), rikka.preference.simplemenu.R.attr.colorPrimary)) }
    }
}
