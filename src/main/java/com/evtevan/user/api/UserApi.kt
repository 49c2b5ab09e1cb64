package com.evtevan.user.api

import com.evtevan.user.bean.response.AvatarData
import com.evtevan.user.bean.response.RefreshToken
import com.evtevan.user.bean.response.ResponseData
import com.evtevan.user.bean.response.UploadUrl
import com.evtevan.user.bean.response.UserData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface UserApi {

    /**
     * 密码登录用户
     * @param type 操作系统类型
     * @param name 操作系统信息
     * @param unique 唯一标志
     * @param version 客户端版本信息
     * @param username 用户名/手机号
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("addons/evtevan/user/login")
    fun login(
        @Header("type") type: String,
        @Header("name") name: String,
        @Header("unique") unique: String,
        @Header("version") version: String,
        @Field("mobile") username: String,
        @Field("password") password: String
    ): Call<ResponseData<UserData>>

    /**
     * 验证码登录用户
     * @param type 操作系统类型
     * @param name 操作系统信息
     * @param unique 唯一标志
     * @param version 客户端版本信息
     * @param mobile 手机号
     * @param captcha 验证码
     */
    @FormUrlEncoded
    @POST("addons/evtevan/user/mobilelogin")
    fun loginByMobile(
        @Header("type") type: String,
        @Header("name") name: String,
        @Header("unique") unique: String,
        @Header("version") version: String,
        @Field("mobile") mobile: String,
        @Field("captcha") captcha: String
    ): Call<ResponseData<UserData>>

    /**
     * 更新用户信息
     * @param name 更新用户昵称
     * @param email 用户邮箱
     */
    @FormUrlEncoded
    @POST("addons/evtevan/user/profile")
    fun updateProfile(
        @Field("name") name: String,
        @Field("email") email: String
    ): Call<ResponseData<String>>

    /**
     * 获取上传头像的地址
     * @param type 类型
     * @param timeout 超时时间
     * @param name 上传的名字
     * @param mimeType 上传文件对应的mimeType
     */
    @FormUrlEncoded
    @POST("addons/evtevan/storage/avatarUrl")
    fun getAvatarUploadUrl(
        @Field("type") type: String,
        @Field("timeout") timeout: Int,
        @Field("name") name: String,
        @Field("contentType") mimeType: String
    ): Call<ResponseData<UploadUrl>>

    /**
     * 获取用户信息
     */
    @POST("addons/evtevan/user/user")
    fun getUser():Call<ResponseData<UserData>>

    /**
     * 获取用户头像
     */
    @FormUrlEncoded
    @POST("addons/evtevan/user/avatar")
    fun getAvatar(@Field("key") key: String):Call<ResponseData<AvatarData>>

    /**
     * 退出登录
     */
    @POST("addons/evtevan/user/logout")
    fun logout(): Call<ResponseData<String>>

    /**
     * 检查口令是否有效，成功则刷新
     */
    @POST("addons/evtevan/user/check")
    fun checkToken(): Call<ResponseData<RefreshToken>>

    /**
     * 获取口令
     * @param type 操作系统类型
     * @param name 操作系统信息
     * @param unique 唯一标志
     * @param version 客户端版本信息
     */
    @POST("addons/evtevan/user/refresh")
    fun refreshToken(
        @Header("type") type: String,
        @Header("name") name: String,
        @Header("unique") unique: String,
        @Header("version") version: String
    ): Call<ResponseData<RefreshToken>>

    /**
     * 更新当前登录用户手机
     * captcha 验证码
     * mobile 手机号
     */
    @FormUrlEncoded
    @POST("addons/evtevan/user/changemobile")
    fun changeMobile(
        @Field("mobile") mobile: String,
        @Field("captcha") captcha: String
    ): Call<ResponseData<String>>

    /**
     * 注销当前登录用户
     * captcha 验证码
     * mobile 手机号
     */
    @FormUrlEncoded
    @POST("addons/evtevan/user/delete")
    fun deleteUser(
        @Field("mobile") mobile: String,
        @Field("captcha") captcha: String
    ): Call<ResponseData<String>>

    /**
     * 通过验证码重置密码
     * @param captcha 验证码
     * @param mobile 手机号
     * @param password 新密码
     */
    @FormUrlEncoded
    @POST("addons/evtevan/user/resetpwd")
    fun resetPassword(
        @Field("mobile") mobile: String,
        @Field("captcha") captcha: String,
        @Field("password") password: String
    ): Call<ResponseData<String>>
}
