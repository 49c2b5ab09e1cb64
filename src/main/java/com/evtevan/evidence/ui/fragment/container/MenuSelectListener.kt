/*
 * Routes a choice from a select dialog to the recycling fragment's view model: "restore" restores
 * the task, "delete" deletes it, and any other value, including null, is ignored.
 */
package com.evtevan.evidence.ui.fragment.container

import com.evtevan.evidence.database.entity.EvidenceTask
import top.dratevex.common.ui.dialog.SelectDialog

/**
 * describe：点击菜单事件监听
 */
class MenuSelectListener(
    val fragment: RecyclingFragment,
    val task: EvidenceTask
) : SelectDialog.OnClickSelectListener {
    override fun onSelect(value: Any?) {
        when (value) {
            //恢复
            "restore" -> {
                fragment.mEvidenceViewModel.restore(task)
            }
            //删除
            "delete" -> {
                fragment.mEvidenceViewModel.delete(task)
            }
        }
    }
}
