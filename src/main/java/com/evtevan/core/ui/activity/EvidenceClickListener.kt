/*
 * Routes a click on one of an AlertDialog's buttons to an action on EvidenceActivity, picked by
 * actionId: 0 opens system settings, 1 loads the fragment for the task type and 2 finishes the
 * activity.
 */
package com.evtevan.core.ui.activity

import android.view.View

import androidx.appcompat.app.AlertDialog

class EvidenceClickListener(val dialog: AlertDialog, val activity: EvidenceActivity, val actionId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = activity
        val dialog = dialog
        // Every button closes the dialog before running its action
        when (actionId) {
            0 -> {
                dialog.dismiss()
                activity.openSystemSettings()
            }
            1 -> {
                dialog.dismiss()
                activity.loadFragmentForTaskType()
            }
            2 -> {
                dialog.dismiss()
                activity.finish()
            }
            else -> {
                dialog.dismiss()
                activity.openSystemSettings()
            }
        }
    }
}
