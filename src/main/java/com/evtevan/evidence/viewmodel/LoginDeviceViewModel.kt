/*
 * Fetches the login-device list from ControlRepository and publishes it through loginStatus.
 * loginDevice converts the repository's LiveData to a Flow and passes each emitted result,
 * together with loginStatus, to collectListResult.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.response.LoginDevice
import com.evtevan.evidence.viewmodel.repository.ControlRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

class LoginDeviceViewModel : BaseViewModel() {
    val repository = ControlRepository()
    val loginStatus = MutableLiveData<ResultInfo<List<LoginDevice>>>()
    /**
     * loginStatusView refers to the same MutableLiveData object as loginStatus, so observers of
     * either name receive identical values.
     */
    val loginStatusView = loginStatus
    private var listJob: Job? = null
    fun loginDevice() {
        // Each call cancels the previous collection before launching a new one on Dispatchers.IO.
        listJob?.cancel()
        listJob = viewModelScope.launch(Dispatchers.IO) {
            repository.loginDevice().asFlow()
                    .collect { result ->
                        result.collectListResult(loginStatus)
                    }
        }
    }

}
