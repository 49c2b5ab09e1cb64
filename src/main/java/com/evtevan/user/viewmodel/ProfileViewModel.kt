package com.evtevan.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.user.bean.response.UserData
import com.evtevan.user.viewmodel.repository.UserRepository
import kotlinx.coroutines.launch

class ProfileViewModel(private val userRepository: UserRepository) : BaseViewModel() {

    val userInfoResult: LiveData<Any?> get() = userInfoData
    private val userInfoData = MutableLiveData<Any?>()

    /**
     * Each call starts a new collector, all posting to userInfoData and running until the
     * ViewModel is cleared.
     */
    fun uploadInfo(user: UserData){
        viewModelScope.launch {
            userRepository.uploadInfo(user).asFlow().collect { result ->
                collectResult(result, userInfoData)
            }
        }
    }
}
