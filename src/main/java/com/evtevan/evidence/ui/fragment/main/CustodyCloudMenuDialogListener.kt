/*
 * Handles the choice picked from an evidence item's menu dialog for one task: upload, share,
 * rename or delete. A choice is acted on only when its data equals one of the four string keys;
 * any other value does nothing. Upload and delete go through the fragment's own uploadTasks and
 * showDeleteConfirm. Share opens a ShareSheetFragment that receives the task id as a Long under
 * the key "data", and any exception from that step is logged, not rethrown.
 */
package com.evtevan.evidence.ui.fragment.main

import android.os.Bundle
import com.evtevan.evidence.R
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.ui.dialog.RenameDialog
import com.evtevan.evidence.ui.fragment.ShareSheetFragment
import top.dratevex.common.helper.log
import top.dratevex.common.ui.dialog.SelectDialog

/**
 * 存证菜单选择回调：上传、分享、重命名、删除
 */
class CustodyCloudMenuDialogListener(
    private val fragment: CustodyCloudFragment,
    private  val  task : EvidenceTask
) : SelectDialog.OnClickSelectListener {

    override fun onSelect(data: Any?) {
        when {
            data == "upload" -> {
                fragment.uploadTasks(mutableListOf(task))
            }
            data == "share" -> {
                try {
                    val id = task.id
                    ShareSheetFragment().apply {
                        arguments = Bundle().apply {
                            putLong("data" , id )
                        }
                    }.show(fragment.childFragmentManager , "share")
                } catch (e: Exception) {
                    log(e)
                }
            }
            data == "rename" -> {
                RenameDialog(task).show(fragment.childFragmentManager, "about")
            }
            data == "delete" -> {
                val tip = fragment.getString(R.string.delete_evidence_tip, task.title)
                // A null callback means a single delete from the menu leaves selection mode as it
                // is.
                fragment.showDeleteConfirm(tip, mutableListOf(task), null)
            }
        }
    }
}
