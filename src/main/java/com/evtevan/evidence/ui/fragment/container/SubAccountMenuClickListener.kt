/*
 * Turns a choice from the select dialog into an action on one sub-account. "edit" opens the edit
 * form with the account serialized as JSON. "disable" and "delete" each ask for confirmation
 * first, then hand the account to SubAccountActionListener. Any other value does nothing.
 */
package com.evtevan.evidence.ui.fragment.container

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.evtevan.evidence.R
import com.evtevan.user.bean.response.SubAccount
import top.dratevex.common.ui.dialog.SelectDialog

class SubAccountMenuClickListener(private val fragment: SubAccountFragment, private val account: SubAccount) :
    SelectDialog.OnClickSelectListener {
    override fun onSelect(item: Any?) {
        with(fragment) {
            if (item == "edit") {
                // A non-null JSON input to SubaccountContract opens it in edit mode. The add
                // action passes null instead.
                mSubaccountLauncher.launch(Gson().toJson(account))
            } else if (item == "disable") {
                // The confirm label sits on the negative button and cancel on the positive. Cancel
                // has a null listener, so it only closes the dialog.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(getString(R.string.manger_account))
                    .setMessage(getString(R.string.disable_account_tip, account.nickname))
                    .setNegativeButton(getString(R.string.sure), SubAccountActionListener(account, this))
                    .setPositiveButton(getString(R.string.cancel), null)
                    .show()
            } else if (item == "delete") {
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(getString(R.string.manger_account))
                    .setMessage(getString(R.string.delete_account_tip, account.nickname))
                    .setNegativeButton(getString(R.string.sure), SubAccountActionListener(this, account))
                    .setPositiveButton(getString(R.string.cancel), null)
                    .show()
            }
        }
    }
}
