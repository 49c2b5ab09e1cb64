/*
 * Describes one uploaded chunk by its part number, ETag, byte size and modification time.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class Parts(
    val partNumber: Int,
    val eTag: String,
    val size: Long,
    val lastModified: Long
)
