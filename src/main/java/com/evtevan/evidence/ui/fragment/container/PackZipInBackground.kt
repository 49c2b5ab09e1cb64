/*
 * Zips the certificate and the task's local file into zipPath, showing progress only when the task
 * is larger than minSize. If no archive exists afterwards, it zips again through CoreNative. Then,
 * on the main thread, it closes the loading view and hands the archive to operate with type, or
 * shows an error toast.
 */
package com.evtevan.evidence.ui.fragment.container

import androidx.lifecycle.lifecycleScope

import com.evtevan.core.CoreNative
import com.evtevan.evidence.R

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.helper.isFileMissing
import top.dratevex.common.utils.ZipUtils

internal suspend fun DetailsFragment.packZipInBackground(
    minSize: Int,
    zipPath: String,
    certPath: String,
    type: String
) {
    if (mTask.size > minSize) {
        ZipUtils.zipFile(
            zipPath,
            mutableListOf(certPath, mTask.localPath),
            callback = { progress, max ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // Each progress update is posted to Main from the zip callback, and the ratio
                    // is capped at 100; for example, progress 150 of max 200 gives 75 before
                    // formatting.
                    showLoading(
                        getString(
                            R.string.zip_progress,
                            "${min(progress * 100F / max, 100F).formatFloat(1)}%"
                        )
                    )
                }
            }
        )
    } else {
        ZipUtils.zipFile(
            zipPath,
            mutableListOf(certPath, mTask.localPath)
        )
    }

    if (isFileMissing(zipPath)) {
        val cn = CoreNative
        cn.zipFileList(mutableListOf(certPath, mTask.localPath), zipPath)
    }

    withContext(Dispatchers.Main) {
        dismissLoading()
        if (fileExists(zipPath)) {
            operate(type, zipPath)
        } else {
            showToast(getString(R.string.unknown_error))
        }
    }
}
