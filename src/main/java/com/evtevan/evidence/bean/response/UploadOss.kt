/*
 * Uploads a list of evidence tasks through the repository and hands each emitted result to
 * UploadOssCollector for posting.
 */
package com.evtevan.evidence.bean.response

import com.evtevan.evidence.viewmodel.EvidenceViewModel
import androidx.lifecycle.asFlow
import com.evtevan.evidence.database.entity.EvidenceTask

internal suspend fun EvidenceViewModel.uploadOss(list: List<EvidenceTask>) {
    repository.uploadOss(list).asFlow().collect(UploadOssCollector(this))
}
