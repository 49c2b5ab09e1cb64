/*
 * Closes the hosting activity of one of four fragments on click. caseId decides which fragment
 * type the stored reference is cast to, so it must match the fragment that was passed in.
 */
package com.evtevan.user.ui.fragment

import android.view.View
import top.dratevex.common.base.BaseViewBindingFragment

class FragmentFinishClickListener(private val fragment: BaseViewBindingFragment<*>, private val caseId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Any caseId other than 0, 1 or 2 falls to UpdateFragment, and a mismatched pair throws
        // ClassCastException only at click time.
        when (caseId) {
            0 -> {
                (fragment as AuthenticationUnFragment).requireActivity().finish()
            }

            1 -> {
                (fragment as DeleteFragment).requireActivity().finish()
            }

            2 -> {
                (fragment as MobileFragment).requireActivity().finish()
            }

            else -> {
                (fragment as UpdateFragment).requireActivity().finish()
            }
        }
    }

}
