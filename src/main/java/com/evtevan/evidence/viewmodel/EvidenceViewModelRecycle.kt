/*
 * Moves one evidence task to the recycle bin through the repository and reports the outcome on
 * statueResult.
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
suspend fun EvidenceViewModel.recycle(evidence: EvidenceTask) {
    // The repository's delete is called with true, and each emitted Result becomes a ResultInfo
    // posted with postValue, so the update can be posted from any thread.
    repository.delete(evidence, true).asFlow().collect {
        when (val exception = it.exceptionOrNull()) {
            null -> {
                val result = it.getOrThrow()
                // Only code 1 counts as success and returns the task in a one-element list; any
                // other code forwards the repository's code and message with null data.
                if (result.code == 1) {
                    statueResult.postValue(ResultInfo(mutableListOf(evidence), 1, StateHelper.successText))
                } else {
                    statueResult.postValue(ResultInfo(null, result.code, result.message))
                }
            }
            is CustomException -> {
                //自定义异常
                statueResult.postValue(ResultInfo(null, exception.code, BaseViewModel.getErrorMessage(exception)))
            }
            else -> {
                //其他异常
                statueResult.postValue(ResultInfo(null, 0, StateHelper.failText))
            }
        }
    }
}
