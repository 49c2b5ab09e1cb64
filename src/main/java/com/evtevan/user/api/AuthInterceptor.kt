/*
 * OkHttp interceptor that rebuilds every outgoing request with fixed version and platform headers.
 * It adds a token header only when LoginManager returns a non-empty token.
 */
package com.evtevan.user.api

import android.text.TextUtils
import androidx.annotation.Keep
import com.evtevan.user.manager.LoginManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 定义请求拦截器，拦截所有请求，为请求添加统一的请求头
 */
@Keep
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        //获取本地保存的登录成功之后的口令
        val token = LoginManager.getToken() ?: ""
        val builder: Request.Builder
        // A null token is turned into an empty string above, so both null and empty tokens skip
        // the token header.
        if (TextUtils.isEmpty(token)) {
            builder = request.newBuilder()
                .header("version", "338")
                .header("platform", "android")
        } else {
            builder = request.newBuilder()
                .header("token", token)
                .header("version", "338")
                .header("platform", "android")
        }
        return chain.proceed(builder.build())
    }
}
