/*
 * Runs share requests from ShareRepository (list, create, delete) on the IO dispatcher inside
 * viewModelScope and publishes each outcome to one of three LiveData streams. Each repository
 * result is turned into a Flow and collected. The delete path builds its own ResultInfo so
 * observers get back the ShareInfo they removed.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.config.ShareConfig
import com.evtevan.evidence.bean.response.LinkId
import com.evtevan.evidence.bean.response.ShareInfo
import com.evtevan.evidence.viewmodel.repository.ShareRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

class ShareViewModel : BaseViewModel() {

    private val createResultLiveData = MutableLiveData<ResultInfo<LinkId?>>()
    private val deleteResultLiveData = MutableLiveData<ResultInfo<ShareInfo>>()
    private val listResultLiveData = MutableLiveData<ResultInfo<List<ShareInfo>>>()

    val repository = ShareRepository()

    var loading = false

    fun list(retry: Boolean) {
        // Load only when no page count is known yet or more pages remain
        if (!loading && (lastPage < 1 || lastPage > currentPage)) {
            // Set before launching so that a second call returns at once until the first response
            // is collected.
            loading = true
            viewModelScope.launch(Dispatchers.IO) {
                // A retry asks for currentPage again; otherwise the next page is requested, e.g.
                // currentPage 2 gives page 3.
                repository.list(if (retry) currentPage else currentPage + 1).asFlow().collect {
                    collectPageResult(it, listResultLiveData)
                    loading = false
                }
            }
        }
    }

    fun create(config: ShareConfig) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.create(config).asFlow().collect {
                collectResult(it, createResultLiveData)
            }
        }
    }

    fun del(shareInfo: ShareInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.del(shareInfo.linkId).asFlow().collect {
                // Success posts the original shareInfo with the response's code and message;
                // failure goes to handleError, which posts into the same LiveData.
                it.fold({ resultInfo ->
                    deleteResultLiveData.postValue(ResultInfo(shareInfo, resultInfo.code, resultInfo.message))
                }, { error ->
                    handleError({ result: ResultInfo<ShareInfo> -> deleteResultLiveData.postValue(result) }, error)
                })
            }
        }
    }

    /**
     * Exposes the same instances the coroutines post to.
     */
    val createResult: MutableLiveData<ResultInfo<LinkId?>> = createResultLiveData

    val deleteResult: MutableLiveData<ResultInfo<ShareInfo>> = deleteResultLiveData

    val listResult: MutableLiveData<ResultInfo<List<ShareInfo>>> = listResultLiveData
}
