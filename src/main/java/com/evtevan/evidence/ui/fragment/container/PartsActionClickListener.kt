/*
 * Handles a dialog button press for one PartsData without checking which button was pressed.
 * Action 0 completes the parts; any other action deletes them by upload id and key. The dialog is
 * dismissed first in both cases.
 */
package com.evtevan.evidence.ui.fragment.container

import android.content.DialogInterface

import com.evtevan.evidence.bean.data.PartsData

class PartsActionClickListener(
    val fragment: DetailsFragment,
    val data: PartsData,
    val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                di.dismiss()
                fragment.mEvidenceViewModel.completeParts(data)
            }

            else -> {
                di.dismiss()
                fragment.mEvidenceViewModel.deleteParts(data.uploadId, data.key)
            }
        }
    }
}
