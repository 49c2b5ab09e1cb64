/*
 * A dialog button handler that closes the dialog, removes the entry at position from the
 * LogCatFragment's adapter, then deletes the file at path.
 */
package com.evtevan.evidence.ui.fragment.container

import android.content.DialogInterface
import top.dratevex.common.utils.FileUtils

class LogDeleteListener(
    val position: Int,
    val fragment: LogCatFragment,
    val path: String
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        fragment.mLogAdapter.removeAt(position)
        FileUtils.deletePath(path)
    }
}
