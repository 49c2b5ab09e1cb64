/*
 * Loads the mechanism list and submits a chosen mechanism through JustRepository, collecting
 * results on Dispatchers.IO. List results go to listState through collectListResult, and selection
 * results go to selectState through collectResult. listStatus and selectStatus are the same
 * objects as those LiveData fields.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.response.Mechanism
import com.evtevan.evidence.viewmodel.repository.JustRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

class MechanismViewModel : BaseViewModel() {
    val repository = JustRepository()

    val listState = MutableLiveData<ResultInfo<List<Mechanism>>>()
    val listStatus = listState

    val selectState = MutableLiveData<ResultInfo<String>>()
    val selectStatus = selectState
    private var listJob: Job? = null
    fun loadList() {
        // Each call cancels the previous collection before starting a new one.
        listJob?.cancel()
        listJob = viewModelScope.launch(Dispatchers.IO) {
            repository.mechanism().asFlow()
                    .collect { result ->
                        result.collectListResult(listState)
                    }
        }
    }

    /**
     * Unlike loadList, this job is not stored, so an earlier selection request is not cancelled
     * when a new one starts.
     */
    fun selectMechanism(mechanism: Mechanism) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.selectMechanism(mechanism).asFlow()
                    .collect { result ->
                        result.collectResult(selectState)
                    }
        }
    }


}
