package top.dratevex.common.base

import android.content.DialogInterface
import android.view.KeyEvent

// Hides the sheet when the back key is released; the event is not consumed
internal class SheetKeyListener(private val sheet: BaseSheetFragment) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        sheet.apply {
            // Acting only on ACTION_UP makes one back press call dismissSheet once, not on both
            // down and up.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismissSheet()
            }
        }
        // Returning false leaves the dialog's own back handling to run as well.
        return false
    }
}
