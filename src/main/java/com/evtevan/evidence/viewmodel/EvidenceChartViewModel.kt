/*
 * Loads two chart data sets for the logged-in user: evidence counts and evidence times. Each load
 * runs in a coroutine on the IO dispatcher and collects the repository's LiveData as a flow. Each
 * result goes to a BaseViewModel helper that targets the private MutableLiveData, which the public
 * properties expose.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.response.EvidenceChart
import com.evtevan.evidence.bean.response.EvidenceTime
import com.evtevan.user.entry.UserSdk
import com.evtevan.evidence.viewmodel.repository.EvidenceChartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

class EvidenceChartViewModel : BaseViewModel() {

    private val evidenceChartRepository = EvidenceChartRepository()
    private val evidenceNumberResult = MutableLiveData<ResultInfo<EvidenceChart>>()
    private val evidenceTimeResult = MutableLiveData<ResultInfo<MutableList<EvidenceTime>>>()

    val evidenceNumberData: MutableLiveData<ResultInfo<EvidenceChart>> = evidenceNumberResult
    val evidenceTimeData: MutableLiveData<ResultInfo<MutableList<EvidenceTime>>> = evidenceTimeResult

    //加载存证折线图
    fun evidenceNumber() {
        viewModelScope.launch(Dispatchers.IO) {
            // With no logged-in user, "-1" is sent as the user id instead of null.
            val userId = UserSdk.getLoggedUser()?.userId ?: "-1"
            evidenceChartRepository.evidenceNumber(userId).asFlow().collect {
                collectResult(it, evidenceNumberResult)
            }
        }
    }

    //加载存证时间
    fun evidenceTime() {
        viewModelScope.launch(Dispatchers.IO) {
            val userId = UserSdk.getLoggedUser()?.userId ?: "-1"
            evidenceChartRepository.evidenceTime(userId).asFlow().collect {
                // The time data is a list, so it goes through collectListResult rather than
                // collectResult.
                collectListResult(it, evidenceTimeResult)
            }
        }
    }

}
