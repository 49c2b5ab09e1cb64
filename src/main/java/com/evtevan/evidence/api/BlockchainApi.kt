package com.evtevan.evidence.api

import com.evtevan.evidence.database.entity.Blockchain
import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 存证上链
 */
interface BlockchainApi {
    /**
     * 获取支付码
     *
     * @param productId: String
     * @param num: Int
     * @param description: String
     */
    @POST("addons/evtevan/blockchain/prepayment")
    @FormUrlEncoded
    fun createPrepayment(
        @Field("productId") productId: String,
        @Field("num") num: Int,
        @Field("description") description: String
    ): Call<ResponseData<String>>

    /**
     * 提交上链
     *
     * @param timestamp: Long
     * @param sign: String
     * @param hash: String
     * @param productId: String
     * @param ext: String
     * @param cert: Boolean
     * @param time: Float
     */
    @POST("addons/evtevan/blockchain/blockchain")
    @FormUrlEncoded
    fun submitBlockchain(
        @Header("timestamp") timestamp: Long,
        @Header("sign") sign: String,
        @Field("hash") hash: String,
        @Field("productId") productId: String,
        @Field("ext") ext: String,
        @Field("cert") cert: Boolean,
        @Field("time") time: Float
    ): Call<ResponseData<Blockchain>>

    /**
     * 取消支付
     *
     */
    @POST("addons/evtevan/blockchain/cancelPay")
    fun cancelPay(): Call<ResponseData<String>>

}
