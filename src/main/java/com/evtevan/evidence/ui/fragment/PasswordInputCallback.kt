/*
 * Dismisses the password dialog if one is open, stores the entered password (null allowed), and
 * redraws.
 */
package com.evtevan.evidence.ui.fragment

class PasswordInputCallback(private val fragment: ShareSheetFragment) : (String?) -> Unit {
    override fun invoke(data: String?) {
        fragment.passwordDialog?.dismiss()
        fragment.shareConfig.passwd = data
        fragment.refreshViews()
    }
}
