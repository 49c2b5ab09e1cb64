/*
 * Forwards the account sheet's rule-change and delete callbacks for one sub-account to the
 * fragment's view model.
 */
package com.evtevan.evidence.ui.fragment.container

import com.evtevan.evidence.ui.fragment.account.CatFragment
import com.evtevan.user.bean.response.SubAccount

class SubAccountCatListener(private val fragment: SubAccountFragment) : CatFragment.OnCatAccountListener {
    /**
     * The result comes back through ruleData, which SubAccountFragment observes.
     */
    override fun onRulesChanged(account: SubAccount) {
        fragment.mViewModel.ruleAccount(account)

    }

    override fun onAccountDelete(account: SubAccount) {
        fragment.mViewModel.deleteAccount(account)
    }
}
