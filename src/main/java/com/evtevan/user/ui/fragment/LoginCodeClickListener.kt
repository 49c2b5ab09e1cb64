/*
 * Handles the two buttons beside the login phone field. caseId 0 requests an SMS code, and any
 * other value opens password reset. Before reset launches, the number is saved under "tel" so that
 * the result callback can refill the field.
 */
package com.evtevan.user.ui.fragment

import android.text.TextUtils
import android.util.Patterns
import android.view.View
import com.evtevan.evidence.user.databinding.LoginLayoutEditBinding
import com.evtevan.user.entry.UserContracts
import top.dratevex.common.utils.MMKVUtils

class LoginCodeClickListener(
    private val binding: LoginLayoutEditBinding,
    private val fragment: LoginFragment,
    private val caseId: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                val tell = binding.etTel.text.toString()
                // A blank number sends nothing. Otherwise the code button is disabled here, and
                // nothing in this listener turns it back on.
                if (!TextUtils.isEmpty(tell)) {
                    fragment.mLoginViewModel.sendSms(tell)
                    binding.btnCode.isEnabled = false
                }
            }

            else -> {
                val tell = binding.etTel.text.toString()
                // Only a valid phone number is remembered for the next screen
                if (Patterns.PHONE.matcher(tell).matches()) {
                    MMKVUtils.put(tell, "tel")
                } else {
                    MMKVUtils.put("", "tel")
                }
                fragment.loginLauncher.launch(UserContracts.PASSWD_RESET)
            }
        }
    }

}
