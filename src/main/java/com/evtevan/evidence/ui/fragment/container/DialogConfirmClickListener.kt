/*
 * Confirms dialogs by `action`, with `payload` cast to match. Action 0 treats the fragment as
 * `AboutFragment` and the payload as `AppVersion`, and downloads the new APK. Any other action
 * treats them as `DetailsFragment` and `UploadEvidence`, and uploads that evidence. The download
 * state lives on the fragment in `downloadUrl` and `downloadHelper`, so later callbacks can find
 * the running job.
 */
package com.evtevan.evidence.ui.fragment.container

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.evtevan.evidence.bean.data.UploadEvidence
import com.evtevan.evidence.bean.response.AppVersion
import com.evtevan.evidence.utils.FileUtils
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.manager.download.DownloadConfig
import top.dratevex.common.manager.download.DownloadManager
import top.dratevex.common.utils.PathUtils

class DialogConfirmClickListener(val fragment: BaseViewBindingFragment<*>, val payload: Any, val action: Int) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (action) {
            0 -> {
                (fragment as AboutFragment).run {
                    val version = payload as AppVersion
                    di.dismiss()
                    // The APK file is named from the version name's hash code, so a name hashing
                    // to 42 is cached as `42.apk` under `FileUtils.cacheDir`.
                    val cacheDir = PathUtils.resolvePath(FileUtils.cacheDir, "${version.name.hashCode()}.apk")
                    // With a null `appfile`, the dialog still closes but no download or loading
                    // indicator starts.
                    version.appfile?.let {
                        showLoading()
                        // `downloadUrl` holds the hash of the version id as a string, and it
                        // becomes the download config's first argument.
                        downloadUrl = version.id.hashCode().toString()
                        val downloadConfig = DownloadConfig(downloadUrl!!, it, cacheDir)
                        // The download runs in the fragment's `lifecycleScope`, and
                        // `AboutDownloadListener` receives the target path.
                        downloadHelper = DownloadManager.startDownload(downloadConfig, lifecycleScope, AboutDownloadListener(this, cacheDir))
                        downloadHelper?.startDownload()
                    }
                }
            }
            else -> {
                (fragment as DetailsFragment).run {
                    val evidence = payload as UploadEvidence
                    // The dialog closes before `uploadEvidence` runs on the cast payload.
                    di.dismiss()
                    uploadEvidence(evidence)
                }
            }
        }
    }
}
