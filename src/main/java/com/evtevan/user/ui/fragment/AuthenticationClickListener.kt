/*
 * Handles clicks on the real-name authentication screen, with the branch chosen by the action code
 * given at construction. Action 0 closes the host activity, action 1 validates the form and starts
 * verification, and any other value calls the fragment's submit. Verification depends on which
 * panel is visible. The personal panel sends name, code and device meta info to
 * getVerificationToken. The other panel sends the fragment's stored business record to
 * verifyBusiness. Both paths show loading before calling AuthViewModel.
 */
package com.evtevan.user.ui.fragment

import android.text.TextUtils
import android.view.View
import com.alipay.face.api.ZIMFacade
import com.evtevan.evidence.user.R
import com.evtevan.evidence.user.databinding.LoginFragmentAuthenticationBinding
import com.evtevan.user.viewmodel.AuthViewModel
import top.dratevex.common.base.BaseFragment
import top.dratevex.common.helper.isEmptyOrNull
import top.dratevex.common.utils.KeyboardUtils

class AuthenticationClickListener(
    val fragment: AuthenticationFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.requireActivity().finish()
            1 -> {
                val binding = fragment.binding as LoginFragmentAuthenticationBinding
                KeyboardUtils.hideKeyboard(binding.etName)
                // An unchecked agreement box stops both verification paths, and the toast names
                // the agreement that must be accepted.
                if (!binding.cbAgree.isChecked) {
                    fragment.showToast(
                        fragment.getString(
                            R.string.agreement_agree_tip, fragment.getString(R.string.realname_agreement)
                        )
                    )
                    return
                }

                // AuthenticationTypeCheckedListener toggles this visibility, so the radio
                // selection decides which form is submitted.
                if (binding.layoutNatural.visibility == View.VISIBLE) {
                    val name = binding.etName.text.toString()
                    val code = binding.etCode.text.toString()
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) {
                        fragment.showToast(fragment.getString(R.string.input_tip))
                        return
                    }

                    fragment.showLoading()
                    val metaInfos = ZIMFacade.getMetaInfos(fragment.requireContext())
                    (fragment.mViewModel as AuthViewModel).getVerificationToken(
                        name,
                        code,
                        metaInfos
                    )
                } else {
                    // The business path needs both the uploaded temp file and the parsed business
                    // record, and a missing one counts as incomplete input.
                    if (fragment.uploadOssTemp == null || fragment.business == null) {
                        fragment.showToast(fragment.getString(R.string.input_tip))
                        return
                    }

                    val business = fragment.business!!
                    // A record that lacks a credit code, company name or legal person gets the
                    // generic error toast instead of the input prompt.
                    if (business.creditCode.isEmptyOrNull() || business.companyName.isEmptyOrNull()
                        || business.legalPerson.isEmptyOrNull()
                    ) {
                        fragment.showToast(fragment.getString(R.string.unknown_error))
                        return
                    }

                    fragment.showLoading()
                    (fragment.mViewModel as AuthViewModel).verifyBusiness(
                        business.companyName, business.creditCode, business.legalPerson
                    )
                }
            }
            // Action 2 and any other value both call submit.
            2 -> fragment.submit()
            else -> fragment.submit()
        }
    }
}
