/*
 * After a parts-completion result of any content, loading is dismissed, pending parts are deleted
 * by upload id and key, and fragment.parts is cleared.
 */
package com.evtevan.evidence.ui.fragment.container

import com.evtevan.evidence.bean.response.PartsResult
import top.dratevex.common.bean.ResultInfo

internal class PartsCompleteHandler(
    private val fragment: DetailsFragment
) : (ResultInfo<PartsResult>) -> Unit {

    override fun invoke(resultInfo: ResultInfo<PartsResult>) {
        fragment.dismissLoading()
        fragment.parts?.let {
            fragment.mEvidenceViewModel.deleteParts(it.uploadId, it.key)
        }
        fragment.parts = null
    }
}
