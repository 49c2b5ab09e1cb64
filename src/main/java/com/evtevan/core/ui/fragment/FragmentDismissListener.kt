/*
 * Tears down a sheet fragment once its dialog is dismissed: onDismiss casts the stored host and
 * sheet to the concrete pair that caseIndex selects, removes the sheet through the host's
 * childFragmentManager, and for some pairs then clears the host's reference or asks the host to
 * reload. Removal uses commitAllowingStateLoss, so it does not throw if the host's state was
 * already saved, but the removal can be lost when that state is restored. Any caseIndex outside 0
 * to 5 takes the SubAccountFragment branch.
 */
package com.evtevan.core.ui.fragment

import android.content.DialogInterface
import com.evtevan.evidence.ui.fragment.CatAuthenticationFragment
import com.evtevan.evidence.ui.fragment.CatInvoiceFragment
import com.evtevan.evidence.ui.fragment.CatMechanismFragment
import com.evtevan.evidence.ui.fragment.PaymentFragment
import com.evtevan.evidence.ui.fragment.account.CatFragment
import com.evtevan.evidence.ui.fragment.container.CenterFragment
import com.evtevan.evidence.ui.fragment.container.HistoryRechargeFragment
import com.evtevan.evidence.ui.fragment.container.JustMechanismFragment
import com.evtevan.evidence.ui.fragment.container.RechargeFragment
import com.evtevan.evidence.ui.fragment.container.SubAccountFragment
import top.dratevex.common.base.BaseSheetFragment
import top.dratevex.common.base.BaseViewBindingFragment

/**
 * 弹窗关闭时，把对应的子 Fragment 从宿主 Fragment 中移除，按 caseIndex 区分宿主
 */
class FragmentDismissListener constructor(
    val hostFragment: BaseViewBindingFragment<*>,
    val sheetFragment: BaseSheetFragment,
    val caseIndex: Int
) : DialogInterface.OnDismissListener {

    /**
     * Each branch casts with as, so a host or sheet that does not match the pair for caseIndex
     * throws ClassCastException before anything is removed.
     */
    override fun onDismiss(di: DialogInterface) {
        val host = hostFragment
        val sheet = sheetFragment
        when(caseIndex){
            0 -> {
                host as ScreenFragment
                sheet as ScreenMenuFragment
                host.childFragmentManager.beginTransaction()
                    .remove(sheet)
                    .commitAllowingStateLoss()
                // Clearing menuSheet before updateParamViews tells the host that no menu sheet is
                // attached; ScreenActionHandler checks menuSheet for null before touching the
                // sheet's switches.
                host.menuSheet = null
                host.updateParamViews()
            }

            1 -> {
                host as CenterFragment
                sheet as CatAuthenticationFragment
                host.childFragmentManager.beginTransaction()
                    .remove(sheet)
                    .commitAllowingStateLoss()
            }
            // Cases 2 and 3 share a host type but close different sheets, and both reload
            // recharges afterwards, passing true to loadRecharges.
            2 -> {
                host as HistoryRechargeFragment
                sheet as PaymentFragment
                host.childFragmentManager.beginTransaction()
                    .remove(sheet)
                    .commitAllowingStateLoss()
                host.mViewModel.loadRecharges(true)
            }
            3 -> {
                host as HistoryRechargeFragment
                sheet as CatInvoiceFragment
                host.childFragmentManager.beginTransaction()
                    .remove(sheet)
                    .commitAllowingStateLoss()
                host.mViewModel.loadRecharges(true)
            }
            4 -> {
                host as JustMechanismFragment
                sheet as CatMechanismFragment
                host.childFragmentManager.beginTransaction()
                    .remove(sheet)
                    .commitAllowingStateLoss()
            }
            // Case 5 closes the same PaymentFragment type as case 2, but it only removes the sheet
            // and reloads nothing.
            5 -> {
                host as RechargeFragment
                sheet as PaymentFragment
                host.childFragmentManager.beginTransaction()
                    .remove(sheet)
                    .commitAllowingStateLoss()
            }
            else -> {
                host as SubAccountFragment
                sheet as CatFragment
                host.childFragmentManager.beginTransaction()
                    .remove(sheet)
                    .commitAllowingStateLoss()
                // Dropping catFragment after the removal stops the host from keeping a reference
                // to the detached sheet.
                host.catFragment = null
            }
        }
    }

}
