package com.evtevan.user.bean.response

import androidx.annotation.Keep

/**
 * 获取OSS直传URL请求响应（含证书上传地址）
 * @param url OSS 直传地址
 * @param key OSS 文件完整路径
 * @param certUrl 上传证书 URL
 * @param certKey 上传证书标识
 */
@Keep
data class UploadOssUrl(
    val url: String,        // OSS 直传地址
    val key: String,        // OSS 文件完整路径
    val certUrl: String,    // 上传证书 URL
    val certKey: String,    // 上传证书标识
)
