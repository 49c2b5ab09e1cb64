/*
 * Renames an evidence task through the repository and posts every outcome to recycleResult rather
 * than statueResult.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.asFlow
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.helper.StateHelper
import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo

/**
 * 证据重命名
 */
suspend fun EvidenceViewModel.rename(evidence: EvidenceTask, newName: String) {
    repository.rename(evidence, newName).asFlow().collect {
        // A CustomException keeps its own code; any other failure is reported as code 0 with the
        // generic fail text.
        when (val exception = it.exceptionOrNull()) {
            null -> {
                val result = it.getOrThrow()
                // Success and failure codes are not told apart here: the repository's code and
                // message pass through with null data, so observers must check the code.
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
