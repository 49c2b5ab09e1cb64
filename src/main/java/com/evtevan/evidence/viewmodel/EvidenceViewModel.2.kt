package com.evtevan.evidence.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.data.PartsData
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.helper.StateHelper
import com.evtevan.evidence.viewmodel.repository.EvidenceRepository
import com.evtevan.evidence.viewmodel.source.EvidenceDbSource
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo

/**
 * Every operation runs on the IO dispatcher in viewModelScope, so results are sent with postValue
 * and observed through the read-only LiveData getters below.
 */
class EvidenceViewModel : BaseViewModel() {

    /**
     * While true, startList returns at once, so paging requests cannot overlap; it is set just
     * before the page load is launched.
     */
    var loading: Boolean = false

    private val repository: EvidenceRepository = EvidenceRepository()

    private val listResult = MutableLiveData<ResultInfo<List<EvidenceTask>>>()

    private val deleteResult = MutableLiveData<ResultInfo<List<EvidenceTask>>>()

    private val statueResult = MutableLiveData<Any>()

    private val downloadResult = MutableLiveData<Any>()

    private val recycleResult = MutableLiveData<Any>()

    private val uploadUrlResult = MutableLiveData<Any>()

    private val geographyResult = MutableLiveData<Any>()

    private val updateInfoResult = MutableLiveData<Any>()

    private val typeResult = MutableLiveData<Any>()

    private val restoreResult = MutableLiveData<Any>()

    private val listStatueResult = MutableLiveData<Any>()

    private val completePartsResult = MutableLiveData<Any>()

    private val deletePartsResult = MutableLiveData<Any>()

    val listLive: LiveData<ResultInfo<List<EvidenceTask>>>
        get() = listResult

    val deleteLive: LiveData<ResultInfo<List<EvidenceTask>>>
        get() = deleteResult

    val statueLive: LiveData<Any>
        get() = statueResult

    val downloadLive: LiveData<Any>
        get() = downloadResult

    val recycleLive: LiveData<Any>
        get() = recycleResult

    val updateInfoLive: LiveData<Any>
        get() = updateInfoResult

    val restoreLive: LiveData<Any>
        get() = restoreResult

    val uploadUrlLive: LiveData<Any>
        get() = uploadUrlResult

    val listStatueLive: LiveData<Any>
        get() = listStatueResult

    val completePartsLive: LiveData<Any>
        get() = completePartsResult

    val deletePartsLive: LiveData<Any>
        get() = deletePartsResult


    fun getEvidenceList(type: Int, author: String): LiveData<List<EvidenceTask>> {
        // Resetting to page 1 with lastPage -1 keeps the end-of-list check in startList from
        // blocking a fresh load, and makes it reload the status.
        lastPage = -1
        currentPage = 1
        startList(author, type = type)
        val evidenceSource: EvidenceDbSource = repository.evidenceDbSource
        // Type 0 means all evidence regardless of type
        return if (type == 0) {
            evidenceSource.getAll(author)
        } else {
            evidenceSource.getTypeAll(author, type)
        }
    }

    fun startList(
        author: String,
        isLock: Boolean = false,
        isNorm: Boolean = true,
        type: Int = 0
    ) {
        if (loading) {
            return
        }
        // Local copies of the inherited paging fields, so the check below uses a single snapshot
        // of both.
        val currentPage = currentPage
        val lastPage = lastPage
        // Every page up to the last one has already been loaded
        if (lastPage in 1..currentPage) {
            return
        }
        loading = true
        // The status is fetched only with the first page, not on every later page.
        if (currentPage == 1) {
            loadStatue()
        }
        viewModelScope.launch(IO) {
            listBody(author, isNorm, isLock, type)
        }
    }

    fun deleteList(taskList: List<EvidenceTask>) {
        viewModelScope.launch(IO) {
            repository.deleteList(taskList, false).asFlow().collect {
                it.onSuccess { _ ->
                    val resultInfo = it.getOrNull()
                    // Code 1 means success. The posted list is the input taskList, so the observer
                    // learns which items went; other codes post null data with the returned code
                    // and message.
                    if (resultInfo!!.code == 1) {
                        deleteResult.postValue(
                            ResultInfo<List<EvidenceTask>>(
                                taskList, 1, StateHelper.getSuccessText()
                            )
                        )
                    } else {
                        val code: Int = resultInfo.code
                        deleteResult.postValue(
                            ResultInfo<List<EvidenceTask>>(
                                null, code, resultInfo.message
                            )
                        )
                    }
                }
                it.onFailure { e ->
                    if (e is CustomException) {
                        val code: Int = e.getCode()
                        val message: String = BaseViewModel.getErrorMessage(e)
                        deleteResult.postValue(ResultInfo<List<EvidenceTask>>(null, code, message))
                    } else {
                        deleteResult.postValue(ResultInfo<List<EvidenceTask>>(null, 0, StateHelper.getFailText()))
                    }
                }
            }
        }
    }

    fun delete(evidence: EvidenceTask) {
        viewModelScope.launch(IO) {
            repository.delete(evidence, false).asFlow().collect {
                it.onSuccess { _ ->
                    val resultInfo = it.getOrNull()
                    if (resultInfo!!.code == 1) {
                        // The single delete posts a one-item list to the same deleteResult as
                        // deleteList, so one observer handles both cases.
                        deleteResult.postValue(
                            ResultInfo<List<EvidenceTask>>(
                                mutableListOf(evidence), 1, StateHelper.getSuccessText()
                            )
                        )
                    } else {
                        val code: Int = resultInfo.code
                        deleteResult.postValue(
                            ResultInfo<List<EvidenceTask>>(
                                null, code, resultInfo.message
                            )
                        )
                    }
                }
                it.onFailure { e ->
                    if (e is CustomException) {
                        val code: Int = e.getCode()
                        val message: String = BaseViewModel.getErrorMessage(e)
                        deleteResult.postValue(ResultInfo<List<EvidenceTask>>(null, code, message))
                    } else {
                        deleteResult.postValue(ResultInfo<List<EvidenceTask>>(null, 0, StateHelper.getFailText()))
                    }
                }
            }
        }
    }

    fun download(evidence: EvidenceTask) {
        viewModelScope.launch(IO) {
            downloadBody(evidence)
        }
    }

    fun loadStatue() {
        viewModelScope.launch(IO) {
            listStatueBody()
        }
    }

    fun recycleList(taskList: List<EvidenceTask>) {
        viewModelScope.launch(IO) {
            recycleListBody(taskList)
        }
    }

    fun recycle(evidence: EvidenceTask) {
        viewModelScope.launch(IO) {
            recycleBody(evidence)
        }
    }

    fun updateInfo(evidence: EvidenceTask, address: String) {
        viewModelScope.launch(IO) {
            updateInfoBody(evidence, address)
        }
    }

    fun queryCert(hash: String) {
        viewModelScope.launch(IO) {
            queryCertBody(hash)
        }
    }

    fun restore(evidence: EvidenceTask) {
        viewModelScope.launch(IO) {
            restoreBody(evidence)
        }
    }

    fun restoreList(evidences: List<EvidenceTask>) {
        viewModelScope.launch(IO) {
            restoreListBody(evidences)
        }
    }


    fun reportGeography(latitude: Double, longitude: Double) {
        viewModelScope.launch(IO) {
            geographyBody(latitude, longitude)
        }
    }

    fun rename(evidence: EvidenceTask, name: String) {
        viewModelScope.launch(IO) {
            renameBody(evidence, name)
        }
    }

    fun uploadOss(list: List<EvidenceTask>) {
        viewModelScope.launch(IO) {
            uploadOssBody(list)
        }
    }

    fun uploadUrl(context: Context, evidence: EvidenceTask) {
        viewModelScope.launch(IO) {
            uploadUrlBody(context, evidence)
        }
    }

    fun update(evidence: EvidenceTask) {
        viewModelScope.launch(IO) {
            updateBody(evidence)
        }
    }

    fun deleteParts(uploadId: String, key: String) {
        viewModelScope.launch(IO) {
            repository.deleteParts(uploadId, key).asFlow().collect {
                // Success and failure handling for part uploads is shared through collectResult,
                // unlike the delete paths above, which build their results inline.
                collectResult(it, deletePartsResult)
            }
        }
    }

    fun completeParts(data: PartsData) {
        viewModelScope.launch(IO) {
            repository.completeParts(
                data.uploadId,
                data.key,
                data.tags,
            ).asFlow().collect {
                collectResult(it, completePartsResult)
            }
        }
    }

}
