/*
 * Turns a download-evidence result into a download dialog that saves the file into the SDK's draft
 * location and reports completion through DownloadOssCallback; failures are shown as a toast.
 */
package com.evtevan.evidence.ui.fragment.container

import com.evtevan.core.entry.EvidenceSdk
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.DownloadEvidence
import com.evtevan.evidence.ui.dialog.DownloadDialog
import com.evtevan.evidence.viewmodel.EvidenceViewModel
import top.dratevex.common.bean.ResultInfo
import top.dratevex.common.utils.encryption.Md5Utils

internal class DownloadResultHandler(
    private val fragment: DetailsFragment,
    private val model: EvidenceViewModel
) : (ResultInfo<DownloadEvidence>) -> Unit {

    override fun invoke(resultInfo: ResultInfo<DownloadEvidence>) {
        // Loading is dismissed first, so it closes on both success and failure.
        fragment.dismissLoading()
        resultInfo.data?.let { downloadEvidence ->
            val downloadUrl = downloadEvidence.download.downloadUrl
            val evidenceTask = downloadEvidence.evidence
            // The file name is the MD5 hex of the task's stored md5 value plus its suffix, so the
            // same evidence always maps to the same draft name.
            val fileName = "${Md5Utils.md5Hex(evidenceTask.md5)}.${evidenceTask.getSuffix()}"
            // This location is both the download target and the file DownloadOssCallback later
            // receives, so the two must stay the same object.
            val fileTemp = EvidenceSdk.createDraftDir(fileName)
            val downloadDialog = DownloadDialog(
                fragment.getString(R.string.download_title),
                downloadUrl,
                fileTemp,
                DownloadOssCallback(fileTemp, evidenceTask, fragment)
            )
            // "download" is the tag the dialog is registered under in the child fragment manager.
            downloadDialog.show(fragment.childFragmentManager, "download")
        } ?: let {
            fragment.showToast(resultInfo.message)
        }
    }
}
