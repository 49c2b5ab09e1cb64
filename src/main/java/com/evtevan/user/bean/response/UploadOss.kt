/*
 * Upload result record; the one-argument constructor builds a placeholder with status false, id
 * "0" and the given hash.
 */
package com.evtevan.user.bean.response

import androidx.annotation.Keep

@Keep
data class UploadOss(
    var status: Boolean, var hash: String, var id: String, var msg: String
) {
    // 用来辅助初始化的构造方法
    constructor(hash: String) : this(
        status = false,
        hash = hash,
        id = "0",
        msg = " ",
    )
}
