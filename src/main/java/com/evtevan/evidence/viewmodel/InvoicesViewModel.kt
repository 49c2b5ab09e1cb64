/*
 * Exposes invoice upload and paged invoice history as LiveData of ResultInfo. Each call launches
 * in viewModelScope, turns the repository's LiveData into a Flow and passes every emitted result
 * to collectResult or collectPageResult, which fill the matching LiveData.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.request.InvoicesRequest
import com.evtevan.evidence.bean.response.InvoicesApply
import com.evtevan.evidence.bean.response.InvoicesResponse
import com.evtevan.evidence.viewmodel.repository.InvoicesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

/**
 * 发票相关
 *
 */
class InvoicesViewModel: BaseViewModel(){

    private val repository: InvoicesRepository = InvoicesRepository()
    /**
     * Set before a history request starts and cleared on its first emitted result; while true,
     * further history calls return at once.
     */
    var loading = false
    private val historyLiveData: MutableLiveData<ResultInfo<List<InvoicesResponse>>> = MutableLiveData()
    private val invoiceLiveData: MutableLiveData<ResultInfo<InvoicesApply>> = MutableLiveData()

    val history get() = this.historyLiveData
    val invoices get() = this.invoiceLiveData

    /**
     * 上传发票
     */
    fun invoice(invoices: InvoicesRequest) {
        viewModelScope.launch {
            repository.invoice(invoices).asFlow().collect {
                collectResult(it, invoiceLiveData)
            }
        }
    }

    /**
     * 获取发票历史列表
     */
    fun invoiceHistory(retry: Boolean) {
        if (loading) {
            return
        }
        // 已加载到最后一页
        if (1 <= lastPage && lastPage <= currentPage) {
            return
        }
        loading = true
        viewModelScope.launch(Dispatchers.IO) {
            // retry asks for currentPage again; otherwise the next page is requested, so
            // currentPage 2 loads page 3.
            repository.invoiceHistory(if (retry) currentPage else currentPage + 1).asFlow().collect {
                loading = false
                collectPageResult(it, historyLiveData)
            }
        }
    }

}
