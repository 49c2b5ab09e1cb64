/*
 * Pairs a mobile string with a list of rule strings for one request.
 */
package com.evtevan.evidence.bean.request

import androidx.annotation.Keep

@Keep
data class RuleRequest(
        val mobile: String,
        val rules: List<String>
)
