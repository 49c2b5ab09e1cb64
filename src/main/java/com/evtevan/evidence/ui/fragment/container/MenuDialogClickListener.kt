/*
 * Turns the value chosen in a select dialog into a numeric index handed to the callback.
 */
package com.evtevan.evidence.ui.fragment.container

import top.dratevex.common.ui.dialog.SelectDialog

class MenuDialogClickListener(val callback: (Int) -> Unit) : SelectDialog.OnClickSelectListener {
    override fun onSelect(value: Any?) {
        // Any value other than these four strings, including null, triggers no callback.
        if (value == "cert") {
            callback(0)
        } else if (value == "evidence") {
            callback(1)
        } else if (value == "zip") {
            callback(2)
        } else if (value == "link") {
            callback(3)
        }
    }
}
