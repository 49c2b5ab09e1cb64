package com.evtevan.evidence.api

import com.evtevan.evidence.bean.request.InvoicesRequest
import com.evtevan.evidence.bean.response.InvoicesApply
import com.evtevan.evidence.bean.response.InvoicesResponse
import com.evtevan.evidence.bean.response.PageData
import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 发票相关
 */
interface InvoicesApi {
    /**
     * 获取发票记录
     *
     * @param page: Int
     * @param limit: Int
     */
    @POST("addons/evtevan/control/invoiceHistory")
    @FormUrlEncoded
    fun getInvoiceHistory(
        @Field("page") page: Int,
        @Field("limit") limit: Int
    ): Call<ResponseData<PageData<InvoicesResponse>>>

    /**
     * 申请发票
     *
     * @param invoicesRequest: InvoicesRequest
     */
    @POST("addons/evtevan/control/invoice")
    fun applyInvoice(@Body invoicesRequest: InvoicesRequest): Call<ResponseData<InvoicesApply>>
}
