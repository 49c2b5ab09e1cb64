/*
 * Loads the paged history list on the IO dispatcher and posts each result to list through
 * collectPageResult.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.response.JustHistory
import com.evtevan.evidence.viewmodel.repository.JustRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

class JustViewModel: BaseViewModel() {

    private val repository: JustRepository = JustRepository()

    private val listLiveData: MutableLiveData<ResultInfo<List<JustHistory>>> = MutableLiveData()

    val list get() = this.listLiveData

    /**
     * retry reloads currentPage, otherwise currentPage + 1 is requested; calls return early once
     * currentPage has reached a lastPage of 1 or more.
     */
    fun listItems(retry: Boolean) {
        // 已加载到最后一页
        if (1 <= lastPage && lastPage <= currentPage) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            repository.justHistory(if (retry) currentPage else currentPage + 1).asFlow().collect {
                collectPageResult(it, listLiveData)
            }
        }
    }
}
