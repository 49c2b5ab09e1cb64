/*
 * Runs after a download to path: if the file is there, it becomes the task's localPath, the task
 * is saved and made current, the preview is refreshed, and the action chosen before the download
 * is resumed.
 */
package com.evtevan.evidence.ui.fragment.container

import com.evtevan.evidence.R
import com.evtevan.evidence.database.entity.EvidenceTask
import top.dratevex.common.helper.fileExists

/**
 * 功能描述: 从OSS上下载回调
 */
internal class DownloadOssCallback(private val path: String, private val evidenceTask: EvidenceTask, private val fragment: DetailsFragment) : () -> Unit {
    override fun invoke() {
        if (fileExists(path)) {
            evidenceTask.localPath = path
            fragment.mEvidenceViewModel.update(evidenceTask)
            fragment.mTask = evidenceTask
            fragment.refreshCertPreview()
            // "cat" reopens the preview; any other lastOperation reopens the menu for that action.
            if (fragment.lastOperation == "cat") {
                fragment.openPreview()
            } else {
                fragment.showMenuDialog(fragment.lastOperation)
            }
        } else {
            fragment.showToast(fragment.getString(R.string.download_fail))
        }
    }
}
