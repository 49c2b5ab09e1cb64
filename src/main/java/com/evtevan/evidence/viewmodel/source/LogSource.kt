/*
 * Sends a LogRequest to the log endpoint through RetrofitHelper.awaitCall inside a coroutine. The
 * request object is passed unchanged, and the ResponseData<String> that awaitCall yields is
 * returned.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.LogApi
import com.evtevan.evidence.bean.request.LogRequest
import com.evtevan.user.bean.response.ResponseData
import top.dratevex.common.network.RetrofitHelper

class LogSource : BaseSource<LogApi>(LogApi::class.java) {
    suspend fun submitLog(request: LogRequest): ResponseData<String> =
        RetrofitHelper.awaitCall(api) { api ->
            api.submitLog(
                request
            )
        }
}
