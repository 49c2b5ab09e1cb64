/*
 * Names a list of FeeData entries; Keep stops the shrinker from renaming its fields.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class FeeGroup(
    val name: String,
    val data: List<FeeData>
)
