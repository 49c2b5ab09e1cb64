/*
 * Forwards every upload-list result to the view model's shared collectListResult, naming
 * uploadUrlResult as the LiveData it fills, so all handling lives in that one method.
 */
package com.evtevan.evidence.bean.response

import com.evtevan.evidence.viewmodel.EvidenceViewModel
import kotlinx.coroutines.flow.FlowCollector
import top.dratevex.common.bean.ResultInfo

class UploadOssCollector(private val model: EvidenceViewModel) : FlowCollector<Result<ResultInfo<List<Upload>>>> {

    override suspend fun emit(value: Result<ResultInfo<List<Upload>>>) {
        model.collectListResult(value, model.uploadUrlResult)
    }
}
