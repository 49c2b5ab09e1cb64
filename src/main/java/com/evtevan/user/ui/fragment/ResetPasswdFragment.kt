/*
 * Drives a password-reset screen on the shared login layout, showing the code field and hiding the
 * forgot-password button. Every edit to the phone, password or code field sends all current inputs
 * to viewModel.validateForm. The observed form state then enables the submit and code buttons and
 * sets field errors. Requesting a code calls sendSms, and success starts a CountDownHelper whose
 * ticks relabel the code button. Submitting calls updatePasswd; on success it logs out on an IO
 * coroutine, stores the phone and finishes the activity.
 */
package com.evtevan.user.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evtevan.evidence.user.R
import com.evtevan.evidence.user.databinding.LoginFragmentResetPasswdBinding
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.helper.CountDownHelper
import com.evtevan.user.helper.MMKVHelper
import com.evtevan.user.manager.LoginManager
import com.evtevan.user.viewmodel.ResetPasswdViewModel
import com.evtevan.user.viewmodel.factory.ResetPasswdViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.addAfterTextChangedListener
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.showView
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.MMKVUtils

class ResetPasswdFragment : BaseViewBindingFragment<LoginFragmentResetPasswdBinding>() {
    /**
     * Created lazily through the factory and scoped to this fragment, so it is built on first use
     * inside loadContent.
     */
    val viewModel by lazy { ViewModelProvider(this, ResetPasswdViewModelFactory()).get(ResetPasswdViewModel::class.java) }
    /**
     * Assigned near the end of loadContent. updateCodeButton and onDestroyView read it, and
     * reading a lateinit before assignment throws, so neither may run earlier.
     */
    private lateinit var countDownHelper: CountDownHelper
    override fun loadContent() {
        (requireActivity() as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding.toolBar)
            binding.toolBar.title = getString(R.string.login_forgit_password_bar)
            binding.toolBar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        binding.loginLayout.run {
            codeLayout.showView()
            btnForgotPass.hideView()
            tvPromptTitle.text = getString(R.string.login_prompt_reset_title)
            tvPromptTitleDesc.text = getString(R.string.login_prompt_reset_title_desc)
            login.text=getString(R.string.login_prompt_reset_title)
            // Prefills the phone from the stored "tel" value, with an empty field when nothing is
            // stored; a logged-in user's phone replaces it further down.
            etTel.setText(MMKVUtils.getString("tel", ""))
            etTel.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // All four inputs go in on every change, so the form state always covers the
                    // whole form, not just the edited field.
                    viewModel.validateForm(cbAgree.isChecked, getInputPhone(), etPasswd.text.toString(),etCode.text.toString())
                }
            })
            etPasswd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    viewModel.validateForm(cbAgree.isChecked, getInputPhone(), etPasswd.text.toString(),etCode.text.toString())
                }
            })
            etCode.addAfterTextChangedListener {
                viewModel.validateForm(cbAgree.isChecked, getInputPhone(), etPasswd.text.toString(),etCode.text.toString())
            }
            etCode.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit()
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after submit.
                false
            }
            btnCode.setOnClickListener {
                // Disabled at once to block repeat requests while sendSms is pending. The failure
                // branch re-evaluates it through updateCodeButton, and the countdown callback
                // handles success.
                btnCode.isEnabled = false
                viewModel.sendSms(getInputPhone())
            }
            login.setOnClickListener {
                submit()
            }
            btnProtocol.movementMethod = LinkMovementMethod.getInstance()
            // The service and privacy URLs are inserted as bold anchors, and LinkMovementMethod
            // above makes them clickable.
            btnProtocol.text = HtmlCompat.fromHtml(
                getString(
                    R.string.login_protocol,
                    "<b><a href=\"${UserSdk.sdkConfig.serviceUrl}\">${getString(R.string.login_agreement_service)}</a></b>",
                    "<b><a href=\"${UserSdk.sdkConfig.privacyUrl}\">${getString(R.string.login_agreement_privacy)}</a></b>"
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            // A logged-in user's phone overrides the stored one and the field is locked;
            // getInputPhone also prefers this user's mobile.
            UserSdk.getLoggedUser()?.let {
                etTel.setText(it.getPhone())
                etTel.isEnabled = false
            }
        }
        viewModel.formStateView.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            binding.loginLayout.run {
                login.isEnabled = it.isDataValid
                updateCodeButton()
                // Errors stay hidden while their field has focus, so a message appears only once
                // the user moves away.
                telLayout.error = it.usernameError?.takeIf { !etTel.isFocused }?.let { getString(it) }
                passwdLayout.error = it.passwordError?.takeIf { !etPasswd.isFocused }?.let { getString(it) }
                codeInputLayout.error = it.codedError?.takeIf { !etCode.isFocused }?.let { getString(it) }
            }
        }
        viewModel.resetResultView.observe(viewLifecycleOwner) {
            // Loading is dismissed before the null check, so the spinner clears even when the
            // result is null.
            dismissLoading()
            if (it == null) return@observe
            if (it.code == 1) {
                // Logout and login refresh run on the IO dispatcher, and the activity finishes
                // without waiting for them.
                lifecycleScope.launch(Dispatchers.IO) {
                    LoginManager.logout()
                    UserSdk.refreshLogin()
                }
                MMKVUtils.put(getInputPhone(), "tel")
                requireActivity().finish()
            } else {
                showToast(it.message)
            }
        }
        viewModel.smsResultView.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it.code == 1) {
                showToast(getString(R.string.login_get_code_success))
                // A fresh request always counts down from 60 seconds.
                countDownHelper.start(60)
            } else {
                showToast(it.message)
                updateCodeButton()
            }
        }
        countDownHelper = CountDownHelper {
            binding.loginLayout.run {
                // The callback receives the remaining seconds: a positive value such as 42 shows
                // the timed label with the button disabled, while 0 or less restores the normal
                // label and re-evaluates the button.
                if (it <= 0) {
                    updateCodeButton()
                    btnCode.text = getString(R.string.login_get_code)
                } else {
                    btnCode.isEnabled = false
                    btnCode.text = getString(R.string.login_get_code_time, it)
                }
            }
        }
        // Resume a countdown that is still running from an earlier code request
        val remainingSeconds = MMKVHelper.getRemainingSeconds("resetpwd")
        // Only a positive remainder stored under "resetpwd" resumes the countdown, so the code
        // button stays locked across screen re-entry.
        if (remainingSeconds > 0) {
            countDownHelper.start(remainingSeconds.toInt())
        }
    }

    private fun updateCodeButton() {
        binding.loginLayout.run {
            // Needs both a valid phone and no active timer; a valid number while the timer is
            // running still leaves the button disabled.
            btnCode.isEnabled = CommonUtils.isPhoneNumber(getInputPhone()) && countDownHelper.timer == null
        }
    }

    /**
     * The logged-in user's mobile wins over the text field, which is locked in that case anyway.
     */
    fun getInputPhone() = UserSdk.getLoggedUser()?.mobile ?: binding.loginLayout.etTel.text.toString()

    fun submit() {
        binding.loginLayout.run {
            // The agreement must be ticked; otherwise only a toast is shown and no request is
            // made.
            if (cbAgree.isChecked) {
                showLoading()
                viewModel.updatePasswd(getInputPhone(), etCode.text.toString(),etPasswd.text.toString())
            }else{
                showToast(getString(R.string.login_protocol_tip))
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before super so no later tick touches the binding after the view is gone.
        countDownHelper.cancelTimer()
        super.onDestroyView()
    }

    companion object
}
