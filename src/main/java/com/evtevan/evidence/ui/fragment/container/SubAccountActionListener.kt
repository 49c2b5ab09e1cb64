/*
 * Runs a sub-account action when a dialog button is clicked. The order of constructor arguments
 * picks it: (fragment, account) deletes the account, and (account, fragment) disables it and then
 * sends its rules.
 */
package com.evtevan.evidence.ui.fragment.container

import android.content.DialogInterface
import com.evtevan.user.bean.response.SubAccount

/**
 * Kept private so action is only ever 1 or 0, set by the two public constructors.
 */
class SubAccountActionListener private constructor(
    private val fragment: SubAccountFragment,
    private val account: SubAccount,
    private val action: Int,
) : DialogInterface.OnClickListener {
    
    constructor(fragment: SubAccountFragment, account: SubAccount) : this(fragment, account, 1)
    
    constructor(account: SubAccount, fragment: SubAccountFragment) : this(fragment, account, 0)
    
    override fun onClick(di: DialogInterface, which: Int) {
        // Both branches dismiss the dialog before calling the view model.
        when (action) {
            0 -> {
                di.dismiss()
                // The account object itself is marked disabled before its rules are sent.
                account.setDisabled()
                fragment.mViewModel.ruleAccount(account)
            }
            
            else -> {
                di.dismiss()
                fragment.mViewModel.deleteAccount(account)
            }
        }
    }
}
