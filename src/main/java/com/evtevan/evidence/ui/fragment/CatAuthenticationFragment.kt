/*
 * Displays one authentication record in a bottom sheet, read from the fragment arguments under
 * EXTRA_KEY: name, sub-account count and creation time. With no record, the sheet is dismissed
 * before any view is bound.
 */
package com.evtevan.evidence.ui.fragment

import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentCatAuthenticationBinding
import com.evtevan.user.bean.response.Authentication
import top.dratevex.common.base.BaseViewBindingSheetFragment
import top.dratevex.common.helper.bindExtraKey
import top.dratevex.common.utils.DateTimeUtils

class CatAuthenticationFragment : BaseViewBindingSheetFragment<FragmentCatAuthenticationBinding>() {

    companion object {
        const val EXTRA_KEY = "data"
    }

    private val mAuthData by bindExtraKey<Authentication>(EXTRA_KEY)

    override fun onViewReady() {
        val data = mAuthData
        if (data == null) {
            dismissSheet()
            return
        }
        binding.apply {
            tvName.text = data.name
            tvNum.text = getString(R.string.auth_sub_num, data.subAccountNum)
            // createTime is multiplied by 1000 before formatting, so a value of 1700000000 becomes
            // 1700000000000.
            tvTime.text = getString(
                R.string.auth_time,
                DateTimeUtils.formatDefault(data.createTime * 1000)
            )

        }
    }
}
