package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.response.LoginDevice
import com.evtevan.evidence.viewmodel.repository.ControlRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

class LoginDeviceViewModel : BaseViewModel() {
    val repository = ControlRepository()
    val loginStatus = MutableLiveData<ResultInfo<List<LoginDevice>>>()
    /**
     * loginStatusView is the same MutableLiveData instance as loginStatus, so observers of either
     * see every posted value.
     */
    val loginStatusView = loginStatus
    fun loginDevice() {
        // Each call launches a new collection on Dispatchers.IO; repeated calls run side by side.
        viewModelScope.launch(Dispatchers.IO) {
            repository.loginDevice().asFlow()
                    .collect { result ->
                        result.collectListResult(loginStatus)
                    }
        }
    }

}
