/*
 * Runs two account-deletion requests, one sending an SMS code to a mobile number and one deleting
 * the account with that number and code; each request's LiveData is collected as a flow in
 * viewModelScope and every emission goes to collectResult with its own holder.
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

class DeleteViewModel(
    private val userRepository: UserRepository,
    private val captchaRepository: CaptchaRepository
) : BaseViewModel() {
    /**
     * Mutable holders stay private so only this class sets results, while screens observe the
     * read-only views.
     */
    private val smsResult = MutableLiveData<ResultInfo<String>>()
    private val deleteResult = MutableLiveData<ResultInfo<String>>()
    val smsLiveData: LiveData<ResultInfo<String>> = smsResult
    val deleteLiveData: LiveData<ResultInfo<String>> = deleteResult

    fun sendSms(mobile: String) {
        viewModelScope.launch {
            captchaRepository.sendSms(mobile, "delete").asFlow().collect {
                collectResult(it, smsResult)
            }
        }
    }

    /**
     * Each call launches its own collector, so repeated calls all keep feeding deleteResult until
     * viewModelScope is cancelled.
     */
    fun deleteAccount(mobile: String, code: String) {
        viewModelScope.launch {
            userRepository.deleteAccount(mobile, code).asFlow().collect {
                collectResult(it, deleteResult)
            }
        }
    }
}
