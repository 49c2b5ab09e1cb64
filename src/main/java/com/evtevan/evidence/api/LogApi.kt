/*
 * Retrofit interface with a single endpoint that posts a LogRequest as the request body and
 * expects a string ResponseData back.
 */
package com.evtevan.evidence.api

import com.evtevan.evidence.bean.request.LogRequest
import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LogApi {
    /**
     * 提交日志
     *
     * @param logRequest: LogRequest
     */
    @POST("addons/evtevan/log/submit")
    fun submitLog(@Body logRequest: LogRequest): Call<ResponseData<String>>
}
