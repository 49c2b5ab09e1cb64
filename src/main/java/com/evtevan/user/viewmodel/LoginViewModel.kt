/*
 * Holds the login screen's state. Phone-password login, SMS-code login, SMS sending and logout
 * each launch a coroutine in viewModelScope, turn the repository's LiveData result into a Flow
 * with asFlow, and pass every emission to collectResult together with the matching private
 * MutableLiveData. Both login paths write to loginResultMutable, so observers of loginResult can't
 * tell which method produced a result. Form validation is separate and synchronous: it assigns
 * loginFormState through value, so it must run on the main thread.
 */
package com.evtevan.user.viewmodel

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import com.evtevan.evidence.user.R
import com.evtevan.user.bean.LoginFormState
import com.evtevan.user.bean.response.UserData
import com.evtevan.user.viewmodel.repository.CaptchaRepository
import com.evtevan.user.viewmodel.repository.UserRepository

import kotlinx.coroutines.launch

import top.dratevex.common.bean.ResultInfo
import top.dratevex.common.utils.CommonUtils

class LoginViewModel(
    private val loginRepository: UserRepository,
    private val captchaRepository: CaptchaRepository,
) : BaseViewModel() {

    private val loginFormStateMutable = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = loginFormStateMutable

    /**
     * Starts as true before any request has been made, and it is exposed read-only through
     * loading.
     */
    val loadingMutable = MutableLiveData(true)
    private val loginResultMutable = MutableLiveData<ResultInfo<UserData>>()
    private val logoutResultMutable = MutableLiveData<ResultInfo<Any?>>()
    val loginResult: LiveData<ResultInfo<UserData>> = loginResultMutable
    val loading: LiveData<Boolean> = loadingMutable
    val logoutResult: LiveData<ResultInfo<Any?>> = logoutResultMutable

    private val smsResultMutable = MutableLiveData<ResultInfo<Any?>>()
    val smsResult: LiveData<ResultInfo<Any?>> = smsResultMutable

    fun logout(data: UserData) {
        viewModelScope.launch {
            loginRepository.logout().asFlow().collect {
                collectResult(it, logoutResultMutable)
            }
        } ?: run {
            // Reports success directly when no job was started
            logoutResultMutable.postValue(ResultInfo("success", 1))
        }
    }

    fun sendSms(mobile: String) {
        viewModelScope.launch {
            // The fixed "mobilelogin" tag is sent with the number, and each result is routed only
            // to smsResult.
            captchaRepository.sendSms(mobile, "mobilelogin").asFlow()
                .collect {
                    collectResult(it, smsResultMutable)
                }
        }
    }

    fun loginCode(tel: String, code: String) {
        viewModelScope.launch {
            // Expects the code that sendSms asked to be delivered to this number.
            loginRepository.mobilelogin(tel, code).asFlow().collect {
                collectResult(it, loginResultMutable)
            }
        }
    }

    fun loginPasswd(tel: String, password: String) {
        viewModelScope.launch {
            loginRepository.login(tel, password).asFlow().collect {
                collectResult(it, loginResultMutable)
            }
        }
    }

    /**
     * An empty username leaves the previous state in place. The code (or password) counts as
     * complete from 6 characters, so "12345" gives the code error and "" clears the errors of a
     * valid number, leaving the form invalid.
     */
    fun validateLoginInput(username: String, code: String, isLoginDataValid: Boolean) {
        // With a valid number and a code of at least 6 characters, the form's validity is just the
        // caller's flag. For example, "123456" with isLoginDataValid false gives no errors but
        // still an invalid form.
        if (CommonUtils.isPhoneNumber(username)) {
            if (code.length >= 6) {
                loginFormStateMutable.value = LoginFormState(isDataValid = isLoginDataValid)
            } else if (!TextUtils.isEmpty(code)) {
                loginFormStateMutable.value =
                    LoginFormState(codedError = R.string.login_invalid_code)
            } else loginFormStateMutable.value = LoginFormState()
        } else if (!TextUtils.isEmpty(username)) {
            loginFormStateMutable.value =
                LoginFormState(usernameError = R.string.login_invalid_phone)
        }
    }

}
