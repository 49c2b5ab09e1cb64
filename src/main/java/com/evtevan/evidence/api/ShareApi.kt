package com.evtevan.evidence.api

import com.evtevan.evidence.bean.response.LinkId
import com.evtevan.evidence.bean.response.PageData
import com.evtevan.evidence.bean.response.ShareInfo
import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Shares are listed page by page. deleteShare takes a linkId returned by createShare. Retrofit
 * leaves a null passwd out of the form, so the link is created without a password field.
 */
interface ShareApi {
    /**
     * 分享列表
     *
     * @param page: Int
     * @param limit: Int
     */
    @POST("addons/evtevan/share/list")
    @FormUrlEncoded
    fun getShareList(
        @Field("page") page: Int,
        @Field("limit") limit: Int
    ): Call<ResponseData<PageData<ShareInfo>>>

    /**
     * 取消分享
     *
     * @param linkId: String
     */
    @POST("addons/evtevan/share/del")
    @FormUrlEncoded
    fun deleteShare(@Field("linkId") linkId: String): Call<ResponseData<String>>

    /**
     * 创建分享链接
     *
     * @param hash: String
     * @param passwd: String?
     * @param maxVisits: Int
     * @param maxDownload: Int
     * @param validity: Long
     */
    @POST("addons/evtevan/share/create")
    @FormUrlEncoded
    fun createShare(
        @Field("hash") hash: String,
        @Field("passwd") passwd: String?,
        @Field("maxVisits") maxVisits: Int,
        @Field("maxDownload") maxDownload: Int,
        @Field("validity") validity: Long
    ): Call<ResponseData<LinkId>>
}
