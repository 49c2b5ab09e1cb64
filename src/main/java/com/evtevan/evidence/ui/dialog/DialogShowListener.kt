/*
 * Once a dialog is shown, replaces its positive button's click handler with a
 * DialogButtonClickListener, so the builder's automatic dismiss-on-click no longer applies. Kind 1
 * means InputDialog and passes code 2, kind 0 means AppUpdateDialog and passes code 1, and any
 * other value means RenameDialog and passes code 0.
 */
package com.evtevan.evidence.ui.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

class DialogShowListener : DialogInterface.OnShowListener {

    private val fragment: DialogFragment

    // Selects which dialog type owns this listener
    private val kind: Int

    constructor(fragment: DialogFragment, kind: Int) {
        this.fragment = fragment
        this.kind = kind
    }

    /**
     * getButton only returns the button after the dialog has been shown, which is why this runs in
     * onShow and not when the dialog is built.
     */
    override fun onShow(di: DialogInterface?) {
        when (kind) {
            // InputDialog registers this listener with kind 1 in its initViews.
            1 -> {
                (fragment as InputDialog).alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(DialogButtonClickListener(fragment, 2))
            }
            0 -> {
                (fragment as AppUpdateDialog).mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(
                        DialogButtonClickListener(
                            fragment,
                            1
                        )
                    )
            }
            else -> {
                (fragment as RenameDialog).mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(
                        DialogButtonClickListener(
                            fragment,
                            0
                        )
                    )
            }
        }
    }
}
