/*
 * Handles the result of deleting evidence tasks: when a list is present, CloseActivityAction is
 * passed to the fragment's deleteLocalFile; when data is absent, the message is toasted. The
 * list's contents are never inspected, so even an empty list leads to local deletion.
 */
package com.evtevan.evidence.ui.fragment.container

import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.viewmodel.EvidenceViewModel
import top.dratevex.common.bean.ResultInfo

internal class DeleteListHandler(
    private val model: EvidenceViewModel,
    private val fragment: DetailsFragment
) : (ResultInfo<List<EvidenceTask>>) -> Unit {

    override fun invoke(resultInfo: ResultInfo<List<EvidenceTask>>) {
        resultInfo.data?.let {
            fragment.deleteLocalFile(CloseActivityAction(fragment))
        } ?: let {
            fragment.showToast(resultInfo.message)
        }
    }
}
