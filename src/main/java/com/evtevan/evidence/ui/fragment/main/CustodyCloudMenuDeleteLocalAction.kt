/*
 * Deletes, through the evidence view model, only those given tasks that have not been uploaded
 * yet.
 */
package com.evtevan.evidence.ui.fragment.main

import com.evtevan.evidence.database.entity.EvidenceTask

internal class CustodyCloudMenuDeleteLocalAction(
    private val fragment: CustodyCloudFragment,
    private val list: List<EvidenceTask>
) : () -> Unit {

    override operator fun invoke() {
        fragment.mEvidenceViewModel.deleteList(list.filter { !it.isUpload() }.toMutableList())
    }

}
