/*
 * Handles the upload of one evidence file for a DetailsFragment. Progress updates the loading
 * message, and start and cancel events show toasts. A failure clears the fragment's upload session
 * and opens a confirmation dialog. On success the session is cleared and the upload is finished
 * either by completing the multipart parts or by submitting the single-key evidence to uploadOss.
 */
package com.evtevan.evidence.ui.fragment.container

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.core.ui.fragment.DialogClickListener
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.PartsData
import com.evtevan.evidence.bean.data.UploadEvidence
import top.dratevex.common.bean.CustomException
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.manager.upload.UploadListener

class UploadEvidenceListener(private val evidence: UploadEvidence, private val fragment: DetailsFragment) :
    UploadListener {

    override fun onProgress(current: Long, total: Long, uploadId: String) {
        // Percent with one decimal, for example current 512 of total 2048 gives 25.0.
        val progress = (current.toFloat() / total * 100).formatFloat(1)
        val msg = fragment.getString(R.string.upload_progress, progress)
        fragment.showLoading(msg)
    }

    override fun onError(uploadId: String, exception: CustomException) {
        fragment.uploadSession = null
        fragment.dismissLoading()
        fragment.showToast(fragment.getString(R.string.upload_fail))
        // The dialog cannot be dismissed by back or outside taps; the confirming label sits on the
        // negative button with DialogConfirmClickListener, and the cancel label sits on the
        // positive one.
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(fragment.getString(R.string.upload_fail))
            .setCancelable(false)
            .setMessage(fragment.getString(R.string.upload_complete_parts_fail))
            .setNegativeButton(fragment.getString(R.string.sure), DialogConfirmClickListener(fragment, evidence, 1))
            .setPositiveButton(fragment.getString(R.string.cancel), DialogClickListener(4))
            .show()
    }

    override fun onStart(uploadId: String) {
        fragment.showToast(fragment.getString(R.string.upload_pause))
    }

    override fun onSuccess(uploadId: String, md5: String, tags: Map<String, String>) {
        // The session has ended, so a later upload starts anew instead of resuming it.
        fragment.uploadSession = null
        evidence.uploadUrl.apply {
            // Multipart uploads are completed with the tag of each part; single uploads submit the task directly.
            multipart?.let {
                // Tags are taken in partUrls order, so parts [a, b] with tags {a: t1, b: t2} give
                // [t1, t2]; a part without a tag throws at !!.
                val etags = it.partUrls.map { key -> tags[key]!! }.toMutableList()
                val partsData = PartsData(it.uploadId, key, etags)
                // Stored on the fragment before the request, so the parts data stays available
                // there after completeParts is issued.
                fragment.parts = partsData
                fragment.mEvidenceViewModel.completeParts(partsData)
            } ?: kotlin.run {
                evidence.evidence.uploadKey = key
                DetailsFragment.run {
                    fragment.mEvidenceViewModel.uploadOss(mutableListOf(evidence.evidence))
                }
            }
        }
    }

    override fun onCancel(uploadId: String) {
        fragment.showToast(fragment.getString(R.string.waiting_network))
    }


}
