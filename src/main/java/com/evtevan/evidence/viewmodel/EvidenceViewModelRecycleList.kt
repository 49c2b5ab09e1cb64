/*
 * Moves a list of evidence tasks to the recycle bin in one repository call and reports the outcome
 * on statueResult.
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
suspend fun EvidenceViewModel.recycleList(taskList: List<EvidenceTask>) {
    repository.deleteList(taskList, true).asFlow().collect {
        // A CustomException keeps its own code and the message from BaseViewModel.getErrorMessage;
        // any other failure becomes code 0 with StateHelper.failText.
        when (val exception = it.exceptionOrNull()) {
            null -> {
                val result = it.getOrThrow()
                if (result.code == 1) {
                    // On code 1 the taskList argument itself is passed on as data, so observers
                    // get the tasks they asked to recycle.
                    statueResult.postValue(ResultInfo(taskList, 1, StateHelper.successText))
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
