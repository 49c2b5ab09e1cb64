package com.evtevan.user.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 获取OSS直传URL请求响应
 */
@Keep
@Parcelize
data class UploadUrl(
    val url: String,    // OSS 直传地址
    val key: String,    // OSS 文件完整路径
) : Parcelable
