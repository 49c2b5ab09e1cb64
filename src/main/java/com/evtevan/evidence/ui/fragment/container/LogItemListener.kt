/*
 * Opens a dialog with a tapped log entry's file text and buttons that hand off to
 * LogDialogListener. Copy puts the shown text on the clipboard (mode 0). Upload passes the file
 * path (mode 1) and is offered only when the entry is not yet marked uploaded.
 */
package com.evtevan.evidence.ui.fragment.container

import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.LogInfo
import com.evtevan.evidence.databinding.DialogLogBinding
import java.io.File
import top.dratevex.common.utils.FileUtils

class LogItemListener(
    private val fragment: LogCatFragment,
) : BaseQuickAdapter.OnItemClickListener<LogInfo> {

    override fun onClick(adapter: BaseQuickAdapter<LogInfo, *>, view: View, position: Int) {

        // Entries that are missing or have no path open nothing.
        val item = fragment.mLogAdapter.getItem(position) as LogInfo? ?: return
        val p = item.path ?: return
        val info = fragment.mLogAdapter.getItem(position) as LogInfo

        // A null result shows as empty text, and that empty text is also what copy would put on
        // the clipboard.
        val content = FileUtils.readFileText(File(p)).orEmpty()
        val binding = DialogLogBinding.inflate(LayoutInflater.from(fragment.requireContext()))
        binding.msg.text = content
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setView(binding.root)
            .apply {
                if (!info.upload) {
                    setNeutralButton(fragment.getString(R.string.upload), LogDialogListener(1, fragment, p))
                }
            }
            .setNegativeButton(fragment.getString(R.string.copy), LogDialogListener(0, fragment, content))
            .setPositiveButton(fragment.getString(R.string.cancel), null)
            .show()

    }

}
