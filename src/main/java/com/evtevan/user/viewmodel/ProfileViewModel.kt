/*
 * Submits edited profile data through UserRepository.updateInfo and publishes each result into
 * userInfoData, which is exposed read-only as userInfoResult.
 */
package com.evtevan.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.user.bean.response.UserData
import com.evtevan.user.viewmodel.repository.UserRepository
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

class ProfileViewModel(private val userRepository: UserRepository) : BaseViewModel() {

    val userInfoResult: LiveData<ResultInfo<String>> get() = userInfoData
    private val userInfoData = MutableLiveData<ResultInfo<String>>()

    fun uploadInfo(user: UserData){
        viewModelScope.launch {
            // Collected as a Flow inside viewModelScope, so collection stops only when the
            // ViewModel is cleared, and each uploadInfo call starts another collector.
            userRepository.updateInfo(user).asFlow().collect { result ->
                collectResult(result, userInfoData)
            }
        }
    }
}
