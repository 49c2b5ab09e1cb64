/*
 * Toasts the message of any task-list result it receives, whether or not data is present, and does
 * nothing else.
 */
package com.evtevan.evidence.ui.fragment.container

import com.evtevan.evidence.database.entity.EvidenceTask
import top.dratevex.common.bean.ResultInfo

internal class ListErrorHandler(
    private val fragment: DetailsFragment
) : (ResultInfo<List<EvidenceTask>>) -> Unit {

    override fun invoke(resultInfo: ResultInfo<List<EvidenceTask>>) {
        fragment.showToast(resultInfo.message)
    }
}
