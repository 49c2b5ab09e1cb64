/*
 * Sends feedback through ControlRepository and exposes the outcome through getFeedback, which
 * returns the mutable holder.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.data.FeedbackData
import com.evtevan.evidence.viewmodel.repository.ControlRepository
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

class FeedbackViewModel : BaseViewModel() {

    private val repository = ControlRepository()

    private val feedbackResult = MutableLiveData<ResultInfo<String>>()
    fun getFeedback() = feedbackResult

    fun feedback(data: FeedbackData) {
        // No dispatcher is given, so this runs on viewModelScope's main-thread dispatcher, unlike
        // FeeViewModel.
        viewModelScope.launch {
            repository.feedback(data).asFlow().collect {
                collectResult(it, feedbackResult)
            }
        }
    }

}
