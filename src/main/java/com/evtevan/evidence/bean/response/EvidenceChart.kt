/*
 * Holds evidence totals and per-type details; local defaults to 0 when omitted.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class EvidenceChart(var total: Int, var delete: Int, var blockchain: Int,
                         var detail: List<EvidenceDetail>, var local: Int = 0)
