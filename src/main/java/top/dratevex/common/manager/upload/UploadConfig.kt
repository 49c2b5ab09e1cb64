/*
 * Holds the settings for one file upload and derives from them an identity key and a basic
 * validity check.
 */
package top.dratevex.common.manager.upload

import androidx.annotation.Keep

import top.dratevex.common.helper.isFileMissing
import top.dratevex.common.utils.encryption.Md5Utils

/**
 * 上传配置类
 */
@Keep
data class UploadConfig(
    val filePath: String,                          // 待上传文件路径

    val name: String,                              // 名称

    val uploadUrlList: MutableList<String> = mutableListOf(),
    // 上传链接列表

    val headers: MutableMap<String, String> = mutableMapOf(),

    val continuation: Boolean = false,             // 是否需要断点续传

    val maxConcurrentChunks: Int = 3,     // 最大并发上传数

    val uploadMethod: UploadMethod = UploadMethod.POST,

    val readMode: Int = 0,            // 文件读取模式

    val progressThrottle: Long = 400,      // 进度更新频率

    val maxRetries: Int = 3,              // 最大重试次数

    val retryDelay: Long = 5_000L,          // 重试延迟（ms）

    var chunkSize: Long = 4120576,           // 分包大小（字节）

    val bufferSize: Int = 4096

) {
    /**
     * 获取上传唯一标识符
     * @return Md5编码
     */
    fun getUploadId(): String {
        val value = buildString {
            uploadUrlList.forEach { append(it) }
        }
        // The id depends only on the file path and the URLs concatenated in list order, so the
        // same file sent to the same URLs gets the same id; for example, path /a with URLs u1 and
        // u2 hashes "/a-u1u2".
        return Md5Utils.md5Hex("$filePath-$value")
    }

    fun isInvalid(): Boolean {
        // Invalid when no target URL is given, the buffer size is zero or negative, or the file is
        // missing; chunkSize and maxConcurrentChunks are not checked here.
        return uploadUrlList.isEmpty()
                || bufferSize <= 0
                || isFileMissing(filePath)
    }

}
