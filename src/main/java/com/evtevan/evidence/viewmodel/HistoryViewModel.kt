/*
 * Serves paged recharge and consumption order history, plus close and refund actions, to the UI
 * through two read-only LiveData streams. Each request runs on the IO dispatcher in
 * viewModelScope, turns the repository's LiveData into a Flow, and passes every emitted result to
 * collectPageResult or collectResult, which fill the private mutable holders. Both history loaders
 * write to the same history stream and read the same page counters.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.response.Order
import com.evtevan.evidence.viewmodel.repository.ConsumeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

class HistoryViewModel : BaseViewModel() {

    /**
     * Set before launching and cleared on the first emission, so repeated calls made while a page
     * is in flight start no second request.
     */
    var consumeLoading = false
    var rechargeLoading = false
    private val repository = ConsumeRepository()

    private val historyData = MutableLiveData<ResultInfo<List<Order>>>()
    private val operationData = MutableLiveData<ResultInfo<String>>()

    val history: LiveData<ResultInfo<List<Order>>> = historyData
    val operation: LiveData<ResultInfo<String>> = operationData

    fun loadRecharges(retry: Boolean) {
        // load only when no request is running and the last page is unknown or not yet reached
        if (!rechargeLoading && (lastPage !in 1..currentPage)) {
            rechargeLoading = true
            viewModelScope.launch(Dispatchers.IO) {
                // A retry requests currentPage again; otherwise the next one is requested. For
                // example, with currentPage 2, a retry asks for 2 and a normal call asks for 3.
                repository.rechargesHistory(if (retry) currentPage else currentPage + 1)
                    .asFlow().collect {
                        // Cleared on every emission, failures included, so a later call can load
                        // or retry.
                        rechargeLoading = false
                        collectPageResult(it, historyData)
                    }
            }
        }
    }

    fun closeOrder(orderId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.close(orderId)
                .asFlow().collect {
                    // Close and refund results share operationData, so the stream alone does not
                    // show which action produced a result.
                    collectResult(it, operationData)
                }
        }
    }

    fun loadConsumes(retry: Boolean) {
        // load only when no request is running and the last page is unknown or not yet reached
        if (!consumeLoading && (lastPage !in 1..currentPage)) {
            consumeLoading = true
            viewModelScope.launch(Dispatchers.IO) {
                repository.consumeHistory(if (retry) currentPage else currentPage + 1)
                    .asFlow().collect {
                        consumeLoading = false
                        collectPageResult(it, historyData)
                    }
            }
        }
    }

    fun refundOrder(orderId: String, reason: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.refund(orderId, reason)
                .asFlow().collect {
                    collectResult(it, operationData)
                }
        }
    }

}
