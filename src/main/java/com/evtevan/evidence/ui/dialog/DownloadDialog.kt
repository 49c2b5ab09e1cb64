/*
 * Shows a dialog that cannot be cancelled and downloads a URL to a save path, writing percent
 * progress into its title. Once the download completes or fails, or the file already exists, it
 * runs a callback. The download is keyed by the MD5 hex of the URL, and the same key cancels it in
 * DownloadManager. initViews creates the helper before deciding whether to start it, so
 * finishDownload can reach downloadHelper on every path.
 */
package com.evtevan.evidence.ui.dialog

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.DialogDownloadBinding
import top.dratevex.common.base.BaseMaterialDialog
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.manager.download.DownLoadHelper
import top.dratevex.common.manager.download.DownloadConfig
import top.dratevex.common.manager.download.DownloadManager
import top.dratevex.common.utils.encryption.Md5Utils

class DownloadDialog : BaseMaterialDialog<DialogDownloadBinding> {

    private lateinit var downloadHelper: DownLoadHelper

    constructor(title: String, downloadUrl: String, savePath: String, callback: () -> Unit) : super() {
        this.title = title
        this.downloadUrl = downloadUrl
        this.savePath = savePath
        this.callback = callback
        // The MD5 of the URL gives a fixed-length key, so every dialog for the same URL uses the
        // same key.
        downloadKey = Md5Utils.md5Hex(downloadUrl)
    }

    private val downloadKey: String
    private val title: String
    private val downloadUrl: String
    private val savePath: String
    private val callback: () -> Unit

    override fun createAlertDialog(): AlertDialog {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setView(binding.root)
            .setCancelable(false)
            .create();
        // Cancelling is turned off on both the builder and the dialog, and touches outside are
        // ignored, so the user cannot close it while the download runs.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun initViews() {
        val config = DownloadConfig(
            downloadKey, downloadUrl, savePath
        )
        downloadHelper =
            DownloadManager.startDownload(config, lifecycleScope,
                object : DownLoadHelper.DownloadListener {
                    override fun onProgress(
                        key: String,
                        progress: Float
                    ) {
                        // The title is replaced on each progress event. If dialog is null, the
                        // update is skipped.
                        dialog?.setTitle(
                            getString(
                                R.string.download_progress,
                                progress.formatFloat(2)
                            )
                        )
                    }


                    override fun onComplete(key: String, filePath: String) {
                        finishDownload()
                    }

                    // An error ends the same way as a success, so callback cannot tell the two
                    // apart.
                    override fun onError(key: String, msg: String) {
                        finishDownload()
                    }
                })
        // A file already at savePath skips the download entirely, but the helper was still created
        // above, so finishDownload can dispose it.
        if (fileExists(savePath)) {
            finishDownload()
        } else {
            downloadHelper.startDownload()
        }
    }

    /**
     * Dismisses first, then disposes the helper's subscription and removes the key from
     * DownloadManager before running callback.
     */
    fun finishDownload() {
        dismiss()
        downloadHelper.disposable?.dispose()
        DownloadManager.cancelDownload(downloadKey)
        callback.invoke()
    }
}
