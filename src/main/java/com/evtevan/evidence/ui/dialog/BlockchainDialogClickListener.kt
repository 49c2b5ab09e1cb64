package com.evtevan.evidence.ui.dialog

import android.view.View
import com.evtevan.evidence.ui.activity.ContainerActivity
import top.dratevex.common.utils.FileUtils

/**
 * Mode 0 opens ContainerActivity for this task, mode 1 continues through callback, and any other
 * mode cancels payment and deletes the task's local file. Each branch dismisses first.
 */
class BlockchainDialogClickListener(private val dialog: BlockchainDialog, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                dialog.startActivity(
                    ContainerActivity.createIntent(
                        dialog.requireContext(),
                        50,
                        dialog.task.id.toString()
                    )
                )
            }
            1 -> {
                dialog.dismiss()
                dialog.callback.invoke("continue")
            }
            else -> {
                dialog.dismiss()
                dialog.blockchainViewModel.cancelPay(false)
                FileUtils.deletePath(dialog.task.localPath)
            }
        }
    }
}
