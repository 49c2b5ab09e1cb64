package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.response.AppVersion
import com.evtevan.evidence.viewmodel.repository.ControlRepository
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

class AppViewModel : BaseViewModel() {

    private val repository = ControlRepository()

    val version = MutableLiveData<ResultInfo<AppVersion>>()
    val changelog = MutableLiveData<ResultInfo<MutableList<AppVersion>>>()

    fun checkVersion() {
        viewModelScope.launch {
            repository.checkVersion().asFlow().collect { collectResult(it, version) }
        }
    }

    /**
     * The list is posted mutable, so the observer can sort it in place.
     */
    fun loadChangelog() {
        viewModelScope.launch {
            repository.changelog().asFlow().collect { result ->
                collectResult(result.map { ResultInfo(it.data?.toMutableList(), it.code, it.message) }, changelog)
            }
        }
    }
}
