/*
 * Exposes UserApi's account endpoints as suspend functions, each handing one UserApi call to
 * RetrofitHelper.awaitCall on the one service this instance holds. That service is built once per
 * UserDataSource and reads UserSdk.sdkConfig.baseUrl during construction, so the config must be
 * set before an instance is made. Login, mobile login and token refresh also send a device
 * description built from Build fields, the app's versionName and CommonUtils.getDeviceId, all read
 * through UserSdk.context.
 */
package com.evtevan.user.viewmodel.source

import android.os.Build
import com.evtevan.user.api.AuthInterceptor
import com.evtevan.user.api.UserApi
import com.evtevan.user.entry.UserSdk
import okhttp3.Interceptor
import top.dratevex.common.network.RetrofitHelper
import top.dratevex.common.utils.CommonUtils

class UserDataSource {
    @JvmField
    val userApi: UserApi = RetrofitHelper.createService(
        UserSdk.sdkConfig.baseUrl,
        UserApi::class.java,
        null,
        null,
        mutableListOf<Interceptor>(
            AuthInterceptor(),
        ),
        30L
    )

    suspend fun userInfo() = RetrofitHelper.awaitCall(userApi) { api -> api.getUser() }

    suspend fun resetPwd(username: String, code: String, password: String) = RetrofitHelper.awaitCall(userApi) { api -> api.resetPassword(username, code, password) }

    suspend fun changeMobile(mobile: String, code: String) = RetrofitHelper.awaitCall(userApi) { api -> api.changeMobile(mobile, code) }

    suspend fun check() = RetrofitHelper.awaitCall(userApi) { api -> api.checkToken() }

    /**
     * Only the name varies; the other three arguments are the same on every call.
     */
    suspend fun avatarUrl(name: String) = RetrofitHelper.awaitCall(userApi) { api -> api.getAvatarUploadUrl("avatar", 180, name, "application/octet-stream") }

    suspend fun deleteAccount(tel: String, code: String) = RetrofitHelper.awaitCall(userApi) { api -> api.deleteUser(tel, code) }

    suspend fun refresh() = RetrofitHelper.awaitCall(userApi) { api ->
        val deviceModel = Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.VERSION.RELEASE
        val version = UserSdk.context.packageManager.getPackageInfo(UserSdk.context.packageName, 0).versionName
        val deviceCode: String = CommonUtils.getDeviceId(UserSdk.context)
        api.refreshToken("android", deviceModel, deviceCode, version)
    }

    suspend fun logout() = RetrofitHelper.awaitCall(userApi) { api -> api.logout() }

    /**
     * Despite its name, this only passes key to getAvatar and sends no file data.
     */
    suspend fun uploadAvatar(key: String) = RetrofitHelper.awaitCall(userApi) { api -> api.getAvatar(key) }

    suspend fun login(mobile: String, password: String) = RetrofitHelper.awaitCall(userApi) { api ->
        val deviceModel = Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.VERSION.RELEASE
        val version = UserSdk.context.packageManager.getPackageInfo(UserSdk.context.packageName, 0).versionName
        val deviceCode: String = CommonUtils.getDeviceId(UserSdk.context)
        api.login("android", deviceModel, deviceCode, version, mobile, password)
    }

    suspend fun mobilelogin(mobile: String, captcha: String) = RetrofitHelper.awaitCall(userApi) { api ->
        val deviceModel = Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.VERSION.RELEASE
        val version = UserSdk.context.packageManager.getPackageInfo(UserSdk.context.packageName, 0).versionName
        val deviceCode: String = CommonUtils.getDeviceId(UserSdk.context)
        api.loginByMobile("android", deviceModel, deviceCode, version, mobile, captcha)
    }

    suspend fun profile(nickname: String, email: String) = RetrofitHelper.awaitCall(userApi) { api -> api.updateProfile(nickname, email) }
}
