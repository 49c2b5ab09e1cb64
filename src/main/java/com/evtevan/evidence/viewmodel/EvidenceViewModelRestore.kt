/*
 * Restores one evidence task from the recycle bin and posts each outcome to recycleResult.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.asFlow
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.helper.StateHelper
import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo

/**
 * 回收站操作
 */
suspend fun EvidenceViewModel.restore(evidence: EvidenceTask) {
    repository.restore(evidence).asFlow().collect {
        // A CustomException keeps its own code and message; any other exception is reported as
        // code 0 with StateHelper.failText.
        when (val exception = it.exceptionOrNull()) {
            null -> {
                val result = it.getOrThrow()
                // The repository's code and message pass through unchanged with null data,
                // whatever the code is.
                recycleResult.postValue(ResultInfo(null, result.code, result.message))
            }
            is CustomException -> {
                //自定义异常
                recycleResult.postValue(ResultInfo(null, exception.code, BaseViewModel.getErrorMessage(exception)))
            }
            else -> {
                //其他异常
                recycleResult.postValue(ResultInfo(null, 0, StateHelper.failText))
            }
        }
    }
}
