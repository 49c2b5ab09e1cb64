package com.evtevan.user.api

import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * These paths start with "/", so Retrofit resolves them from the host root. Any path in the base
 * URL is dropped, unlike the relative paths in the other interfaces.
 */
interface CaptchaApi {
    /**
     * 发送验证码
     * @param mobile 手机号
     * @param event 验证码事件
     */
    @FormUrlEncoded
    @POST("/addons/evtevan/verification/send")
    fun sendCaptcha(
        @Field("mobile") mobile: String,
        @Field("event") event: String
    ): Call<ResponseData<String>>

    /**
     * 验证验证码是否正确
     * @param mobile 手机号
     * @param event 验证码事件
     * @param captcha 验证码
     */
    @FormUrlEncoded
    @POST("/addons/evtevan/verification/check")
    fun checkCaptcha(
        @Field("mobile") mobile: String,
        @Field("event") event: String,
        @Field("captcha") captcha: String
    ): Call<ResponseData<String>>
}
