/*
 * Lets the logged-in user remove their real-name verification by confirming an SMS code. The
 * screen shows the account nickname and a masked phone number. The code button asks AuthViewModel
 * to send an SMS to the full number, and a success starts a countdown that drives the button's
 * label and enabled state. A countdown still running from earlier is resumed from MMKVHelper under
 * the "unRealname" key. Once the code is long enough, the next-step button submits it: success
 * refreshes the user in the background and closes the activity, and failure shows a toast and
 * re-enables the button.
 */
package com.evtevan.user.ui.fragment

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evtevan.evidence.user.R
import com.evtevan.evidence.user.databinding.LoginFragmentAuthenticationUnBinding
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.helper.CountDownHelper
import com.evtevan.user.helper.MMKVHelper
import com.evtevan.user.viewmodel.AuthViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.addAfterTextChangedListener

/**
 * 解除实名
 */
class AuthenticationUnFragment : BaseViewBindingFragment<LoginFragmentAuthenticationUnBinding>() {

    /**
     * Assigned in loadContent and cancelled in onDestroyView, so loadContent must run before the
     * view is destroyed or the lateinit access throws.
     */
    private lateinit var countDownHelper: CountDownHelper

    val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this).get(AuthViewModel::class.java)
    }

    override fun loadContent() {
        val mBinding = binding!!;
        (requireActivity() as? AppCompatActivity)?.apply {
            this.setSupportActionBar(mBinding.toolBar)
            mBinding.toolBar.title = this@AuthenticationUnFragment.getString(R.string.realname_un)
            mBinding.toolBar.setNavigationOnClickListener { this@AuthenticationUnFragment.requireActivity().finish() }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        val me = UserSdk.getLoggedUser()
        if (me != null) {
            mBinding.tvAccount.text =
                getString(R.string.login_account_show, me.nickname)
            var mobile = me.mobile
            // 手机号中间四位打码
            if (mobile.length >= 11) {
                // For example, "13812345678" becomes "138****5678". The full number stays in
                // me.mobile for sending the SMS.
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length - 4)
            }
            mBinding.etTel.setText(mobile)


            //发送短信验证码
            mBinding.btnCode.setOnClickListener {
                // Stays disabled until smsData reports a failure or the countdown reaches zero,
                // which blocks repeat sends.
                mBinding.btnCode.isEnabled = false
                viewModel.sendSms(me.mobile, "unRealname")
            }

            mBinding.etCode.addAfterTextChangedListener {
                // Reset on every edit, so deleting characters until fewer than six remain disables
                // submission again.
                mBinding.nextStep.isEnabled = false
                val code = mBinding.etCode.text.toString()
                if (!TextUtils.isEmpty(code) && code.length >= 6) {
                    mBinding.nextStep.isEnabled = true
                }
            }
            mBinding.nextStep.setOnClickListener {
                it.isEnabled = false
                viewModel.unCertification(mBinding.etCode.text.toString())
            }
        } else {
            // With no logged-in user the listeners above are never set, but the countdown and
            // observers below are still created.
            requireActivity().finish()
        }


        countDownHelper = CountDownHelper {
            // Receives the remaining seconds. At zero or below the button is restored; otherwise
            // it shows the seconds left.
            if (it <= 0) {
                binding!!.btnCode.isEnabled = true
                binding!!.btnCode.text = getString(R.string.login_get_code)
            } else {
                binding!!.btnCode.isEnabled = false
                binding!!.btnCode.text = getString(R.string.login_get_code_time, it)
            }
        }
        //恢复之前的
        val sec = MMKVHelper.getRemainingSeconds("unRealname")
        // Only a positive remainder resumes the countdown, and it is narrowed to Int for start.
        if (sec > 0L) {
            countDownHelper.start(sec.toInt())
        }

        viewModel.smsData.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.code == 1) {
                    countDownHelper.start(60)
                } else {
                    showToast(it.message)
                    binding!!.btnCode.isEnabled = true
                }
            }
        }

        viewModel.unCertificationData.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.code == 1) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        UserSdk.refreshUser()
                    }
                    requireActivity().finish()
                } else {
                    showToast(it.message)
                    binding!!.nextStep.isEnabled = true
                }
            }
        }
    }

    override fun onDestroyView() {
        // Stops the ticks before the view is torn down, because the callback dereferences binding
        // with !!.
        countDownHelper.cancelTimer()
        super.onDestroyView()
    }

    companion object
}
