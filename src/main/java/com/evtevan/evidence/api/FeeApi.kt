package com.evtevan.evidence.api

import com.evtevan.evidence.bean.response.FeeGroup
import com.evtevan.evidence.bean.response.Order
import com.evtevan.evidence.bean.response.PageData
import com.evtevan.evidence.bean.response.Recharges
import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 费用管理
 */
interface FeeApi {
    /**
     * 充值记录
     *
     * @param page: Int
     * @param limit: Int
     */
    @POST("addons/evtevan/consume/rechargesHistory")
    @FormUrlEncoded
    fun getRechargesHistory(@Field("page") page: Int, @Field("limit") limit: Int): Call<ResponseData<PageData<Order>>>

    /**
     * 关闭交易
     *
     * @param orderId: String
     */
    @POST("addons/evtevan/consume/close")
    @FormUrlEncoded
    fun closeOrder(@Field("orderId") orderId: String): Call<ResponseData<String>>

    /**
     * 消费记录
     *
     * @param page: Int
     * @param limit: Int
     */
    @POST("addons/evtevan/consume/consumeHistory")
    @FormUrlEncoded
    fun getConsumeHistory(
        @Field("page") page: Int,
        @Field("limit") limit: Int
    ): Call<ResponseData<PageData<Order>>>


    /**
     * 获取产品目录
     *
     */
    @GET("addons/evtevan/consume/product")
    fun getProducts(): Call<ResponseData<List<FeeGroup>>>

    /**
     * 申请退款
     *
     * @param orderId: String
     * @param reason: String
     */
    @POST("addons/evtevan/consume/refund")
    @FormUrlEncoded
    fun refundOrder(@Field("orderId") orderId: String, @Field("reason") reason: String): Call<ResponseData<String>>

    /**
     * 充值订单
     *
     * @param channel: String
     * @param product: String
     * @param num: Int
     * @param device: String
     * @param money: Int
     */
    @POST("addons/evtevan/consume/recharges")
    @FormUrlEncoded
    fun createRecharge(
        @Field("paychannel") channel: String,
        @Field("product") product: String,
        @Field("num") num: Int,
        @Field("device") device: String,
        @Field("money") money: Int
    ): Call<ResponseData<Recharges>>

    /**
     * 获取订单状态
     *
     * @param orderId: String
     */
    @POST("addons/evtevan/consume/checkOrder")
    @FormUrlEncoded
    fun checkOrder(@Field("orderId") orderId: String): Call<ResponseData<Order>>
}
