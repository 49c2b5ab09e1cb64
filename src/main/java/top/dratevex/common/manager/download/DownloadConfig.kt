/*
 * Immutable settings for one download: a key, the source url, the final local path, and the
 * timings for progress throttling and retries. It also works out a temporary file path and the
 * root address of the url.
 */
package top.dratevex.common.manager.download

import androidx.annotation.Keep
import java.net.URI
import java.net.URISyntaxException

@Keep
data class DownloadConfig(
    val key: String,
    val url: String,
    val localPath: String,
    val progressThrottle: Long = 400, //进度回调间隔, 单位ms
    val maxRetries: Int = 3, //最大重试次数
    val retryDelay: Long = 3000, //错误间隔时间间隔
    val increaseDelay: Long = 3000 //错误间隔时间递增
) {
    /**
     * The partial file sits beside the final one, e.g. /a/b.apk becomes /a/b.apk.temp.
     */
    fun getTempPath(): String {
        return localPath + ".temp"
    }

    fun getBaseUrl(): String {
        try {
            //这里不做decode
            val uri = URI(url)
            return uri.scheme + "://" + uri.host + (if (uri.port == -1) "" else ":" + uri.port) + "/"
        } catch (e: URISyntaxException) {
            var scheme = ""
            var host = url
            val index = url.indexOf("://", 0)
            if (index != -1) {
                scheme = url.substring(0, index + "://".length)
                host = url.substring(index + "://".length)
            }
            var hostIndex = host.indexOf("/", 0)
            if (hostIndex != -1) {
                host = host.substring(0, hostIndex + "/".length)
            }
            //基本上只有域名满足要求
            return scheme + host
        }

    }
}
