package com.evtevan.evidence.api

import com.evtevan.evidence.bean.request.UploadRequest
import com.evtevan.evidence.bean.response.EvidencePage
import com.evtevan.evidence.bean.response.EvidenceRequest
import com.evtevan.evidence.bean.response.EvidenceStatus
import com.evtevan.evidence.bean.response.Upload
import com.evtevan.evidence.database.entity.Blockchain
import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 存证相关
 */
interface EvidenceApi {
    /**
     *
     * 重命名存证文件
     *
     * @param id: String
     * @param md5: String
     * @param name: String
     */
    @POST("addons/evtevan/evidence/rename")
    @FormUrlEncoded
    fun renameEvidence(
        @Field("id") id: String,
        @Field("md5") md5: String,
        @Field("name") name: String
    ): Call<ResponseData<String>>

    /**
     *
     * 存证上传
     *
     * @param upload: UploadRequest
     */
    @POST("addons/evtevan/evidence/upload")
    fun uploadEvidence(@Body upload: UploadRequest): Call<ResponseData<List<Upload>>>

    /**
     *
     * 还原存证文件
     *
     * @param id: String
     * @param md5: String
     */
    @POST("addons/evtevan/evidence/restore")
    @FormUrlEncoded
    fun restoreEvidence(@Field("id") id: String, @Field("md5") md5: String): Call<ResponseData<String>>

    /**
     *
     * 根据hash查询存证
     *
     * @param hash: String
     */
    @POST("addons/evtevan/blockchain/queryCert")
    @FormUrlEncoded
    fun queryCert(@Field("hash") hash: String): Call<ResponseData<Blockchain>>

    /**
     *
     * 更新存证信息
     *
     * @param id: String
     * @param md5: String
     * @param address: String
     */
    @POST("addons/evtevan/evidence/updateInfo")
    @FormUrlEncoded
    fun updateEvidenceInfo(
        @Field("id") id: String,
        @Field("md5") md5: String,
        @Field("address") address: String
    ): Call<ResponseData<EvidencePage>>

    /**
     *
     * 获取存证列表
     *
     * @return EvidencePage
     */
    @POST("addons/evtevan/evidence/list")
    @FormUrlEncoded
    fun listEvidence(
        @Field("limit") limit: Int,
        @Field("page") page: Int,
        @Field("recycle") recycle: Boolean,
        @Field("type") type: String?
    ): Call<ResponseData<EvidencePage>>

    /**
     *
     * 存证状态列表
     *
     */
    @POST("addons/evtevan/evidence/listStatue")
    fun listEvidenceStatus(): Call<ResponseData<List<EvidenceStatus>>>

    /**
     * 删除存证文件
     *
     * @param id: String
     * @param md5: String
     */
    @POST("addons/evtevan/evidence/delete")
    @FormUrlEncoded
    fun deleteEvidence(
        @Field("id") id: String,
        @Field("md5") md5: String,
        @Field("recycle") recycle: Boolean
    ): Call<ResponseData<String>>

    /**
     * 批量删除存证文件
     *
     * @param request: EvidenceRequest
     */
    @POST("addons/evtevan/evidence/deleteList")
    fun deleteEvidenceList(
        @Body request: EvidenceRequest
    ): Call<ResponseData<String>>

    /**
     * 批量还原存证文件
     *
     * @param request: EvidenceRequest
     */
    @POST("addons/evtevan/evidence/restoreList")
    fun restoreEvidenceList(
        @Body request: EvidenceRequest
    ): Call<ResponseData<String>>
}
