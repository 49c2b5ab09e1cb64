/*
 * Turns each update result into a ResultInfo with no payload and posts it to the view model's
 * recycleResult, so observers only ever see a code and a message. Failures are split by exception
 * type, while successes pass on the server's own code and message.
 */
package com.evtevan.evidence.bean.response

import com.evtevan.evidence.viewmodel.EvidenceViewModel
import com.evtevan.evidence.helper.StateHelper
import kotlinx.coroutines.flow.FlowCollector
import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo

class UpdateInfoCollector(private val model: EvidenceViewModel) : FlowCollector<Result<ResultInfo<*>>> {
    override suspend fun emit(value: Result<ResultInfo<*>>) {
        if (value.isFailure) {
            when (value.exceptionOrNull()) {
                is CustomException -> {
                    // A CustomException keeps its own code, and its text comes from the view
                    // model's getErrorMessage.
                    val it = value.exceptionOrNull() as CustomException
                    val result = ResultInfo<Nothing>(null, it.code, model.getErrorMessage(it))
                    model.recycleResult.postValue(result)
                }
                else -> {
                    // Any other failure falls back to code 0 with the shared fail text.
                    model.recycleResult.postValue(ResultInfo(null, 0, StateHelper.instance.getFailText()))
                }
            }
        } else {
            // The success payload is dropped here; only its code and message reach observers.
            val result = ResultInfo<Nothing>(null, value.getOrThrow().code, value.getOrThrow().message)
            model.recycleResult.postValue(result)
        }
    }
}
