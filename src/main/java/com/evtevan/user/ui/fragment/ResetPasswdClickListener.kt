/*
 * Routes a click by mode: mode 0 finishes the fragment's activity, and any other mode calls the
 * fragment's submit.
 */
package com.evtevan.user.ui.fragment

import android.view.View

class ResetPasswdClickListener(private val fragment: ResetPasswdFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                //finish
                fragment.requireActivity().finish()
            }
            else -> {
                //submit
                fragment.submit()
            }
        }
    }

}
