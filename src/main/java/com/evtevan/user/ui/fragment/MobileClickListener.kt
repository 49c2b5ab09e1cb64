/*
 * Drives the change-mobile screen's buttons. caseId 0 sends a check code to the current number, 1
 * verifies the entered code and shows loading, and any other value sends a code to the new number.
 * Both code buttons are disabled right after their send.
 */
package com.evtevan.user.ui.fragment

import android.view.View
import com.evtevan.evidence.user.databinding.LoginFragmentMobileBinding
import com.evtevan.user.bean.response.UserData

class MobileClickListener(
    private val fragment: MobileFragment,
    private val user: UserData,
    private val binding: LoginFragmentMobileBinding,
    private val caseId: Int
) : View.OnClickListener {

    /**
     * Takes the same values in a different order and always selects case 1, the code check.
     */
    constructor(binding: LoginFragmentMobileBinding, fragment: MobileFragment, user: UserData) :
            this(fragment, user, binding, 1)

    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                fragment.mViewModel.sendSms(user.mobile, "checkAccount")
                binding.btnCode.isEnabled = false
            }

            1 -> {
                val code = binding.etCode.text.toString()
                fragment.mViewModel.checkCode(user.mobile, code)
                fragment.showLoading()
            }

            else -> {
                fragment.mViewModel.sendSms(binding.etNewTel.text.toString(), "changemobile")
                binding.btnNewCode.isEnabled = false
            }
        }

    }

}
