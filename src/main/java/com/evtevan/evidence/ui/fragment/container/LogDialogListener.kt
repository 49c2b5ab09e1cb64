package com.evtevan.evidence.ui.fragment.container

import android.content.DialogInterface
import java.io.File
import top.dratevex.common.utils.ClipboardUtils

// Mode 0 copies the text to the clipboard; any other mode treats it as a file path.
class LogDialogListener(
    private val mode: Int,
    private val fragment: LogCatFragment,
    private val content: String,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                di.dismiss()
                // Copies the text captured when the dialog opened; the file is not read again.
                ClipboardUtils.copyToClipboard(fragment.requireContext(), content)
            }

            else -> {
                di.dismiss()
                // Reached from the upload button with mode 1. The file is handed to the view
                // model.
                fragment.mLogViewModel.log(File(content))
            }
        }
    }
}
