/*
 * Exposes three steps of a mobile-number change, each feeding its own LiveData: sending an SMS
 * code, checking a code and submitting the new number. Each call launches a viewModelScope
 * coroutine that collects the repository's LiveData as a Flow and passes every result to
 * collectResult with its target.
 */
package com.evtevan.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.user.viewmodel.repository.CaptchaRepository
import com.evtevan.user.viewmodel.repository.UserRepository
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

class MobileViewModel(private val userRepository: UserRepository,  private val captchaRepository: CaptchaRepository) : BaseViewModel() {
    val smsResult: LiveData<ResultInfo<String>> get() = smsData
    private val smsData = MutableLiveData<ResultInfo<String>>()

    val checkCodeResult: LiveData<ResultInfo<String>> get() = checkCodeData
    private val checkCodeData = MutableLiveData<ResultInfo<String>>()

    val changeMobileResult: LiveData<ResultInfo<String>> get() = changeMobileData
    private val changeMobileData = MutableLiveData<ResultInfo<String>>()

    fun sendSms(mobile: String, event: String){
        viewModelScope.launch {
            // A flow from asFlow does not complete on its own, so this collector stays active
            // until viewModelScope is cancelled, and repeated calls add more collectors.
            captchaRepository.sendSms(mobile, event).asFlow().collect { result ->
                collectResult(result, smsData)
            }
        }
    }

    fun checkCode(mobile: String, code: String){
        viewModelScope.launch {
            // The event is fixed to "checkAccount" here, whereas sendSms takes it from the caller.
            captchaRepository.checkSms(mobile,"checkAccount", code).asFlow().collect { result ->
                collectResult(result, checkCodeData)
            }
        }
    }

    fun changeMobile(mobile: String, code: String){
        viewModelScope.launch {
            userRepository.changeMobile(mobile, code).asFlow().collect { result ->
                collectResult(result, changeMobileData)
            }
        }
    }
}
