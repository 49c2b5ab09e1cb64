/*
 * Continues a multipart upload: on success the returned key is stored on the task and the OSS
 * upload starts; on failure, if parts are pending, a non-cancelable dialog lets the user choose a
 * parts action.
 */
package com.evtevan.evidence.ui.fragment.container

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.PartsResult
import top.dratevex.common.bean.ResultInfo

internal class PartsResultHandler(
    private val fragment: DetailsFragment
) : (ResultInfo<PartsResult>) -> Unit {

    override fun invoke(resultInfo: ResultInfo<PartsResult>) {
        resultInfo.data?.let { data ->
            fragment.mTask.uploadKey = data.key
            // Loading stays open on this path while the upload runs.
            fragment.mEvidenceViewModel.uploadOss(mutableListOf(fragment.mTask))
        } ?: let {
            fragment.dismissLoading()
            // With no pending parts, the failure path only dismisses loading and shows nothing.
            fragment.parts?.let {
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.upload_fail))
                    .setCancelable(false)
                    .setMessage(fragment.getString(R.string.upload_complete_parts_fail))
                    .setNegativeButton(
                        fragment.getString(R.string.sure),
                        PartsActionClickListener(fragment, it, 0)
                    )
                    .setPositiveButton(
                        fragment.getString(R.string.cancel),
                        PartsActionClickListener(fragment, it, 1)
                    )
                    .show()
            }
        }
    }
}
