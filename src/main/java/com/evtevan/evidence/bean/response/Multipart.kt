/*
 * Pairs an uploadId with a mutable list of URL strings.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class Multipart(
    val uploadId: String,
    val partUrls: MutableList<String>
)
