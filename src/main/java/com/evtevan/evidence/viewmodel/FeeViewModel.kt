/*
 * Exposes fee list, recharge and order-query results to observers as LiveData. Each request method
 * launches a coroutine in viewModelScope on the IO dispatcher and converts the repository's
 * LiveData into a Flow. It then passes every emitted ResultInfo, with its target holder, to a
 * BaseViewModel helper. The three requests share no state besides their own result holders.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.data.RechargeData
import com.evtevan.evidence.bean.response.FeeData
import com.evtevan.evidence.bean.response.Order
import com.evtevan.evidence.bean.response.Recharges
import com.evtevan.evidence.viewmodel.repository.FeeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

class FeeViewModel : BaseViewModel() {

    private val repository = FeeRepository()

    private val listResult = MutableLiveData<ResultInfo<ArrayList<FeeData>>>()
    private val rechargeResult = MutableLiveData<ResultInfo<Recharges>>()

    /**
     * These getters hand out the mutable holders themselves, so observers could also write to
     * them.
     */
    val list get() = listResult
    val recharge get() = rechargeResult

    fun recharges(recharge: RechargeData, device: String, channel: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.recharges(recharge, device, channel).asFlow().collect {
                collectResult(it, rechargeResult)
            }
        }
    }

    fun queryList(nameList: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.list(nameList).asFlow().collect {
                // List results use collectListResult rather than collectResult.
                collectListResult(it, listResult)
            }
        }
    }

    private val payResult = MutableLiveData<ResultInfo<Order>>()
    val pay get() = payResult

    /**
     * Each call starts another collector that lives until the ViewModel is cleared.
     */
    fun payResults(orderId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryOrder(orderId).asFlow().collect {
                collectResult(it, payResult)
            }
        }
    }

    companion object
}
