/*
 * Bundles a timestamp with a list of EvidenceUpload entries for one upload.
 */
package com.evtevan.evidence.bean.request

import androidx.annotation.Keep

@Keep
data class UploadRequest(
        val timestamp: Long,
        val list: List<EvidenceUpload>
)
