package com.evtevan.evidence.api

import com.evtevan.evidence.bean.response.JustHistory
import com.evtevan.evidence.bean.response.JustUser
import com.evtevan.evidence.bean.response.Mechanism
import com.evtevan.evidence.bean.response.PageData
import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 司法存证
 */
interface JustApi {
    /**
     * 提交司法存证
     *
     * @param device: String
     * @param paychannel: String
     * @param product: String
     * @param evidence: String
     * @param justUser: String
     * @param applyUser: String
     * @param description: String
     */
    @POST("addons/evtevan/just/just")
    @FormUrlEncoded
    fun submitJust(
        @Field("device") device: String,
        @Field("paychannel") paychannel: String,
        @Field("product") product: String,
        @Field("evidence") evidence: String,
        @Field("justUser") justUser: String,
        @Field("applyUser") applyUser: String,
        @Field("description") description: String
    ): Call<ResponseData<String>>

    /**
     * 公证机构申请人列表
     *
     */
    @POST("addons/evtevan/just/applyUserList")
    fun getApplyUsers(): Call<ResponseData<List<JustUser>>>

    /**
     * 选择司法机构
     *
     * @param id: String
     */
    @POST("addons/evtevan/control/selectMechanism")
    @FormUrlEncoded
    fun selectMechanism(@Field("id") id: String): Call<ResponseData<String>>

    /**
     * 司法存证申请记录
     *
     */
    @POST("addons/evtevan/just/justHistory")
    @FormUrlEncoded
    fun getJustHistory(
        @Field("limit") limit: Int,
        @Field("page") page: Int
    ): Call<ResponseData<PageData<JustHistory>>>

    /**
     * 当前可签约用户列表
     *
     */
    @POST("addons/evtevan/just/userList")
    @FormUrlEncoded
    fun getJustUsers(@Field("just") just: String): Call<ResponseData<List<JustUser>>>

    /**
     * 可用公证机构
     *
     */
    @POST("addons/evtevan/just/mechanismList")
    fun getMechanisms(): Call<ResponseData<List<Mechanism>>>
}
