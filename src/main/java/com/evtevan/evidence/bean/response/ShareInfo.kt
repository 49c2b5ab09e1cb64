/*
 * Describes a shared link: its visit and download counts with their limits, expiry and creation
 * times, and the shared task's details.
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ShareInfo(
    val linkId: String,
    val maxVisits: Int,
    val visits: Int,
    val maxDownload: Int,
    val download: Int,
    val expiretime: Long,//过期时间
    val createtime: Long,//创建时间
    val data: ShareTaskInfo
): Parcelable
