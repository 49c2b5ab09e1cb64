/*
 * Keeps a registry of active DownLoadHelper instances by config key and wraps the caller's
 * listener. When a download completes, the finished file is renamed to the local path's file name
 * before success is reported. Success, a failed rename and errors all remove the entry and cancel
 * its job and disposable.
 */
package top.dratevex.common.manager.download

import androidx.lifecycle.LifecycleCoroutineScope
import java.io.File

object DownloadManager {

    /**
     * Insertion-ordered; starting again with the same key replaces the entry without cancelling
     * the earlier helper.
     */
    private val downloads: LinkedHashMap<String, DownLoadHelper> = LinkedHashMap()

    fun startDownload(
        config: DownloadConfig,
        lifecycleScope: LifecycleCoroutineScope,
        listener: DownLoadHelper.DownloadListener
    ): DownLoadHelper {
        val down =
            DownLoadHelper(config, lifecycleScope, object : DownLoadHelper.DownloadListener {
                override fun onProgress(key: String, progress: Float) {
                    listener.onProgress(key, progress)
                }

                override fun onComplete(key: String, filePath: String) {
                    //下载成功
                    val renameTo = if (filePath != null) {
                        val file = File(filePath)
                        if (file.exists()) {
                            val newName = File(config.localPath).name
                            // The file stays in its own parent directory, so it reaches
                            // config.localPath only when both paths share a directory.
                            file.renameTo(File(file.parent, newName))
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    // A failed rename goes through onError, so the listener gets an error and the
                    // entry is cancelled.
                    if (renameTo) {
                        listener.onComplete(key, config.localPath)
                        cancelDownload(key)
                    } else {
                        onError(key, "renameTo error")
                    }
                }

                override fun onError(key: String, msg: String) {
                    listener.onError(key, msg)
                    //这里会中止下载
                    cancelDownload(key)
                }

            })
        downloads[config.key] = down
        return down
    }

    /**
     * Unknown or already removed keys are ignored, so calling this twice does nothing more.
     */
    fun cancelDownload(key: String) {
        val remove = downloads.remove(key)
        if (remove != null) {
            remove.job?.cancel()
            remove.disposable?.dispose()
        }
    }
}
