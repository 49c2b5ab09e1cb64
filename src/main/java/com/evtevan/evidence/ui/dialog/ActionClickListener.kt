/*
 * Handles clicks for several screens through one listener. The flag picks the branch and also
 * fixes how owner, secondary and tertiary must be cast. Flag 0 either opens container screen 23 or
 * starts an upload. Flag 1 opens a web config, flag 2 builds a permission multi-choice dialog,
 * flag 3 copies or requests an email, and any other flag requests an SMS code. If the argument
 * types do not match the flag, the click throws ClassCastException.
 */
package com.evtevan.evidence.ui.dialog

import android.view.View
import com.evtevan.user.entry.UserContracts
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.WebConfig
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.fragment.CatMechanismFragment
import com.evtevan.evidence.ui.fragment.account.CatFragment
import com.evtevan.evidence.ui.fragment.account.RuleChoiceClickListener
import com.evtevan.evidence.ui.fragment.container.CenterFragment
import com.evtevan.evidence.databinding.FragmentSubAccountCatBinding
import com.evtevan.evidence.user.databinding.LoginFragmentAuthenticationUnBinding
import com.evtevan.user.bean.response.SubAccount
import com.evtevan.user.bean.response.UserData
import com.evtevan.user.ui.fragment.AuthenticationUnFragment
import kotlin.jvm.internal.Ref
import top.dratevex.common.utils.ClipboardUtils
import top.dratevex.common.utils.CommonUtils

/**
 * 按钮点击监听
 *
 * 包含多个Dialog的实现
 */
class ActionClickListener(private val owner: Any, private val flag: Int, private val secondary: Any, private val tertiary: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        @Suppress("UNCHECKED_CAST")
        when (flag) {
            0 -> {
                val mRedirect = owner as Ref.BooleanRef
                val dialog = secondary as BlockchainDialog
                val action = tertiary as MaterialButton
                // The BooleanRef is shared with whoever created this listener, so clearing it here
                // makes the next click take the upload path; the button text is changed to match.
                if (mRedirect.element) {
                    dialog.startActivity(ContainerActivity.createIntent(dialog.requireContext(), 23))
                    mRedirect.element = false
                    action.text = dialog.getString(R.string.retry_blockchain)
                } else dialog.startUpload()
            }

            1 -> {
                val fragment = owner as CatMechanismFragment
                val website = secondary as String
                // The !! requires getMechanism() to return a mechanism with a name, otherwise the
                // click throws; the JSON form of the config is handed to container screen 200.
                val url = WebConfig(fragment.getMechanism()?.name!!, website)
                Gson().toJson(url)?.let {
                    fragment.startActivity(ContainerActivity.createIntent(fragment.requireContext(), 200, it))
                } ?: CommonUtils.openCustomTab(fragment.requireContext(), website)
            }

            2 -> {
                val subAccount = owner as CatFragment
                val data = secondary as SubAccount
                val binding = tertiary as FragmentSubAccountCatBinding
                val arrays = arrayOf<CharSequence>(
                    subAccount.getString(R.string.permission_login),
                    subAccount.getString(R.string.permission_upload),
                    subAccount.getString(R.string.permission_preserve)
                )
                // Each item starts checked only when rulelist exists and lacks that label, so a
                // null rulelist leaves all three unchecked. For example, a list holding only the
                // upload label checks login and preserve.
                val reason = !(data.rulelist?.contains(arrays[0]) ?: true)
                val method = !(data.rulelist?.contains(arrays[1]) ?: true)
                val throwable = !(data.rulelist?.contains(arrays[2]) ?: true)
                val list = booleanArrayOf(reason, method, throwable)
                // The multi-choice listener is null, so toggles only change the dialog's own check
                // state; RuleChoiceClickListener receives the labels, data and binding when accept
                // is pressed.
                MaterialAlertDialogBuilder(subAccount.requireContext())
                    .setTitle(subAccount.getString(R.string.permission_settings))
                    .setPositiveButton(subAccount.getString(R.string.accept), RuleChoiceClickListener(arrays, data, binding, subAccount))
                    .setNegativeButton(subAccount.getString(R.string.cancel), null)
                    .setMultiChoiceItems(arrays, list, null)
                    .show()
            }

            3 -> {
                val centerData = owner as UserData
                val fragment = tertiary as CenterFragment

                // A known email is copied and a toast is shown; a null email launches the user
                // contract with UPDATE_ACCOUNT instead.
                centerData.email?.let { email ->
                    ClipboardUtils.copyToClipboard(fragment.requireContext(), email)
                    fragment.showToast(fragment.getString(R.string.copy_tip))
                } ?: fragment.mUserLauncher.launch(UserContracts.UPDATE_ACCOUNT)
            }

            else -> {
                val fragment = owner as AuthenticationUnFragment
                val data = secondary as UserData
                val binding = tertiary as LoginFragmentAuthenticationUnBinding
                fragment.viewModel.sendSms(data.mobile, "unRealname")
                // The code button is disabled right after the request so repeated taps do not send
                // again; this listener never re-enables it.
                binding.btnCode.isEnabled = false
            }
        }
    }
}
