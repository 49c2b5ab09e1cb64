/*
 * Wraps applying for an invoice and reading the invoice history page by page. getInvoiceHistory
 * takes the page before the size, the reverse of listEvidence's order.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.InvoicesApi
import com.evtevan.evidence.bean.request.InvoicesRequest
import top.dratevex.common.network.RetrofitHelper

class InvoicesSource : BaseSource<InvoicesApi>(InvoicesApi::class.java) {

    /**
     * The InvoicesRequest is not checked here.
     */
    suspend fun invoice(invoices: InvoicesRequest) =
        RetrofitHelper.awaitCall(api) { api -> api.applyInvoice(invoices) }

    // History pages are always requested with 30 entries.
    suspend fun invoiceHistory(
        page: Int
    ) = RetrofitHelper.awaitCall(api) { api -> api.getInvoiceHistory(page, 30) }
}
