package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class UploadUrl(
    val url: String,
    val key: String,
    val certUrl: String,
    val certKey: String,
    val validityDate: Long = 0,
    val multipart: Multipart?
) {
    /**
     * With no multipart upload, the single url is the only upload target, so the list has one
     * entry.
     */
    fun getUriList(): List<String> {
        return multipart?.partUrls ?: mutableListOf(url)
    }
}
