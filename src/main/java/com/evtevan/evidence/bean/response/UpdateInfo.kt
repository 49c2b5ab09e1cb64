/*
 * Asks the repository to update an evidence task with the given address and routes each emitted
 * result through UpdateInfoCollector, which posts to recycleResult.
 */
package com.evtevan.evidence.bean.response

import com.evtevan.evidence.viewmodel.EvidenceViewModel
import androidx.lifecycle.asFlow
import com.evtevan.evidence.database.entity.EvidenceTask

internal suspend fun EvidenceViewModel.updateInfo(evidence: EvidenceTask, address: String) {
    repository.updateInfo(evidence, address).asFlow().collect(UpdateInfoCollector(this))
}
