/*
 * Displays one invoice in a bottom sheet, read from the arguments under EXTRA_KEY: serial number,
 * amount to two decimals, title, apply time, email, orders and a status icon. The issue time
 * appears only for invoices whose state is CLOSE, and any other state hides that line. A missing
 * invoice dismisses the sheet before binding.
 */
package com.evtevan.evidence.ui.fragment

import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.InvoicesResponse
import com.evtevan.evidence.bean.type.UnifiedState
import com.evtevan.evidence.databinding.FragmentCatInvoiceBinding
import top.dratevex.common.base.BaseViewBindingSheetFragment
import top.dratevex.common.helper.bindExtraKey
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.loadRoundedImage
import top.dratevex.common.utils.DateTimeUtils

class CatInvoiceFragment : BaseViewBindingSheetFragment<FragmentCatInvoiceBinding>() {

    companion object {
        const val EXTRA_KEY = "data"
    }
    private val mMechanismData by bindExtraKey<InvoicesResponse>(EXTRA_KEY)
    override fun onViewReady() {
        val data = mMechanismData
        if (data == null) {
            dismissSheet()
            return
        }

        binding.apply {
            tvInvoiceId.text = getString(R.string.serial_number, data.id)
            tvMoney.text = getString(R.string.pay_money2, data.amount.formatFloat(2))
            tvName.text = getString(R.string.invoices_name) + "：" + data.title
            // The Long literal makes the product a Long, e.g. 1700000000 becomes 1700000000000.
            tvTime.text = getString(R.string.apply_time, DateTimeUtils.formatDefault(data.createtime * 1000L))
            tvEmail.text = getString(R.string.invoices_email, data.email)
            tvOrders.text = getString(R.string.orders, data.getOrders())
            // Only the CLOSE state shows the issue time, formatted with an explicit pattern rather
            // than formatDefault.
            if (data.getState() == UnifiedState.CLOSE) {
                tvIssueTime.text = getString(R.string.issue_time, DateTimeUtils.formatTime(data.issueDate * 1000L,"yyyy-MM-dd HH:mm:ss"))
            }else{
                tvIssueTime.hideView()
            }
            // CLOSE gets the finished icon, and every other state, including unknown ones, gets
            // the in-progress icon.
            ivStatus.loadRoundedImage(when(data.getState()){
                UnifiedState.CLOSE ->  R.drawable.ic_invoices
                else ->  R.drawable.ic_invoices_ing
            })
        }
    }


}
