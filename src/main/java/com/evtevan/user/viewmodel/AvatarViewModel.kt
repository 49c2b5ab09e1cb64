/*
 * Holds two result streams for avatar work. avatarUrl and uploadAccount each launch a coroutine
 * that turns the repository's LiveData into a flow and posts every emitted Result through
 * collectResult.
 */
package com.evtevan.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.user.bean.response.AvatarData
import com.evtevan.user.bean.response.UploadUrl
import com.evtevan.user.viewmodel.repository.UserRepository
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

class AvatarViewModel(val repository: UserRepository) : BaseViewModel() {
    val uploadResult = MutableLiveData<ResultInfo<AvatarData>>()
    val avatarUrlResult = MutableLiveData<ResultInfo<UploadUrl>>()
    /**
     * These point to the same objects as the mutable fields.
     */
    val uploadResultLiveData = uploadResult
    val avatarUrlResultLiveData = avatarUrlResult

    fun avatarUrl(name: String) {
        viewModelScope.launch {
            // Collection stops when viewModelScope is cancelled on clear.
            repository.avatarUrl(name).asFlow().collect {
                collectResult(it, avatarUrlResult)
            }
        }
    }

    fun uploadAccount(key: String) {
        viewModelScope.launch {
            repository.uploadAvatar(key).asFlow().collect {
                collectResult(it, uploadResult)
            }
        }
    }
}
