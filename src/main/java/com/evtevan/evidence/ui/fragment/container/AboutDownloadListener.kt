/*
 * Relays a download's progress, error and completion to the owning AboutFragment. Progress
 * refreshes the loading message, an error clears it and shows the message, and completion clears
 * it and asks the system to install the APK.
 */
package com.evtevan.evidence.ui.fragment.container

import android.content.Intent
import com.evtevan.evidence.R
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.manager.download.DownLoadHelper
import top.dratevex.common.utils.UriUtils

class AboutDownloadListener(
    private val fragment: AboutFragment,
    private val filePath: String
) : DownLoadHelper.DownloadListener {

    override fun onComplete(key: String, filePath: String) {
        fragment.dismissLoading()

        // 开始安装
        val uri = UriUtils.instance.getUriForPath(fragment.requireContext(), this.filePath)
        if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            fragment.startActivity(intent)
        } else {
            fragment.showToast(fragment.getString(R.string.unknown_error))
        }
    }

    override fun onError(key: String, msg: String) {
        fragment.dismissLoading()
        fragment.showToast(msg)
    }

    override fun onProgress(key: String, progress: Float) {
        val msg = fragment.getString(R.string.download_progress, progress.formatFloat(2))
        fragment.showLoading(msg)
    }
}
