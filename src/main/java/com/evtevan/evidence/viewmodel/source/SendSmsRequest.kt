/*
 * Holds a mobile number and event as a function object that, given a CaptchaApi, returns the
 * unexecuted sendCaptcha call for a caller to run.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.CaptchaApi
import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call

class SendSmsRequest(private val mobile: String, private val event: String) : (CaptchaApi) -> Call<ResponseData<String>> {
    override fun invoke(api: CaptchaApi): Call<ResponseData<String>> {
        return api.sendCaptcha(mobile, event)
    }
}
