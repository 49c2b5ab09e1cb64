package com.evtevan.user.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtevan.user.viewmodel.AvatarViewModel
import com.evtevan.user.viewmodel.repository.UserRepository
import com.evtevan.user.viewmodel.source.UserDataSource

class AvatarViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AvatarViewModel(UserRepository(UserDataSource())) as T
    }
}
