/*
 * Routes a dialog button click to the callback of one of three dialog fragments, chosen by an
 * integer kind fixed at construction. Kind 1 casts the fragment to PayTimeTipDialog, 0 to
 * AppUpdateDialog, and any other value to RealNameDialog, so a mismatched fragment throws
 * ClassCastException.
 */
package com.evtevan.evidence.ui.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

class DialogClickListener : DialogInterface.OnClickListener {

    private val fragment: DialogFragment

    // Selects which dialog type owns this listener
    private val kind: Int

    constructor(fragment: DialogFragment, kind: Int) {
        this.fragment = fragment
        this.kind = kind
    }

    override fun onClick(di: DialogInterface, id: Int) {
        when(kind){
            1 -> {
                (fragment as PayTimeTipDialog).let {
                    di.dismiss()
                    it.callback.invoke()
                }
            }
            0 -> {
                (fragment as AppUpdateDialog).let {
                    di.dismiss()
                    it.callback.invoke()
                }
            }
            else -> {
                (fragment as RealNameDialog).let {
                    // Here the callback runs before dismiss, the reverse of the other two
                    // branches.
                    it.callback.invoke()
                    di.dismiss()
                }
            }
        }
    }
}
