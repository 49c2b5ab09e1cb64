/*
 * Dispatches taps on the evidence details screen by the `action` given at construction. Actions 1
 * and 3 both open the preview, while 2 and every code above 6 preview the image. The listener
 * reads and acts on the fragment's `mTask` and `mEvidenceViewModel`.
 */
package com.evtevan.evidence.ui.fragment.container

import android.text.TextUtils
import android.view.View
import com.evtevan.evidence.ui.dialog.RenameDialog

/**
 * details action点击监听器
 */
class DetailsActionClickListener(val fragment: DetailsFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.requireActivity().finish()
            1 -> fragment.openPreview()
            2 -> fragment.previewImage()
            3 -> fragment.openPreview()
            // Renaming works on the live `mTask` object, not a copy.
            4 -> RenameDialog(fragment.mTask).show(fragment.childFragmentManager, "about")
            5 -> {
                fragment.showLoading()
                // With no `uploadKey`, the task first goes through `uploadUrl`. With a key, it
                // goes straight to `uploadOss` as a one-item list.
                if (TextUtils.isEmpty(fragment.mTask.uploadKey)) {
                    fragment.mEvidenceViewModel.uploadUrl(fragment.requireContext(), fragment.mTask)
                } else {
                    fragment.mEvidenceViewModel.uploadOss(mutableListOf(fragment.mTask))
                }
            }
            6 -> fragment.showMenuDialog("share")
            else -> fragment.previewImage()
        }
    }
}
