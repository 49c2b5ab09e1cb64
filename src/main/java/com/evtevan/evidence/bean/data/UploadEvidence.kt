/*
 * Pairs an evidence task with an UploadUrl in one immutable value.
 */
package com.evtevan.evidence.bean.data

import com.evtevan.evidence.bean.response.UploadUrl
import com.evtevan.evidence.database.entity.EvidenceTask

data class UploadEvidence(val uploadUrl: UploadUrl, val evidence: EvidenceTask)
