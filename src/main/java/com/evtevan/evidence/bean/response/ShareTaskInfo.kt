/*
 * A shared task's name, size and creation time, parcelable so ShareInfo can nest it.
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ShareTaskInfo(
    val name: String,
    val size: Float,
    val createtime: Long
): Parcelable
