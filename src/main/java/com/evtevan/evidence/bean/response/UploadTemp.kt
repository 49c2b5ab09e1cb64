package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class UploadTemp(
    //name存的是假名
    val name: String,
    //认证需要的url
    val url: String?,
    //认证需要的key
    val key: String,
    //过期时间
    val validityDate: Long,
    //multipart 认证
    val multipart: Multipart?
)
