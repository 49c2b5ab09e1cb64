package com.evtevan.evidence.api

import com.evtevan.evidence.bean.response.EvidenceDownload
import com.evtevan.evidence.bean.response.Parts
import com.evtevan.evidence.bean.response.PartsResult
import com.evtevan.evidence.bean.response.UploadTemp
import com.evtevan.evidence.bean.response.UploadUrl
import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 文件存储，下载，上传
 */
interface StorageApi {
    /**
     * 获取文件下载地址
     *
     * @param id: String
     * @param md5: String
     */
    @POST("addons/evtevan/storage/downloadEvidence")
    @FormUrlEncoded
    fun getEvidenceDownload(
        @Field("id") id: String,
        @Field("md5") md5: String
    ): Call<ResponseData<EvidenceDownload>>

    /**
     *
     * 获取证书下载地址
     *
     * @param hash: String
     */
    @POST("addons/evtevan/storage/downloadCert")
    @FormUrlEncoded
    fun getCertDownload(@Field("hash") hash: String): Call<ResponseData<EvidenceDownload>>

    /**
     * 完成分片上传
     *
     * @param uploadId: String
     * @param key: String
     * @param parts: String
     */
    @POST("addons/evtevan/storage/completeMultipart")
    @FormUrlEncoded
    fun completeMultipartUpload(
        @Field("uploadId") uploadId: String,
        @Field("key") key: String,
        @Field("parts") parts: String
    ): Call<ResponseData<PartsResult>>

    /**
     * 中止分片上传
     *
     * @param uploadId: String
     * @param key: String
     */
    @POST("addons/evtevan/storage/multipartDelete")
    @FormUrlEncoded
    fun abortMultipartUpload(
        @Field("uploadId") uploadId: String,
        @Field("key") key: String
    ): Call<ResponseData<PartsResult>>

    /**
     * 获取临时上传地址
     *
     * @param timestamp: Long
     * @param sign: String
     * @param name: String
     * @param timeout: Int
     * @param contentType: String
     * @param multipart: Int
     */
    @POST("addons/evtevan/storage/tmpUrl")
    @FormUrlEncoded
    fun getTmpUploadUrl(
        @Header("timestamp") timestamp: Long,
        @Header("sign") sign: String,
        @Field("name") name: String,
        @Field("timeout") timeout: Int,
        @Field("contentType") contentType: String,
        @Field("multipart") multipart: Int
    ): Call<ResponseData<UploadTemp>>

    /**
     * 列出分片
     *
     * @param uploadId: String
     * @param key: String
     * @return 接口返回数据包装类
     */
    @POST("addons/evtevan/storage/listParts")
    @FormUrlEncoded
    fun listParts(
        @Field("uploadId") uploadId: String,
        @Field("key") key: String
    ): Call<ResponseData<List<Parts>>>

    /**
     * 获取文件上传地址
     *
     * @param timestamp: Long
     * @param sign: String
     * @param hash: String
     * @param suffix: String
     * @param contentType: String
     * @param timeout: Int
     * @param multipart: Int
     */
    @POST("addons/evtevan/storage/getUrl")
    @FormUrlEncoded
    fun getUploadUrl(
        @Header("timestamp") timestamp: Long,
        @Header("sign") sign: String,
        @Field("hash") hash: String,
        @Field("suffix") suffix: String,
        @Field("contentType") contentType: String,
        @Field("timeout") timeout: Int,
        @Field("multipart") multipart: Int
    ): Call<ResponseData<UploadUrl>>
}
