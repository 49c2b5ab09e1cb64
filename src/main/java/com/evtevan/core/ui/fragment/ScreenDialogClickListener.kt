/*
 * Sends dialog button presses on to ScreenFragment. caseIndex 0 passes the dialog and button index
 * to startRecordDialog unchanged and leaves dismissal to it, while every other index dismisses the
 * dialog first and then hides the preview or confirms exit.
 */
package com.evtevan.core.ui.fragment

import android.content.DialogInterface

/**
 * ScreenFragment 中对话框按钮的点击事件，按 caseIndex 区分
 */
class ScreenDialogClickListener constructor(
    val screenFragment: ScreenFragment,
    val caseIndex: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        val screenFragment = screenFragment
        when (caseIndex) {
            0 -> screenFragment.startRecordDialog(di, i)
            1 -> {
                di.dismiss()
                screenFragment.hidePreview()
            }
            else -> {
                di.dismiss()
                screenFragment.confirmExit()
            }
        }
    }

}
