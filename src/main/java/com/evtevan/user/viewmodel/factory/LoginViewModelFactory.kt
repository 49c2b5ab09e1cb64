package com.evtevan.user.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtevan.user.viewmodel.LoginViewModel
import com.evtevan.user.viewmodel.repository.CaptchaRepository
import com.evtevan.user.viewmodel.repository.UserRepository
import com.evtevan.user.viewmodel.source.CaptchaSource
import com.evtevan.user.viewmodel.source.UserDataSource

class LoginViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginViewModel(UserRepository(UserDataSource()), CaptchaRepository(CaptchaSource())) as T
    }
}
