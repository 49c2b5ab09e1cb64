/*
 * Lets the logged-in user edit their nickname and email. loadContent sets up the toolbar and fills
 * both fields from UserSdk's logged user. It keeps the update button enabled only when both fields
 * are filled and differ from the stored values. A click goes to FragmentActionClickListener with
 * action 6, and the outcome comes back through the view model's userInfoResult: code 1 closes the
 * activity, and any other code shows the message.
 */
package com.evtevan.user.ui.fragment

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.evtevan.evidence.user.R
import com.evtevan.evidence.user.databinding.LoginFragmentUpdateBinding
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.viewmodel.ProfileViewModel
import com.evtevan.user.viewmodel.factory.ProfileViewModelFactory
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.addAfterTextChangedListener

class UpdateFragment : BaseViewBindingFragment<LoginFragmentUpdateBinding>() {
    /**
     * Created on first access and scoped to this fragment, so the same ProfileViewModel is reused
     * while the fragment's ViewModelStore lives.
     */
    val mUpdateViewModel by lazy {
        ViewModelProvider(
            this,
            ProfileViewModelFactory()
        ).get(ProfileViewModel::class.java)
    }

    override fun loadContent() {
        val binding = binding!!
        (requireActivity() as? AppCompatActivity)?.run {
            setSupportActionBar(binding.toolBar)
            binding.toolBar.title = this@UpdateFragment.getString(R.string.login_update)
            binding.toolBar.setNavigationOnClickListener(
                FragmentFinishClickListener(
                    this@UpdateFragment,
                    3
                )
            )
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        UserSdk.getLoggedUser().let { value ->
            if (value != null) {
                binding.etName.setText(value.nickname)
                binding.etEmail.setText(value.email)
            } else {
                // Without a logged user the fields stay empty and the activity is closed.
                requireActivity().finish()
            }
        }

        binding.etName.addAfterTextChangedListener { refreshSubmitState() }
        binding.etEmail.addAfterTextChangedListener { refreshSubmitState() }

        binding.btnUpdate.setOnClickListener(FragmentActionClickListener(6, binding, this@UpdateFragment))

        // Observed on the view lifecycle. A null result still reaches dismissLoading, so loading
        // is hidden in every case.
        mUpdateViewModel.userInfoResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result.code == 1) {
                    requireActivity().finish()
                } else {
                    showToast(result.message)
                }
            }
            dismissLoading()
        }
    }

    private fun refreshSubmitState() {
        val binding = binding!!
        // Starts disabled and turns on only when both fields are filled and at least one differs
        // from the logged user. For example, an unchanged nickname with a new email enables it.
        binding.btnUpdate.isEnabled = false
        val name = binding.etName.text.toString()
        val email = binding.etEmail.text.toString()
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(email)) {
            with(UserSdk.getLoggedUser()!!) {
                if (this.nickname != name || this.email != email) {
                    binding.btnUpdate.isEnabled = true
                }
            }
        }
    }

    companion object {
    }
}
