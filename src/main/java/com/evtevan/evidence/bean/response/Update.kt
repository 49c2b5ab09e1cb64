/*
 * Passes one changed evidence task directly to the repository's evidence database source; nothing
 * is posted back to observers.
 */
package com.evtevan.evidence.bean.response

import com.evtevan.evidence.viewmodel.EvidenceViewModel
import com.evtevan.evidence.database.entity.EvidenceTask

internal suspend fun EvidenceViewModel.update(evidence: EvidenceTask) {
    repository.evidenceDbSource.update(evidence)
}
