package com.evtevan.user.api

import com.evtevan.user.bean.response.Business
import com.evtevan.user.bean.response.ResponseData
import com.evtevan.user.bean.response.VerificationToken
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi {

    /**
     * OCR识别营业执照
     * @param urlKey 上传后的key
     */
    @FormUrlEncoded
    @POST("addons/evtevan/auth/ocrBusiness")
    fun ocrBusiness(@Field("business") urlKey: String): Call<ResponseData<Business>>

    /**
     * 校验营业执照信息有效性
     * @param companyName 企业名称
     * @param creditCode 信用代码
     * @param legalPerson 法人
     */
    @FormUrlEncoded
    @POST("addons/evtevan/auth/verifyBusiness")
    fun verifyBusiness(
        @Field("companyName") companyName: String,
        @Field("creditCode") creditCode: String,
        @Field("legalPerson") legalPerson: String
    ): Call<ResponseData<Boolean>>

    /**
     * 获取实人验证token
     * @param name 真实姓名
     * @param idCard 身份证号码
     * @param metaInfo 元信息
     */
    @FormUrlEncoded
    @POST("addons/evtevan/auth/getVerificationToken")
    fun getVerificationToken(
        @Field("name") name: String,
        @Field("idCard") idCard: String,
        @Field("metaInfo") metaInfo: String
    ): Call<ResponseData<VerificationToken>>

    /**
     * 个人|企业用户认证
     * @param sign 签名
     * @param timestamp 当前时间戳
     * @param type 用户类型
     * @param name 真实名字
     * @param code 身份证号码|统一社会信用代码
     * @param legalPerson 法人
     * @param businessUrlKey 营业执照
     * @param ext 其他信息
     */
    @FormUrlEncoded
    @POST("addons/evtevan/auth/certification")
    fun certification(
        @Header("sign") sign: String,
        @Header("timestamp") timestamp: Long,
        @Field("type") type: String,
        @Field("name") name: String,
        @Field("code") code: String,
        @Field("legalPerson") legalPerson: String?,
        @Field("businessUrlKey") businessUrlKey: String?,
        @Field("ext") ext: String?
    ): Call<ResponseData<String>>


    /**
     * 取消用户认证
     * @param captcha 验证码
     */
    @FormUrlEncoded
    @POST("addons/evtevan/auth/unCertification")
    fun unCertification(@Field("captcha") captcha: String): Call<ResponseData<Boolean>>
}
