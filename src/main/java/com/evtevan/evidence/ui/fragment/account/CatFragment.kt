/*
 * Bottom sheet that displays one sub-account passed under the "account" extra and dismisses itself
 * when none is present. The delete button goes to an AccountClickListener and the permission
 * button to an ActionClickListener. RuleChoiceClickListener reports changed rules through the
 * listener field.
 */
package com.evtevan.evidence.ui.fragment.account

import com.evtevan.evidence.databinding.FragmentSubAccountCatBinding
import com.evtevan.evidence.ui.dialog.ActionClickListener
import com.evtevan.user.bean.response.SubAccount
import app.text.Helpers
import top.dratevex.common.base.BaseViewBindingSheetFragment
import top.dratevex.common.helper.bindExtraKey
import top.dratevex.common.utils.DateTimeUtils

class CatFragment : BaseViewBindingSheetFragment<FragmentSubAccountCatBinding>() {

    private val mSubAccount by bindExtraKey<SubAccount>("account")

    /**
     * Read by RuleChoiceClickListener; when it is null, rule changes are reported to nobody.
     */
    internal var listener: CatFragment.OnCatAccountListener? = null

    override fun onViewReady() {
        val account = mSubAccount
        if (account != null) {
            binding.apply {
                // 账户··基础信息
                tvSubAccount.text = account.userId
                tvAccountName.text = account.nickname
                // Numbers shorter than 11 characters are shown as they are. Otherwise the first 3
                // and last 4 characters go to Helpers.joinThree around a "****" middle part, so
                // 13812345678 gives "138" and "5678".
                tvTel.text = if (account.mobile.length < 11)
                                account.mobile
                            else {
                                val s = account.mobile.substring(0, 3)
                                val e = account.mobile.substring(account.mobile.length - 4)
                                Helpers.joinThree(s, "****", e)
                            }
                tvEmail.text = account.email
                tvRemark.text = account.remark
                tvCreateTime.text = DateTimeUtils.formatDefault(account.createTime)

                btnAccountDelete.setOnClickListener(AccountClickListener(5, this@CatFragment, account))
                btnPermission.setOnClickListener(ActionClickListener(this@CatFragment, 2, account, this))
            }
        } else {
            dismissSheet()
        }
    }

    fun setListener(listener: OnCatAccountListener?) {
        this.listener = listener
    }

    companion object

    interface OnCatAccountListener {
        fun onRulesChanged(account: SubAccount)
        fun onAccountDelete(account: SubAccount)
    }

}
