/*
 * Abstract base taking a url, state, failure count and progress, defaulting to none, zero and -1.
 */
package top.dratevex.common.manager.download

abstract class BaseDownload(
    url: String,
    downState: DownloadState = DownloadState.DOWN_NONE,
    failNum: Int = 0,
    downloadProgress: Float = -1f
)
