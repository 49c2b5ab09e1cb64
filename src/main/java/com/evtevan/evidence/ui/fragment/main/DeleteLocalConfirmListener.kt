/*
 * Confirms deletion of local evidence: it dismisses the dialog and asks the custody fragment to
 * delete the given tasks locally. Unlike the unprompted path in `DeleteConfirmClickListener`, it
 * passes a `CustodyCloudMenuDeleteLocalAction` as the completion callback.
 */
package com.evtevan.evidence.ui.fragment.main

import android.content.DialogInterface
import com.evtevan.evidence.database.entity.EvidenceTask

class DeleteLocalConfirmListener(private val custodyFragment: CustodyCloudFragment, private val list: List<EvidenceTask>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val callback = CustodyCloudMenuDeleteLocalAction(custodyFragment, list)
        custodyFragment.deleteLocal(list, callback)
    }
}
