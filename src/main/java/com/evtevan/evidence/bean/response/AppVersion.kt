/*
 * Describes an app version record in which only appfile may be null.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class AppVersion(
        val id: String,
        val version: Int,
        val name: String,
        val type: String,
        val appfile: String?,
        val description: String,
        val createtime: Long,
        val updatetime: Long
)
