/*
 * Runs a two-step phone-number change. In layoutOne the user verifies the current number with an
 * SMS code, and in layoutTwo enters and verifies the new number. Button clicks go to listener
 * classes that drive MobileViewModel. Its three LiveData results are observed here to start the
 * resend countdown, switch from layoutOne to layoutTwo, or finish the activity. One
 * CountDownHelper is shared by both steps and updates whichever step's code button is on screen.
 */
package com.evtevan.user.ui.fragment

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.evtevan.evidence.user.R
import com.evtevan.evidence.user.databinding.LoginFragmentMobileBinding
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.helper.CountDownHelper
import com.evtevan.user.helper.MMKVHelper
import com.evtevan.user.viewmodel.MobileViewModel
import com.evtevan.user.viewmodel.factory.MobileViewModelFactory
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.addAfterTextChangedListener
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.showView

class MobileFragment : BaseViewBindingFragment<LoginFragmentMobileBinding>() {

    /**
     * Created lazily through MobileViewModelFactory and scoped to this fragment, so the click
     * listeners and observers reach the same instance.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, MobileViewModelFactory()).get(MobileViewModel::class.java)
    }

    /**
     * Assigned in loadContent, which onDestroyView relies on when it cancels the timer.
     */
    private lateinit var mCountDownHelper: CountDownHelper

    override fun loadContent() {
        (requireActivity() as? AppCompatActivity)?.apply{
            setSupportActionBar(binding.toolBar)
            binding.toolBar.title = getString(R.string.login_change_mobile)
            binding.toolBar.setNavigationOnClickListener(FragmentFinishClickListener(this@MobileFragment, 2))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        val loggedUser = UserSdk.getLoggedUser()
        if (loggedUser != null) {
            binding.tvAccount.text = getString(R.string.login_account_show, loggedUser.nickname)
            // Mask the middle digits of the current number
            var mobile = loggedUser.mobile
            // Numbers of 11 or more characters keep their first 3 and last 4, so 13812345678 shows
            // as 138****5678. Shorter numbers are shown unmasked.
            if (mobile.length >= 11) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length - 4)
            }
            binding.etTel.setText(mobile)

            binding.btnCode.setOnClickListener(MobileClickListener(this@MobileFragment, loggedUser, binding, 0))
            binding.etCode.addAfterTextChangedListener {
                // The button is disabled first and re-enabled only when the code has at least
                // SMS_CODE_LENGTH (6) characters, so deleting characters disables it again.
                binding.nextStep.isEnabled = false
                val code = binding.etCode.text.toString()
                if (!TextUtils.isEmpty(code) && code.length >= SMS_CODE_LENGTH) {
                    binding.nextStep.isEnabled = true
                }
            }
            binding.nextStep.setOnClickListener(MobileClickListener(binding, this@MobileFragment, loggedUser))

            binding.etNewTel.addAfterTextChangedListener {
                refreshSubmitState()
            }
            binding.etNewCode.addAfterTextChangedListener {
                refreshSubmitState()
            }
            binding.btnNewCode.setOnClickListener(MobileClickListener(this@MobileFragment, loggedUser, binding, 2))
            binding.btnSubmit.setOnClickListener(FragmentActionClickListener(4, binding, this@MobileFragment))
        } else {
            // With no logged user the activity finishes, but the timer and observers below are
            // still set up.
            requireActivity().finish()
        }

        // The callback receives the remaining seconds. Visibility of layoutTwo decides which
        // step's button it updates.
        mCountDownHelper = CountDownHelper {
            if (binding.layoutTwo.visibility == View.VISIBLE){
                if (it <= 0){
                    // At zero, btnNewCode is not simply re-enabled; refreshSubmitState enables it
                    // only if the new number is non-empty and differs from the current one.
                    refreshSubmitState()
                    binding.btnNewCode.text = getString(R.string.login_get_code)
                }else{
                    binding.btnNewCode.isEnabled = false
                    binding.btnNewCode.text = getString(R.string.login_get_code_time, it)
                }
            }
            else{
                if (it <= 0){
                    binding.btnCode.isEnabled = true
                    binding.btnCode.text = getString(R.string.login_get_code)
                }else{
                    binding.btnCode.isEnabled = false
                    binding.btnCode.text = getString(R.string.login_get_code_time, it)
                }
            }
        }

        // Restores a countdown stored under the changemobile key, so if 42 seconds remain the
        // button stays locked for 42 seconds instead of allowing an immediate resend.
        val restSeconds = MMKVHelper.getRemainingSeconds(VERIFY_SMS_CHANGEMOBILE)
        if (restSeconds > 0){
            mCountDownHelper.start(restSeconds.toInt())
        }
        mViewModel.smsResult.observe(viewLifecycleOwner) { result ->
            if (result != null){
                if (result.code == 1){
                    // Code 1 means the SMS was sent and starts a 60-second lock. On any other
                    // code, both code buttons are re-enabled so the user can retry.
                    mCountDownHelper.start(SMS_CODE_WAIT_SEC)
                }else{
                    showToast(result.message)
                    binding.btnCode.isEnabled = true
                    binding.btnNewCode.isEnabled = true
                }
            }
        }
        mViewModel.checkCodeResult.observe(viewLifecycleOwner){ result ->
            if (result != null){
                dismissLoading()
                if (result.code == 1){

                    // Stops the step-one countdown before layoutTwo becomes visible, since the
                    // shared callback would otherwise start updating btnNewCode.
                    mCountDownHelper.cancelTimer()
                    binding.layoutOne.hideView()
                    binding.layoutTwo.showView()
                }else{
                    showToast(result.message)
                }
            }
        }
        mViewModel.changeMobileResult.observe(viewLifecycleOwner){ result ->
            if (result != null){
                dismissLoading()
                if (result.code == 1){
                    requireActivity().finish()
                }else{
                    showToast(result.message)
                }
            }
        }
    }

    /**
     * Both buttons start disabled. btnNewCode needs a non-empty new number different from the
     * logged user's mobile, and btnSubmit additionally needs a code of at least 6 characters.
     */
    private fun refreshSubmitState(){
        binding.btnSubmit.isEnabled = false
        binding.btnNewCode.isEnabled = false
        val newTel = binding.etNewTel.text.toString()
        if (!TextUtils.isEmpty(newTel) && UserSdk.getLoggedUser()!!.mobile != newTel) {
            binding.btnNewCode.isEnabled = true
            val newCode = binding.etNewCode.text.toString()
            if (!TextUtils.isEmpty(newCode) && newCode.length >= SMS_CODE_LENGTH) {
                binding.btnSubmit.isEnabled = true
            }
        }
    }

    companion object{
        private const val SMS_CODE_LENGTH = 6
        private const val SMS_CODE_WAIT_SEC = 60
        /**
         * Key under which MMKVHelper holds the remaining countdown for this flow.
         */
        private const val VERIFY_SMS_CHANGEMOBILE = "changemobile"
    }

    override fun onDestroyView() {
        // Stops the countdown before the view is torn down, so later ticks do not update buttons
        // of a destroyed view.
        mCountDownHelper.cancelTimer()
        super.onDestroyView()
    }
}
