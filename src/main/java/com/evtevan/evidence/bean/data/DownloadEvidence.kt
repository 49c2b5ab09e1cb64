/*
 * Bundles a download response with the evidence task it belongs to. Equality and hashing depend on
 * both wrapped objects.
 */
package com.evtevan.evidence.bean.data

import com.evtevan.evidence.bean.response.EvidenceDownload
import com.evtevan.evidence.database.entity.EvidenceTask

class DownloadEvidence(
    val download: EvidenceDownload,
    val evidence: EvidenceTask
) {
    /**
     * Two instances are equal only when both the download and the evidence compare equal under
     * their own equals methods.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadEvidence) return false

        if (download != other.download) return false
        if (evidence != other.evidence) return false

        return true
    }

    override fun hashCode(): Int {
        var result = download.hashCode()
        result = 31 * result + evidence.hashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadEvidence(download=$download, evidence=$evidence)"
    }
}
