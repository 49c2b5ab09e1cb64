package com.evtevan.evidence.bean.response

import com.evtevan.evidence.bean.data.UploadEvidence
import kotlinx.coroutines.flow.FlowCollector
import top.dratevex.common.bean.ResultInfo

class UploadOssCollector(private val model: EvidenceViewModel) : FlowCollector<Result<ResultInfo<UploadEvidence>>> {

    override suspend fun emit(value: Result<ResultInfo<UploadEvidence>>) {
        // Results are posted into uploadUrlResult, not into a result of its own.
        model.collectListResult(value, model.uploadUrlResult)
    }
}
