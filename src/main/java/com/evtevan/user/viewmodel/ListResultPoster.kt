/*
 * Wraps a LiveData as a (ResultInfo<List<Any>>) -> Unit callback; postValue lets any thread
 * deliver results.
 */
package com.evtevan.user.viewmodel

import androidx.lifecycle.MutableLiveData
import top.dratevex.common.bean.ResultInfo

class ListResultPoster(private val liveData: MutableLiveData<ResultInfo<List<Any>>>) :
    (ResultInfo<List<Any>>) ->
    Unit {
    override fun invoke(result: ResultInfo<List<Any>>) {
        liveData.postValue(result)
    }

}
