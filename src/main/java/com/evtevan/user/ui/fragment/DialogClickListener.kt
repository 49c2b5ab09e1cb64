/*
 * Handles the confirm buttons of two dialogs, chosen by action. Action 0 cancels real-name
 * certification using the code typed on the unbinding screen, whose binding arrives as extra. Any
 * other action deletes the account for the phone passed as extra, using the code from the
 * fragment's code dialog.
 */
package com.evtevan.user.ui.fragment

import android.content.DialogInterface
import android.text.TextUtils
import com.evtevan.evidence.user.databinding.LoginFragmentAuthenticationUnBinding
import com.evtevan.user.viewmodel.AuthViewModel
import com.evtevan.user.viewmodel.DeleteViewModel
import top.dratevex.common.base.BaseFragment
import top.dratevex.common.base.BaseViewBindingFragment

class DialogClickListener(
    private val fragment: BaseViewBindingFragment<*>,
    private val extra: Any?,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                // Action 0 expects an AuthenticationUnFragment with its binding as extra, and any
                // other types throw ClassCastException.
                val fragment = fragment as AuthenticationUnFragment
                val binding = extra as LoginFragmentAuthenticationUnBinding
                dialog.dismiss()
                fragment.showLoading()
                val code = binding.etCode.text.toString()
                (fragment.viewModel as AuthViewModel).unCertification(code)
            }
            else -> {
                val fragment = fragment as DeleteFragment
                val phone = extra as String
                val binding = fragment.mLoginDialogCodeBinding
                val code = binding.etCode.text.toString()
                // A code that is empty or shorter than six characters is dropped without a
                // message, and deleteAccount is called without showing loading.
                if (TextUtils.isEmpty(code) || code.length < 6) return
                (fragment.mDeleteViewModel as DeleteViewModel).deleteAccount(phone, code)
            }
        }
    }
}
