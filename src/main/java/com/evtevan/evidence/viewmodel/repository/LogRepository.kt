/*
 * Sends one log event with its metadata through LogSource inside fire, returning the server's
 * data, code and message as a successful ResultInfo.
 */
package com.evtevan.evidence.viewmodel.repository

import com.evtevan.evidence.bean.request.ExtMetadata
import com.evtevan.evidence.bean.request.LogRequest
import com.evtevan.evidence.viewmodel.source.LogSource
import top.dratevex.common.bean.ResultInfo

/**
 * Description： 日志数据处理仓库
 */
class LogRepository : BaseRepository(){

    val source = LogSource()

    fun submit(event: String, metadata: ExtMetadata<Any>) = fire {
        val logResponse = source.submitLog(LogRequest(event,metadata))
        Result.success(ResultInfo(logResponse.data, logResponse.code, logResponse.message))
    }
}
