/*
 * Lists the two HTTP verbs a chunk upload can use: POST or PUT.
 */
package top.dratevex.common.manager.upload

import androidx.annotation.Keep

/**
 * 分片上传方式
 */
@Keep
enum class UploadMethod {
    POST,
    PUT,
}
