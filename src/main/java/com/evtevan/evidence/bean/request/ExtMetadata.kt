/*
 * Generic response wrapper with a code, an optional message and an optional typed payload.
 */
package com.evtevan.evidence.bean.request

import androidx.annotation.Keep

@Keep
data class ExtMetadata<T>(
    val code: Int,
    val msg: String?,
    val data: T?,
)
