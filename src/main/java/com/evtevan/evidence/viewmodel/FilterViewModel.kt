/*
 * Holds shared EvidenceFilter state. Calling postStatus posts 1 to status to notify observers.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtevan.evidence.bean.data.EvidenceFilter

//过滤器
class FilterViewModel : ViewModel() {
    val status = MutableLiveData<Int>()
    val filter = EvidenceFilter()

    //post过滤字段
    fun postStatus() {
        status.postValue(1)
    }
}
