package com.evtevan.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.user.R
import com.evtevan.user.bean.LoginFormState
import com.evtevan.user.viewmodel.repository.CaptchaRepository
import com.evtevan.user.viewmodel.repository.UserRepository
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo
import top.dratevex.common.utils.CommonUtils

class ResetPasswdViewModel(
    private val userRepository: UserRepository,
    private val captchaRepository: CaptchaRepository,
) : BaseViewModel() {

    private val formState = MutableLiveData<LoginFormState>()
    val formStateView: LiveData<LoginFormState> = formState

    private val resetResult = MutableLiveData<ResultInfo<String>>()
    val resetResultView: LiveData<ResultInfo<String>> = resetResult

    private val smsResult = MutableLiveData<ResultInfo<String>>()
    val smsResultView: LiveData<ResultInfo<String>> = smsResult

    /**
     * An empty field shows no error yet; the form is valid only with the agreement checked.
     */
    fun validateForm(agree: Boolean, phone: String, password: String, code: String) {
        val phoneValid = CommonUtils.isPhoneNumber(phone)
        val passwordValid = CommonUtils.isStrongPassword(8, password)
        val codeValid = code.length == 6
        formState.value = LoginFormState(
            usernameError = if (phone.isEmpty() || phoneValid) null else R.string.login_invalid_phone,
            passwordError = if (password.isEmpty() || passwordValid) null else R.string.login_invalid_password,
            codedError = if (code.isEmpty() || codeValid) null else R.string.login_invalid_code,
            isDataValid = agree && phoneValid && passwordValid && codeValid
        )
    }

    // The send time is kept under "resetpwd", which the fragment reads to resume its countdown.
    fun sendSms(mobile: String) {
        viewModelScope.launch {
            captchaRepository.sendSms(mobile, "resetpwd").asFlow().collect {
                collectResult(it, smsResult)
            }
        }
    }

    fun updatePasswd(mobile: String, code: String, password: String) {
        viewModelScope.launch {
            userRepository.resetPwd(mobile, code, password).asFlow().collect {
                collectResult(it, resetResult)
            }
        }
    }
}
