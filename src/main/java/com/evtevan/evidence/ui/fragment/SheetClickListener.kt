/*
 * Routes a bottom-sheet click by action: 0 and 1 select a pay type on a PaymentFragment, and any
 * other action starts mechanism selection on a CatMechanismFragment behind a loading dialog.
 */
package com.evtevan.evidence.ui.fragment

import android.view.View
import com.evtevan.evidence.bean.type.PayType
import top.dratevex.common.R
import top.dratevex.common.base.BaseViewBindingSheetFragment
import top.dratevex.common.utils.LoadingUtils

class SheetClickListener(
    private val fragment: BaseViewBindingSheetFragment<*>,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Actions 0 and 1 need the fragment to be a PaymentFragment; any other type makes the
            // cast throw.
            0 -> {
                (fragment as PaymentFragment).selectPayType(PayType.ALIPAY)
            }

            1 -> {
                (fragment as PaymentFragment).selectPayType(PayType.WECHAT)
            }

            else -> {
                val mFragment = (fragment as CatMechanismFragment)
                val msg = mFragment.getString(R.string.common_loading)
                // The loading dialog is created once and stored on the fragment, then retitled and
                // shown on each click.
                mFragment.alertDialog ?: run {
                    mFragment.alertDialog =
                        LoadingUtils.showLoadingDialog(mFragment.requireContext(), msg, false)
                }
                mFragment.alertDialog?.setTitle(msg)
                mFragment.alertDialog?.show()
                // getMechanism() must be non-null here, or the !! throws.
                mFragment.mViewModel.selectMechanism(mFragment.getMechanism()!!)
            }
        }
    }
}
