package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.manager.UserManager
import com.evtevan.evidence.viewmodel.repository.EvidenceChartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EvidenceChartViewModel : BaseViewModel() {

    private val evidenceChartRepository = EvidenceChartRepository()
    private val evidenceNumberResult = MutableLiveData<Any>()
    private val evidenceTimeResult = MutableLiveData<Any>()

    val evidenceNumberData: MutableLiveData<Any> = evidenceNumberResult
    val evidenceTimeData: MutableLiveData<Any> = evidenceTimeResult

    //加载存证折线图
    fun evidenceNumber() {
        // Runs on the IO dispatcher in viewModelScope, so the load is cancelled once the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // With no logged-in user the request still goes out, using "-1" as the user id.
            val userId = UserManager.loggedUser?.userId ?: "-1"
            evidenceChartRepository.loadEvidenceNumber(userId).asFlow().collect {
                collectResult(it, evidenceNumberResult)
            }
        }
    }

    //加载存证时间
    fun evidenceTime() {
        viewModelScope.launch(Dispatchers.IO) {
            // Read inside the coroutine, so it reflects the user at the time the load starts.
            val userId = UserManager.loggedUser?.userId ?: "-1"
            evidenceChartRepository.loadEvidenceTime(userId).asFlow().collect {
                collectListResult(it, evidenceTimeResult)
            }
        }
    }

}
