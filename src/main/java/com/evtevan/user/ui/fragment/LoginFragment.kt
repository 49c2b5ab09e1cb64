/*
 * Runs the sign-in screen, which logs in with a phone number plus either a password or an SMS
 * code. loadContent connects the inputs to LoginViewModel and observes its LiveData. Each text or
 * checkbox change calls validateLoginInput, and the form state that comes back enables the login
 * and code buttons. The Boolean emitted by loading picks which layout is shown. A successful SMS
 * request starts a CountDownHelper, whose ticks set codeSent and drive the code button; the helper
 * is assigned at the end of loadContent and cancelled in onDestroyView.
 */
package com.evtevan.user.ui.fragment

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.evtevan.evidence.user.R
import com.evtevan.evidence.user.databinding.LoginFragmentLoginBinding
import com.evtevan.user.entry.UserContracts
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.helper.CountDownHelper
import com.evtevan.user.helper.MMKVHelper
import com.evtevan.user.viewmodel.LoginViewModel
import com.evtevan.user.viewmodel.factory.LoginViewModelFactory
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.addAfterTextChangedListener
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.showView
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.KeyboardUtils
import top.dratevex.common.utils.MMKVUtils

/**
 * 登录
 */
class LoginFragment : BaseViewBindingFragment<LoginFragmentLoginBinding>() {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so it
     * outlives configuration changes of the fragment.
     */
    val mLoginViewModel: LoginViewModel by lazy {
        ViewModelProvider(
            this,
            LoginViewModelFactory()
        )[LoginViewModel::class.java]
    }
    /**
     * Registered in registerLaunchers with UserContracts; its result goes to a
     * FragmentResultCallback built with the value 2.
     */
    lateinit var loginLauncher: ActivityResultLauncher<Int>
    private lateinit var mCountDownHelper: CountDownHelper
    /**
     * Set to true on the first countdown tick with seconds left and never reset in this class. In
     * code mode the third argument to validateLoginInput stays false until then.
     */
    var codeSent = false
    override fun loadContent() {
        binding.apply {
            (requireActivity() as? AppCompatActivity)?.let {
                it.setSupportActionBar(toolBar)
                toolBar.title = getString(R.string.login_action_sign_in)
                // Navigation finishes the whole host activity rather than leaving only this
                // fragment.
                toolBar.setNavigationOnClickListener {
                    requireActivity().finish()
                }
                it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            val loginLayout = loginLayout
            loginLayout.apply {
                // Typing in the phone or password field revalidates through checkFormState, which
                // reads the current mode.
                etTel.addAfterTextChangedListener {
                    checkFormState()
                }
                etPasswd.addAfterTextChangedListener {
                    checkFormState()
                }
                // Returning false leaves the Go action to the default handling even after login()
                // runs. The isEnabled check means the keyboard key acts only when the login button
                // itself would.
                etPasswd.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_GO && login.isEnabled) {
                        login()
                    }
                    false
                }
                // Validates directly with codeSent and no mode check, because this field is only
                // visible in code mode.
                etCode.addAfterTextChangedListener {
                    mLoginViewModel.validateLoginInput(
                        etTel.text.toString(),
                        etCode.text.toString(),
                        cbAgree.isChecked && codeSent,
                    )
                }
                etCode.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_GO && login.isEnabled) {
                        login()
                    }
                    false
                }
                // Disabled at once so repeated taps do not send several requests. The smsResult
                // observer re-enables it on failure; on success the countdown re-enables it when
                // it ends.
                btnCode.setOnClickListener {
                    btnCode.isEnabled = false
                    mLoginViewModel.sendSms(etTel.text.toString())
                }
                cbAgree.setOnCheckedChangeListener { _, isChecked ->
                    checkFormState()
                }
                login.setOnClickListener {
                    login()
                }
                btnForgotPass.setOnClickListener(LoginCodeClickListener(this, this@LoginFragment, 1))
                btnProtocol.movementMethod = LinkMovementMethod.getInstance()
                // Builds bold anchors from the SDK config URLs and places them into the
                // login_protocol string. The LinkMovementMethod set just above makes the links
                // tappable.
                btnProtocol.text = HtmlCompat.fromHtml(
                    getString(
                        R.string.login_protocol,
                        "<b><a href=\"${UserSdk.sdkConfig.serviceUrl}\">${getString(R.string.login_agreement_service)}</a></b>",
                        "<b><a href=\"${UserSdk.sdkConfig.privacyUrl}\">${getString(R.string.login_agreement_privacy)}</a></b>"
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            // No WeChat or Alipay sign-in is available; these buttons only name the provider.
            btnLoginWecha.setOnClickListener(LoginFragmentClickListener(this@LoginFragment, 3))
            btnLoginAlipay.setOnClickListener(LoginFragmentClickListener(this@LoginFragment, 4))
            // Flips the mode flag in loading, whose observer below switches the layout.
            btnLoginOther.setOnClickListener(LoginFragmentClickListener(this@LoginFragment, 0))
        }
        mLoginViewModel.apply {
            loginFormState.observe(viewLifecycleOwner) {
                it ?: return@observe
                binding.loginLayout.apply {
                    login.isEnabled = it.isDataValid
                    // Runs on every form state, so the code button follows phone number validity
                    // while the number is typed.
                    updateCodeButton()
                    // An error shows only while its field is unfocused, so a field being edited
                    // has its error cleared instead of flagged mid-typing.
                    telLayout.error = it.usernameError?.let { id ->
                        if (!etTel.isFocused) getString(id) else null
                    }
                    passwdLayout.error = it.passwordError?.let { id ->
                        if (!etPasswd.isFocused) getString(id) else null
                    }
                    codeInputLayout.error = it.codedError?.let { id ->
                        if (!etCode.isFocused) getString(id) else null
                    }
                }
            }
            loading.observe(viewLifecycleOwner) {
                switchLoginMode(it)
            }
            loginResult.observe(viewLifecycleOwner) {
                it ?: return@observe
                // Ends the loading shown by login(), whatever the outcome.
                dismissLoading()
                KeyboardUtils.hideKeyboard(binding.loginLayout.etTel)
                val data = it.data
                // A result with data counts as success: the returned mobile is stored through
                // MMKVUtils and the activity closes. Otherwise the result's message is shown and
                // the screen stays.
                if (data != null) {
                    // 登录成功
                    MMKVUtils.put(data.mobile ?: "", "tel")
                    requireActivity().finish()
                } else {
                    showToast(it.message)
                }
            }
            smsResult.observe(viewLifecycleOwner) {
                when {
                    it == null -> {
                        return@observe
                    }

                    // Code 1 means the SMS went out and starts a 60-second countdown. Any other
                    // code shows the message and recomputes the button state, undoing the disable
                    // made on tap.
                    it.code == 1 -> {
                        showToast(getString(R.string.login_get_code_success))
                        mCountDownHelper.start(60)
                    }

                    else -> {
                        showToast(it.message)
                        updateCodeButton()
                    }
                }
            }
        }
        // Receives the remaining seconds on each tick. At zero or below, the label resets and
        // updateCodeButton decides whether the button is enabled. Otherwise the button stays
        // disabled; for example, a tick of 42 shows login_get_code_time formatted with 42.
        mCountDownHelper = CountDownHelper {
            if (it <= 0) {
                updateCodeButton()
                binding.loginLayout.btnCode.text = getString(R.string.login_get_code)
            } else {
                codeSent = true
                binding.loginLayout.btnCode.isEnabled = false
                binding.loginLayout.btnCode.text = getString(R.string.login_get_code_time, it)
            }
        }
        // Restarts the countdown from the seconds MMKVHelper reports for "mobilelogin", so
        // reopening the screen keeps the wait. For example, 25 seconds left restarts it at 25,
        // while 0 or less leaves the button to updateCodeButton.
        val time = MMKVHelper.getRemainingSeconds("mobilelogin")
        if (time > 0L) mCountDownHelper.start(time.toInt())
    }

    override fun registerLaunchers() {
        // Back from the password reset: the stored number is restored for a password login.
        loginLauncher = registerForActivityResult(UserContracts(), FragmentResultCallback(this, 2))
    }

    fun login() {
        binding.loginLayout.apply {
            // Without the agreement box checked, only a tip is shown and no request is made. The
            // mode is read from passwdLayout visibility, matching checkFormState.
            if (cbAgree.isChecked) {
                showLoading()
                if (passwdLayout.visibility == View.VISIBLE) {
                    mLoginViewModel.loginPasswd(
                        etTel.text.toString(),
                        etPasswd.text.toString()
                    )
                } else mLoginViewModel.loginCode(
                    etTel.text.toString(),
                    etCode.text.toString(),
                )
            } else showToast(getString(R.string.login_protocol_tip))
        }
    }

    /**
     * Both secret fields are cleared and login is disabled, so no input carries over between
     * modes; the phone number is kept. true shows the code layout and hides forgot-password. The
     * btnLoginOther label always names the mode the user can switch to.
     */
    fun switchLoginMode(code: Boolean) {
        binding.loginLayout.apply {
            etPasswd.setText(null)
            etCode.setText(null)
            login.isEnabled = false
            if (code) {
                binding.btnLoginOther.text = getString(R.string.login_other_login_password)
                binding.btnLoginOther.setIconResource(R.drawable.login_ic_password)
                tvPromptTitle.text = getString(R.string.login_prompt_code_title)
                tvPromptTitleDesc.text = getString(R.string.login_prompt_code_title_desc)
                passwdLayout.hideView()
                codeLayout.showView()
                btnForgotPass.hideView()
            } else {
                binding.btnLoginOther.text = getString(R.string.login_other_login_code)
                binding.btnLoginOther.setIconResource(R.drawable.login_ic_phone)
                tvPromptTitle.text = getString(R.string.login_prompt_passwd_title)
                tvPromptTitleDesc.text = getString(R.string.login_prompt_passwd_title_desc)
                passwdLayout.showView()
                codeLayout.hideView()
                btnForgotPass.showView()
            }
        }
    }

    /**
     * 检查登录参数
     */
    fun checkFormState() {
        binding.loginLayout.apply {
            // In password mode the agreement flag needs only the checkbox; in code mode it also
            // needs codeSent. Example: code mode, box checked, no code requested yet, so the flag
            // is false.
            val passwordMode = passwdLayout.visibility == View.VISIBLE
            mLoginViewModel.validateLoginInput(
                etTel.text.toString(),
                (if (passwordMode) etPasswd else etCode).text.toString(),
                cbAgree.isChecked && (codeSent || passwordMode),
            )
        }
    }

    companion object {
        /**
         * Lives in the companion as an extension so it can read the private mCountDownHelper. The
         * button is enabled only for a valid phone number while the timer is null, i.e. no
         * countdown is running.
         */
        private fun LoginFragment.updateCodeButton() {
            binding.loginLayout.apply {
                btnCode.isEnabled = CommonUtils.isPhoneNumber(binding.loginLayout.etTel.text.toString())
                        && mCountDownHelper.timer == null
            }
        }

    }

    override fun onDestroyView() {
        // Cancelled before the view is destroyed, so no later tick reaches the binding.
        mCountDownHelper.cancelTimer()
        super.onDestroyView()
    }
}
