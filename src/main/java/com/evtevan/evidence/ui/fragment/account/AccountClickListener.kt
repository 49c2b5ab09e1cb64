package com.evtevan.evidence.ui.fragment.account

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentSubAccountAddBinding
import com.evtevan.evidence.viewmodel.SubaccountViewModel
import com.evtevan.user.bean.response.SubAccount

/**
 * Kind 4 submits the form of AddFragment (target its binding, extra the fragment). Any other kind
 * asks before deleting the sub-account shown in CatFragment (target the fragment, extra the account).
 */
class AccountClickListener(private val kind: Int, private val target: Any, private val extra: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> {
                val binding = target as FragmentSubAccountAddBinding
                val fragment = extra as AddFragment
                // The fragment's own view model, so its saveData observer gets the result.
                val viewModel = ViewModelProvider(fragment)[SubaccountViewModel::class.java]
                val name = binding.etName.text.toString()
                val email = binding.etEmail.text.toString()
                val remark = binding.etRemark.text.toString()
                val passwd = binding.etPasswd.text.toString()
                // The "subAccount" argument is present only when an existing account is edited.
                val json = fragment.arguments?.getString("subAccount")
                fragment.showLoading()
                if (json == null) {
                    val account = SubAccount(name, "", null, binding.etPhone.text.toString(), email, null, remark, 0L)
                    viewModel.addAccount(account, passwd)
                } else {
                    val account = Gson().fromJson(json, SubAccount::class.java)
                    // An empty password field keeps the current password.
                    viewModel.updateAccount(account.copy(nickname = name, email = email, remark = remark), passwd.ifEmpty { null })
                }
            }
            else -> {
                val fragment = target as CatFragment
                val account = extra as SubAccount
                // As in the list menu, "sure" sits on the negative button and deletes.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.manger_account))
                    .setMessage(fragment.getString(R.string.delete_account_tip, account.nickname))
                    .setNegativeButton(fragment.getString(R.string.sure)) { _, _ -> fragment.listener?.onAccountDelete(account) }
                    .setPositiveButton(fragment.getString(R.string.cancel), null)
                    .show()
            }
        }
    }
}
