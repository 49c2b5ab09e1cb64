/*
 * Groups evidence details under a month label, together with a count.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class EvidenceTime(val count: Int, val month: String, val detail: List<EvidenceDetail>)
