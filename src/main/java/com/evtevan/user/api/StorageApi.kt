package com.evtevan.user.api

import com.evtevan.user.bean.response.ResponseData
import com.evtevan.user.bean.response.UploadOssTemp
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Timestamp and sign go as headers, with the Long turned into its decimal text. Name, timeout and
 * contentType are form fields.
 */
interface StorageApi {
    /**
     * 获取临时上传地址
     * @param timestamp 当前时间戳
     * @param sign 签名
     * @param name 上传的名字
     * @param timeout 超时时间
     * @param contentType 上传文件的contentType
     */
    @FormUrlEncoded
    @POST("addons/evtevan/storage/tmpUrl")
    fun getTmpUrl(
        @Header("timestamp") timestamp: Long,
        @Header("sign") sign:String,
        @Field("name") name: String,
        @Field("timeout") timeout: Int,
        @Field("contentType") contentType: String
    ): Call<ResponseData<UploadOssTemp>>

}
