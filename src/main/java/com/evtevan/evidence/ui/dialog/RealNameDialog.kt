/*
 * Asks the user to go through real-name verification in a non-cancellable dialog, where the button
 * labelled with realname_accept (set as the negative button) runs callback, while the cancel
 * button has no listener and only closes the dialog.
 */
package com.evtevan.evidence.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R

class RealNameDialog(val callback: () -> Unit) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(top.dratevex.common.R.string.common_dialog_title))
            .setMessage(getString(R.string.realname_tip))
            .setCancelable(false)
            .setNegativeButton(getString(R.string.realname_accept)) { _, _ ->
                callback()
            }
            .setPositiveButton(getString(R.string.cancel), null)
            .create()
    }
}
