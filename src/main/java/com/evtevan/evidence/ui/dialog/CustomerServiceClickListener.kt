/*
 * Copies contact text from the customer service dialog. Flag 0 copies tvWechat, shows a toast and
 * tries to launch the app package named in the code; any other flag copies tvEmail with the same
 * toast.
 */
package com.evtevan.evidence.ui.dialog

import android.view.View
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.DialogCustomerServiceBinding
import top.dratevex.common.helper.log
import top.dratevex.common.utils.ClipboardUtils
import top.dratevex.common.utils.ToastUtils

class CustomerServiceClickListener(
    private val dialog: CustomerServiceDialog,
    private val binding: DialogCustomerServiceBinding,
    private val flag: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (flag) {
            0 -> {
                ClipboardUtils.copyToClipboard(dialog.requireContext(), binding.tvWechat.text.toString())
                ToastUtils.showToast(dialog.requireContext(), dialog.getString(R.string.copy_tip))

                /*
                * 打开微信
                */
                val context = dialog.requireContext()
                try {
                    val intent =
                        context.packageManager.getLaunchIntentForPackage("com.tencent.mm")
                    // The launch intent is null when that package is not installed, so the copy
                    // and toast still happen with nothing launched; a launch exception is only
                    // logged.
                    if (intent != null) {
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    log(e)
                }
            }

            else -> {
                ClipboardUtils.copyToClipboard(dialog.requireContext(), binding.tvEmail.text.toString())
                ToastUtils.showToast(dialog.requireContext(), dialog.getString(R.string.copy_tip))
            }
        }
    }
}
