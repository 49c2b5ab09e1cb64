/*
 * Relays download events to AppUpdateDialog. Errors go to onDownloadFailed, progress is written
 * into the dialog's progress bar, and on completion the package at the stored path is opened with
 * a view intent typed as an Android package archive.
 */
package com.evtevan.evidence.ui.dialog

import android.content.Intent
import com.evtevan.evidence.R
import top.dratevex.common.manager.download.DownLoadHelper
import top.dratevex.common.utils.UriUtils

class DownloadAppListener(
    private val dialog: AppUpdateDialog,
    private val filePath: String
) :
    DownLoadHelper.DownloadListener {

    override fun onError(key: String, msg: String) {
        dialog.onDownloadFailed(msg)
    }

    override fun onProgress(key: String, progress: Float) {
        // The float progress is truncated to an Int, so 57.8 becomes 57. binding must still be set
        // when this runs.
        dialog.binding!!.progress.progress = progress.toInt()
    }

    override fun onComplete(key: String, filePath: String) {
        // Installs the package saved at the path this listener was created with
        val uri = UriUtils.instance.getUriForPath(dialog.requireContext(), this.filePath)
        // A path that yields no Uri is reported as an unknown-error failure, which counts against
        // the dialog's retries.
        if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.apply {
                setDataAndType(
                    uri,
                    "application/vnd.android.package-archive"
                )
                // The flag value replaces any flags already on the intent.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            dialog.startActivity(intent)
        } else {
            dialog.onDownloadFailed(dialog.getString(R.string.unknown_error))
        }
    }
}
