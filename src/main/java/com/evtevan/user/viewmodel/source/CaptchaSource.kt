/*
 * Creates a CaptchaApi client once per instance from the SDK's base URL with an AuthInterceptor,
 * then exposes its send and check calls as suspend functions that go through
 * RetrofitHelper.awaitCall.
 */
package com.evtevan.user.viewmodel.source

import com.evtevan.user.api.AuthInterceptor
import com.evtevan.user.api.CaptchaApi
import com.evtevan.user.entry.UserSdk
import okhttp3.Interceptor
import top.dratevex.common.network.RetrofitHelper

class CaptchaSource {

    val captchaApi:CaptchaApi
    init {
        captchaApi = RetrofitHelper.createService(
            UserSdk.sdkConfig.baseUrl,
            CaptchaApi::class.java,
            null,
            null,
            mutableListOf<Interceptor>(AuthInterceptor()),
            30L
        )
    }

    suspend fun sendSms(mobile:String,event:String) = RetrofitHelper.awaitCall(captchaApi){it.sendCaptcha(mobile,event)}
    /**
     * Verifies a code against the same mobile and event pair that was passed to sendSms.
     */
    suspend fun checkSms(mobile:String,event:String,code:String) = RetrofitHelper.awaitCall(captchaApi){it.checkCaptcha(mobile,event,code)}
}
