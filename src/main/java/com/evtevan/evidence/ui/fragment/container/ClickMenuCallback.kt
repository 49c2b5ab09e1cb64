/*
 * Maps a menu index to an action on the details fragment's current task, passing the stored type
 * string to operate with whichever file it resolves. Index 0 uses the certificate, 2 a zip cached
 * under the task's md5, 3 opens a share sheet, and any other index the task's local file. When a
 * needed file is absent it falls back to verifyCert, a view-model download or a toast. mTask is
 * read on each call, so the latest task is used.
 */
package com.evtevan.evidence.ui.fragment.container

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.evtevan.evidence.R
import com.evtevan.evidence.ui.fragment.ShareSheetFragment
import com.evtevan.evidence.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.isFileMissing

/**
 * 功能描述: 点击菜单
 */
internal class ClickMenuCallback(private val fragment: DetailsFragment, private val type: String) : (Int) -> Unit {
    override fun invoke(index: Int) {
        when (index) {
            0 -> {
                val certPath = fragment.mTask.getCertPath()
                if (fileExists(certPath)) {
                    // The !! relies on fileExists having just accepted certPath.
                    fragment.operate(type, certPath!!)
                } else {
                    fragment.verifyCert()
                }
            }
            2 -> {
                val certPath = fragment.mTask.getCertPath()
                if (isFileMissing(certPath)) {
                    fragment.verifyCert()
                } else {
                    // The certificate and the local file must both exist before a zip is built; a
                    // missing local file starts a download instead.
                    if (isFileMissing(fragment.mTask.localPath)) {
                        fragment.mEvidenceViewModel.download(fragment.mTask)
                    } else {
                        // An md5 of "abc" gives "Eabc.zip"; an existing cached zip is reused, so
                        // it is not packed again.
                        val zipName = "E" + fragment.mTask.md5 + ".zip"
                        val zipPath = FileUtils.getCachePath(zipName)
                        if (fileExists(zipPath)) {
                            fragment.operate(type, zipPath)
                        } else {
                            // The loading indicator appears only when size exceeds 50.
                            if (fragment.mTask.size > 50) {
                                fragment.showLoading()
                            }
                            // Packing runs on the IO dispatcher within the fragment's
                            // lifecycleScope.
                            fragment.lifecycleScope.launch(Dispatchers.IO) {
                                fragment.packZipInBackground(50, zipPath, certPath!!, type)
                            }
                        }
                    }
                }
            }
            3 -> {
                val id = fragment.mTask.id
                ShareSheetFragment().apply {
                    // The task id goes to the share sheet as a Long under the key "data".
                    arguments = Bundle().apply { putLong("data", id) }
                }.show(fragment.childFragmentManager, "share")
            }
            else -> if (fileExists(fragment.mTask.localPath)) {
                fragment.operate(type, fragment.mTask.localPath!!)
            } else {
                // Only an uploaded task can be fetched again; otherwise the user gets an
                // unknown-error toast.
                if (fragment.mTask.isUpload()) {
                    fragment.mEvidenceViewModel.download(fragment.mTask)
                } else {
                    fragment.showToast(fragment.getString(R.string.unknown_error))
                }
            }
        }
    }
}
