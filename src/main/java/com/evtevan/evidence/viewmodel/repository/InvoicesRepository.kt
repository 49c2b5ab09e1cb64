/*
 * Submits invoice applications and pages through invoice history via InvoicesSource. Each
 * response's data, code and message are re-wrapped in a ResultInfo as Result.success, and both
 * calls pass isLogin = true to the inherited fire helper.
 */
package com.evtevan.evidence.viewmodel.repository

import com.evtevan.evidence.bean.request.InvoicesRequest
import com.evtevan.evidence.viewmodel.source.InvoicesSource
import top.dratevex.common.bean.ResultInfo

class InvoicesRepository : BaseRepository() {

    private val invoicesSource = InvoicesSource()


    /**
     * 申请发票
     */
    fun invoice(invoices: InvoicesRequest) = fire(isLogin = true) {
        val data = invoicesSource.invoice(invoices)
        return@fire Result.success(ResultInfo(data.data, data.code, data.message))
    }

    /**
     * 申请发票记录
     */
    fun invoiceHistory(page: Int) = fire(isLogin = true) {
        // page is forwarded unchanged; no range check happens here.
        val data = invoicesSource.invoiceHistory(page)
        return@fire Result.success(ResultInfo(data.data, data.code, data.message))
    }

}
