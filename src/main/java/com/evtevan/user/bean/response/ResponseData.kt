/*
 * Generic server reply envelope: code, message and time, wrapping a payload of type T that may be
 * null.
 */
package com.evtevan.user.bean.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseData<T>(
    @SerializedName("code")
    val code: Int,

    @SerializedName("msg")
    val message: String,

    @SerializedName("time")
    val requestTime: Long,

    @SerializedName("data")
    val data: T?,
)
