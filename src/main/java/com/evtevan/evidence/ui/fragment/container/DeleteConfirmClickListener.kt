/*
 * Confirms deletions from dialog buttons. The `action` decides both the path and the expected
 * fragment type: actions 0 to 2 cast to `DetailsFragment`, and any other action casts to
 * `RecyclingFragment`. A mismatched pair throws a ClassCastException.
 */
package com.evtevan.evidence.ui.fragment.container

import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import top.dratevex.common.base.BaseViewBindingFragment

/**
 * delete点击监听器
 */
class DeleteConfirmClickListener(
    val fragment: BaseViewBindingFragment<*>,
    val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (action) {
            0 -> (fragment as DetailsFragment).run {
                di.dismiss()
                // An uploaded task only loses its local file. A task that is not uploaded needs a
                // second confirmation, which chains a new listener with action 2.
                if (mTask.isUpload()) {
                    deleteLocalFile(null)
                } else {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(R.string.delete_evidence_title))
                        .setMessage(getString(R.string.delete_evidence_local_title))
                        .setNegativeButton(getString(R.string.sure), DeleteConfirmClickListener(this, 2))
                        .setPositiveButton(getString(R.string.cancel), null)
                        .show()
                }
            }
            // Action 2 is only wired from that second dialog and deletes the task through the view
            // model.
            2 -> (fragment as DetailsFragment).run {
                di.dismiss()
                mEvidenceViewModel.delete(mTask)
            }
            1 -> (fragment as DetailsFragment).run {
                di.dismiss()
                // Recycling starts before the activity finishes, so the details screen closes
                // right away.
                mEvidenceViewModel.recycle(mTask)
                requireActivity().finish()
            }
            else -> (fragment as RecyclingFragment).run {
                di.dismiss()
                showLoading()
                // Every adapter item is mapped to its `evidence` and deleted in one call, with
                // loading shown until the view model responds.
                mEvidenceViewModel.deleteList(mEvidenceAdapter.items.map { it.evidence }.toMutableList())
            }
        }
    }
}
