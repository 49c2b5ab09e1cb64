/*
 * Sends the given evidence tasks to the repository's restore call and hands each emitted result to
 * a RestoreListCollector bound to this view model.
 */
package com.evtevan.evidence.bean.response

import com.evtevan.evidence.viewmodel.EvidenceViewModel
import com.evtevan.evidence.viewmodel.RestoreListCollector
import androidx.lifecycle.asFlow
import com.evtevan.evidence.database.entity.EvidenceTask

internal suspend fun EvidenceViewModel.restoreList(evidences: List<EvidenceTask>) {
    repository.restoreList(evidences).asFlow().collect(RestoreListCollector(this))
}
