/*
 * Holds a mobile number, event and code, and when invoked with a CaptchaApi it builds the
 * checkCaptcha call; nothing is sent until a caller executes that Call.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.CaptchaApi
import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call

class CheckSmsRequest(private val mobile: String, private val event: String, private val code: String) : (CaptchaApi) -> Call<ResponseData<String>> {
    override fun invoke(api: CaptchaApi): Call<ResponseData<String>> {
        return api.checkCaptcha(mobile, event, code)
    }
}
