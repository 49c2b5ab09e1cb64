package com.evtevan.evidence.api

import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 验证码发送与校验
 */
interface CaptchaApi {

    /**
     * 发送验证码
     *
     * @param mobile: String
     * @param event: String
     */
    @FormUrlEncoded
    @POST("/addons/evtevan/verification/send")
    fun sendCaptcha(@Field("mobile") mobile: String, @Field("event") event: String): Call<ResponseData<String>>

    /**
     * 校验验证码
     *
     * @param mobile: String
     * @param event: String
     * @param captcha: String
     */
    @FormUrlEncoded
    @POST("/addons/evtevan/verification/check")
    fun checkCaptcha(
        @Field("mobile") mobile: String,
        @Field("event") event: String,
        @Field("captcha") captcha: String
    ): Call<ResponseData<String>>
}
