/*
 * Each time a dialog is dismissed, asks MainActivity to show the next notice.
 */
package com.evtevan.evidence.ui.activity

import android.content.DialogInterface

class MainDismissListener(private val activity: MainActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        activity.showNextNotify()
    }

}
