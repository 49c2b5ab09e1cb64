/*
 * Turns a click into one of four effects picked by a fixed action code: 0 finishes the activity, 1
 * checks the version, 2 loads the changelog, and any other code opens the customer service dialog.
 */
package com.evtevan.evidence.ui.fragment.container

import android.view.View
import com.evtevan.evidence.ui.dialog.CustomerServiceDialog

class AboutFragmentClickListener(
    private val fragment: AboutFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.requireActivity().finish()
            1 -> fragment.viewModel.checkVersion()
            2 -> fragment.viewModel.loadChangelog()
            else -> CustomerServiceDialog().show(fragment.childFragmentManager, "customerService")
        }
    }
}
