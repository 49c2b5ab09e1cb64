/*
 * Handles the confirm button of a delete dialog in one of two modes, chosen by which constructor
 * is used. Local mode may open a second confirmation before calling the fragment's `deleteLocal`.
 * The other mode hands the list to the view model's `recycleList`. Both modes dismiss the dialog
 * and then call the optional callback with `false`.
 */
package com.evtevan.evidence.ui.fragment.main

import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.database.entity.EvidenceTask

class DeleteConfirmClickListener private constructor(
    private val mode: Int,
    private val fragment: CustodyCloudFragment,
    private val list: List<EvidenceTask>,
    private val callback: ((Boolean) -> Unit)?
) : DialogInterface.OnClickListener {
    companion object {
        private const val MODE_LOCAL = 0
    }

    /**
     * The two public constructors differ only in argument order. `(fragment, list, cb)` gives mode
     * 1 and recycles through the view model. `(list, fragment, cb)` gives mode 0, which is
     * `MODE_LOCAL`.
     */
    constructor(fragment: CustodyCloudFragment, list: List<EvidenceTask>, callback: ((Boolean) -> Unit)?) : this(1, fragment, list, callback)

    constructor(list: List<EvidenceTask>, fragment: CustodyCloudFragment, callback: ((Boolean) -> Unit)?) : this(0, fragment, list, callback)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            MODE_LOCAL -> {
                dialog.dismiss()
                // Despite its name, this is true when at least one task is not uploaded. For
                // example, in a list of three tasks where one has `isUpload()` false, the second
                // dialog is shown.
                val hasUploaded = list.any { task -> !task.isUpload() }
                if (hasUploaded) {
                    MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(fragment.getString(
                        R.string.delete_evidence_title
                    )).setMessage(fragment.getString(R.string.delete_evidence_locals_title)).setNegativeButton(fragment.getString(
                        R.string.sure
                    ), DeleteLocalConfirmListener(fragment, list)).setPositiveButton(fragment.getString(
                        R.string.cancel), null
                    ).show()
                } else {
                    // When every task is already uploaded, the local copies are deleted at once,
                    // with no extra prompt and no completion callback.
                    fragment.deleteLocal(list, null)
                }
                // The callback runs right after the second dialog is shown, without waiting for
                // the user to answer it.
                callback?.invoke(false)
            }

            else -> {
                dialog.dismiss()
                fragment.mEvidenceViewModel.recycleList(list)
                callback?.invoke(false)

            }
        }
    }
}
