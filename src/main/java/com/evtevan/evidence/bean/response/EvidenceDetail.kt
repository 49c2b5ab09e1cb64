/*
 * Count for one evidence type; mutable funcType defaults to 0.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class EvidenceDetail(val type: String, val count: Int,
                          var funcType: Int = 0)
