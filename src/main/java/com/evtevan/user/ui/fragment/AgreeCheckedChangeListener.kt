/*
 * Revalidates the login form whenever the agreement checkbox changes, picking the check by mode.
 * When the password layout is visible, the fragment's own form check runs; otherwise the phone,
 * code and agreement values go to the view model.
 */
package com.evtevan.user.ui.fragment

import android.view.View
import android.widget.CompoundButton
import com.evtevan.evidence.user.databinding.LoginLayoutEditBinding

class AgreeCheckedChangeListener(private val fragment: LoginFragment, private val binding: LoginLayoutEditBinding) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (binding.passwdLayout.visibility == View.VISIBLE) {
            fragment.checkFormState()
        } else {
            // The third argument stays false until fragment.codeSent is true, whatever the
            // checkbox state.
            fragment.mLoginViewModel.validateLoginInput(
                binding.etTel.text.toString(),
                binding.etCode.text.toString(),
                binding.cbAgree.isChecked && fragment.codeSent
            )
        }
    }
}
