/*
 * Converts an upload-URL result into a ResultInfo posted to the view model's restoreResult,
 * pairing any returned URL data with the evidence task it was requested for. Failures and
 * successes without data both post a null payload, so observers cannot tell them apart by data
 * alone.
 */
package com.evtevan.evidence.bean.response

import com.evtevan.evidence.viewmodel.EvidenceViewModel
import com.evtevan.evidence.bean.data.UploadEvidence
import com.evtevan.evidence.bean.response.UploadUrl
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.helper.StateHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo

class UploadUrlCollector(
    private val scope: CoroutineScope,
    private val model: EvidenceViewModel,
    private val evidence: EvidenceTask
) : FlowCollector<Result<ResultInfo<UploadUrl>>> {

    override suspend fun emit(value: Result<ResultInfo<UploadUrl>>) {
        if (value.isFailure) {
            when (value.exceptionOrNull()) {
                is CustomException -> {
                    // A CustomException keeps its code, and its message comes from
                    // getErrorMessage.
                    val it = value.exceptionOrNull() as CustomException
                    val result = ResultInfo<UploadEvidence>(null, it.code, model.getErrorMessage(it))
                    model.restoreResult.postValue(result)
                }
                else -> {
                    // Other exceptions post code 0 with the shared fail text.
                    model.restoreResult.postValue(ResultInfo(null, 0, StateHelper.instance.getFailText()))
                }
            }
        } else {
            val data = value.getOrThrow().data
            // A success with no data is reported like a generic failure: null payload, code 0 and
            // fail text.
            if (data != null) {
                val info = UploadEvidence(data, evidence)
                // Code 0 also appears on failures in this class, so a non-null UploadEvidence is
                // what marks success for observers.
                val result = ResultInfo(info, 0, StateHelper.instance.getFailText())
                model.restoreResult.postValue(result)
            } else {
                model.restoreResult.postValue(ResultInfo(null, 0, StateHelper.instance.getFailText()))
            }
        }
    }
}
