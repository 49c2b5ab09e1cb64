/*
 * Holds a record parsed by Gson, where the JSON key typelist fills the type property and other
 * properties use their own names.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NotifyData(
    val id: String,
    val title: String,
    val message: String,
    @SerializedName(value = "typelist")
    val type: String,
    val createtime: Long,
    val updatetime: Long,
    val expirationtime: Long
)
