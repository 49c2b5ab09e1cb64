/*
 * Holds the object key and the upload ID of a multipart upload.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class PartsResult(
    val key: String,
    val uploadId: String
)
