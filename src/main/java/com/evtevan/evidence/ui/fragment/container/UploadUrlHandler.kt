/*
 * Handles the upload-address result: with data, the fragment starts uploading that evidence and
 * loading stays open; without data, an error is logged, loading is dismissed and the raw message
 * is toasted.
 */
package com.evtevan.evidence.ui.fragment.container

import com.evtevan.evidence.bean.data.UploadEvidence
import com.evtevan.evidence.viewmodel.EvidenceViewModel
import top.dratevex.common.bean.ResultInfo

internal class UploadUrlHandler(
    private val model: EvidenceViewModel,
    private val fragment: DetailsFragment
) : (ResultInfo<UploadEvidence>) -> Unit {

    override fun invoke(resultInfo: ResultInfo<UploadEvidence>) {
        resultInfo.data?.let { uploadEvidence ->
            fragment.uploadEvidence(uploadEvidence)
        } ?: let {
            // The fixed prefix is joined to the message without a separator and is used only in
            // the log; the toast shows the message alone.
            val message = "上传地址获取错误" + resultInfo.message
            fragment.logUploadError(message)
            fragment.dismissLoading()
            fragment.showToast(resultInfo.message)
        }
    }
}
