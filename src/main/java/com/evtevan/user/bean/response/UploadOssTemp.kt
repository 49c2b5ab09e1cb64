/*
 * Temporary upload target: name, URL, key and validity date.
 */
package com.evtevan.user.bean.response

import androidx.annotation.Keep

@Keep
data class UploadOssTemp(
    val name: String,
    val url: String,
    val key: String,
    val validityDate: Long,
) {

    /**
     * Mixes all four fields with multiplier 31, matching the fields the generated equals compares.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + validityDate.hashCode()
        return result
    }
}
