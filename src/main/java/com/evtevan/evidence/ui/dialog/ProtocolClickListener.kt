/*
 * Reports the protocol choice: flag 0 calls the dialog's callback with true, any other flag with
 * false.
 */
package com.evtevan.evidence.ui.dialog

import android.view.View

class ProtocolClickListener(private val dialog:ProtocolDialog,private val flag:Int) : View.OnClickListener{
    override fun onClick(v: View) {
        when(flag){
            0 -> dialog.callback(true)
            else -> dialog.callback(false)
        }
    }
}
