/*
 * Provides a reusable collector that maps each Result from a flow onto the model's recycleResult,
 * in the same way that restore and rename do inline.
 */
package com.evtevan.evidence.viewmodel

import com.evtevan.evidence.helper.StateHelper
import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the view model only to reach recycleResult; pass an instance to collect on a flow of
 * Result<ResultInfo<Any?>>.
 */
class RestoreListCollector(private val model: EvidenceViewModel) : FlowCollector<Result<ResultInfo<Any?>>> {

    override suspend fun emit(value: Result<ResultInfo<Any?>>) {
        // A CustomException keeps its code; any other exception becomes code 0.
        when (val exception = value.exceptionOrNull()) {
            null -> {
                val result = value.getOrThrow()
                // Data is always null here; only the code and the message are forwarded.
                model.recycleResult.postValue(ResultInfo(null, result.code, result.message))
            }
            is CustomException -> {
                //自定义异常
                model.recycleResult.postValue(ResultInfo(null, exception.code, BaseViewModel.getErrorMessage(exception)))
            }
            else -> {
                //其他异常
                model.recycleResult.postValue(ResultInfo(null, 0, StateHelper.failText))
            }
        }
    }
}
