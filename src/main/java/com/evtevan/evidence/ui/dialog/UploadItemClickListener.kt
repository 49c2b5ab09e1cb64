/*
 * Retries a failed upload when its row is tapped. If the row has parts data, it asks the view
 * model to complete those parts. Otherwise it restarts the upload from the stored URL, or marks
 * the row as exhausted when there is no URL.
 */
package com.evtevan.evidence.ui.dialog

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.evtevan.evidence.bean.data.UploadEvidence
import com.evtevan.evidence.bean.data.UploadInfo

class UploadItemClickListener(private val dialog: UploadDialog) :
    BaseQuickAdapter.OnItemChildClickListener<UploadInfo> {
    override fun onItemClick(adapter: BaseQuickAdapter<UploadInfo, *>, view: View, position: Int) {
        val item = dialog.uploadAdapter.getItem(position)
        // Retry only when currentIndex has passed the list end, state is 1, there are fewer than
        // 3 failures, and upload.status is false.
        if (item != null && dialog.currentIndex >= dialog.uploadList.size && item.state == 1
            && item.failNumber < 3 && !item.upload.status
        ) {
            if (item.partsData != null) {
                // Pointing currentIndex back into the list makes the guard above reject taps on
                // other rows while this retry runs.
                dialog.currentIndex = position
                item.state = 0
                dialog.evidenceViewModel.completeParts(item.partsData!!)
            } else {
                val url = item.uploadUrl
                if (url != null) {
                    dialog.currentIndex = position
                    item.state = 0
                    dialog.startUpload(UploadEvidence(url, item.evidence))
                } else {
                    // Setting failNumber to 3 fails the "< 3" check, so later taps on this row do
                    // nothing.
                    item.failNumber = 3
                }
                dialog.updateTitle()
                dialog.uploadAdapter.notifyItemChanged(position)
            }
        }
    }
}
