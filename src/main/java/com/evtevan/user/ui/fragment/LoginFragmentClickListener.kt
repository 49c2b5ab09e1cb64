/*
 * Routes the login screen's buttons by caseId: 0 toggles the loading flag, 1 closes the activity,
 * 2 logs in, and 3 or higher show a toast.
 */
package com.evtevan.user.ui.fragment

import android.view.View

class LoginFragmentClickListener(
    private val fragment: LoginFragment,
    private val caseId: Int
) :
    View.OnClickListener {


    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                val data = fragment.mLoginViewModel.loadingMutable
                // A flag that was never set counts as false, so the first click posts true.
                data.postValue(!(data.value ?: false))
            }

            1 -> fragment.requireActivity().finish()
            2 -> fragment.login()
            3 -> fragment.showToast("微信")
            else -> fragment.showToast("支付宝")
        }
    }

}
