package com.evtevan.evidence.api

import com.evtevan.evidence.bean.response.AppVersion
import com.evtevan.evidence.bean.response.FunctionData
import com.evtevan.evidence.bean.response.GeographyCode
import com.evtevan.evidence.bean.response.LoginDevice
import com.evtevan.evidence.bean.response.NotifyData
import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 软件控制
 */
interface ControlApi {
    /**
     * 获取通知信息
     *
     */
    @POST("addons/evtevan/control/notify")
    fun getNotifications(): Call<ResponseData<List<NotifyData>>>

    /**
     * 获取登录设备
     *
     */
    @POST("addons/evtevan/control/loginDevice")
    fun getLoginDevices(): Call<ResponseData<List<LoginDevice>>>

    /**
     * 功能介绍
     *
     */
    @POST("addons/evtevan/control/functions")
    fun getFunctions(): Call<ResponseData<List<FunctionData>>>

    /**
     * 版本更新记录
     *
     * @param type: String
     */
    @POST("addons/evtevan/control/changelog")
    @FormUrlEncoded
    fun getChangelog(@Field("type") type: String): Call<ResponseData<List<AppVersion>>>

    /**
     * 提交反馈信息
     *
     * @param type: String
     * @param content: String
     * @param device: String
     * @param connect: String?
     */
    @POST("addons/evtevan/control/feedback")
    @FormUrlEncoded
    fun submitFeedback(
        @Field("type") type: String,
        @Field("content") content: String,
        @Field("device") device: String,
        @Field("connect") connect: String?
    ): Call<ResponseData<String>>

    /**
     * 获取地址
     *
     */
    @POST("addons/evtevan/control/geography")
    @FormUrlEncoded
    fun getGeography(@Field("latitude") latitude: Double, @Field("longitude") longitude: Double): Call<ResponseData<GeographyCode>>

    /**
     *
     * 检查版本更新
     *
     * @param type: String
     */
    @POST("addons/evtevan/control/checkVersion")
    @FormUrlEncoded
    fun checkVersion(@Field("platform") type: String): Call<ResponseData<AppVersion>>

}
