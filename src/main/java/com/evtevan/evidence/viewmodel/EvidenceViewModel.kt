/*
 * Drives an evidence-list screen: it starts repository calls on coroutines in viewModelScope and
 * reports each outcome as a ResultInfo posted to a MutableLiveData, which is exposed read-only as
 * LiveData. Paging for the evidence list uses the currentPage and lastPage counters plus the
 * loading flag. getEvidenceList resets these counters and returns the local database LiveData.
 * startList then guards and starts each server page request, and list updates the counters from
 * the reply. Many actions launch on IO and delegate to extension functions imported under aliases.
 * Others map success, CustomException and other failures into result codes themselves.
 */
package com.evtevan.evidence.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.data.DownloadEvidence
import com.evtevan.evidence.bean.data.PartsData
import com.evtevan.evidence.bean.data.UploadEvidence
import com.evtevan.evidence.bean.response.EvidenceDownload
import com.evtevan.evidence.bean.response.EvidencePage
import com.evtevan.evidence.bean.response.GeographyCode
import com.evtevan.evidence.bean.response.PartsResult
import com.evtevan.evidence.bean.response.Upload
import com.evtevan.evidence.bean.response.restoreList as restoreListBody
import com.evtevan.evidence.bean.response.update as updateBody
import com.evtevan.evidence.bean.response.updateInfo as updateInfoBody
import com.evtevan.evidence.bean.response.uploadOss as uploadOssBody
import com.evtevan.evidence.bean.response.uploadUrl as uploadUrlBody
import com.evtevan.evidence.database.entity.Blockchain
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.helper.StateHelper
import com.evtevan.evidence.viewmodel.queryCert as queryCertBody
import com.evtevan.evidence.viewmodel.recycle as recycleBody
import com.evtevan.evidence.viewmodel.recycleList as recycleListBody
import com.evtevan.evidence.viewmodel.rename as renameBody
import com.evtevan.evidence.viewmodel.repository.EvidenceRepository
import com.evtevan.evidence.viewmodel.restore as restoreBody
import com.evtevan.evidence.viewmodel.source.EvidenceDbSource
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo

class EvidenceViewModel : BaseViewModel() {

    /**
     * Set to true by startList and back to false when list receives its first result, whether
     * success or failure; while true, further startList calls are ignored.
     */
    var loading: Boolean = false

    /**
     * Source of every remote call and of evidenceDbSource; visible across the module, not only to
     * this class.
     */
    internal val repository: EvidenceRepository = EvidenceRepository()

    private val listResult = MutableLiveData<ResultInfo<List<EvidenceTask>>>()

    private val deleteResult = MutableLiveData<ResultInfo<List<EvidenceTask>>>()

    /**
     * statueResult, recycleResult, uploadUrlResult, updateInfoResult and restoreResult are
     * internal rather than private, so other code in the module can post to them, not only this
     * class.
     */
    internal val statueResult = MutableLiveData<ResultInfo<List<EvidenceTask>>>()

    private val downloadResult = MutableLiveData<ResultInfo<DownloadEvidence>>()

    /**
     * Declared with an out Any payload, so results of any data type can be posted here.
     */
    internal val recycleResult = MutableLiveData<ResultInfo<out Any>>()

    internal val uploadUrlResult = MutableLiveData<ResultInfo<List<Upload>>>()

    private val geographyResult = MutableLiveData<ResultInfo<GeographyCode>>()

    internal val updateInfoResult = MutableLiveData<ResultInfo<Blockchain>>()

    private val typeResult = MutableLiveData<ResultInfo<EvidenceDownload>>()

    internal val restoreResult = MutableLiveData<ResultInfo<UploadEvidence>>()

    private val listStatueResult = MutableLiveData<ResultInfo<String>>()

    private val completePartsResult = MutableLiveData<ResultInfo<PartsResult>>()

    private val deletePartsResult = MutableLiveData<ResultInfo<PartsResult>>()

    val listLive: LiveData<ResultInfo<List<EvidenceTask>>>
        get() = listResult

    val deleteLive: LiveData<ResultInfo<List<EvidenceTask>>>
        get() = deleteResult

    val statueLive: LiveData<ResultInfo<List<EvidenceTask>>>
        get() = statueResult

    val downloadLive: LiveData<ResultInfo<DownloadEvidence>>
        get() = downloadResult

    val recycleLive: LiveData<ResultInfo<out Any>>
        get() = recycleResult

    val updateInfoLive: LiveData<ResultInfo<Blockchain>>
        get() = updateInfoResult

    val geographyLive: LiveData<ResultInfo<GeographyCode>>
        get() = geographyResult

    val restoreLive: LiveData<ResultInfo<UploadEvidence>>
        get() = restoreResult

    val uploadUrlLive: LiveData<ResultInfo<List<Upload>>>
        get() = uploadUrlResult

    val listStatueLive: LiveData<ResultInfo<String>>
        get() = listStatueResult

    val completePartsLive: LiveData<ResultInfo<PartsResult>>
        get() = completePartsResult

    val deletePartsLive: LiveData<ResultInfo<PartsResult>>
        get() = deletePartsResult

    val typeLive: LiveData<ResultInfo<EvidenceDownload>>
        get() = typeResult


    fun getEvidenceList(type: Int, author: String): LiveData<List<EvidenceTask>> {
        // lastPage -1 falls outside 1..currentPage, so the guard in startList does not stop this
        // first load; with the default retry of true, page 1 is requested. If loading is already
        // true, the counters are still reset but no request starts.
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
        recycle: Boolean = false,
        retry: Boolean = true,
        type: Int = 0
    ) {
        if (loading) {
            return
        }
        // Local copies read the paging counters once for the check below; for example lastPage 3
        // and currentPage 3 stops, lastPage 3 and currentPage 2 continues.
        val currentPage = currentPage
        val lastPage = lastPage
        // Every page up to the last one has already been loaded
        if (lastPage in 1..currentPage) {
            return
        }
        loading = true
        // Status is refreshed only when loading the first page, not on each later page.
        if (currentPage == 1) {
            loadStatue()
        }
        viewModelScope.launch(IO) {
            list(retry, recycle, type, author)
        }
    }

    fun deleteList(taskList: List<EvidenceTask>) {
        viewModelScope.launch(IO) {
            repository.deleteList(taskList, false).asFlow().collect {
                it.onSuccess { _ ->
                    val resultInfo = it.getOrNull()
                    // Only code 1 counts as success. The posted list is the caller's taskList, so
                    // observers learn which tasks were removed. Other codes post null data with
                    // the server message.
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
                        val code: Int = e.code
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
                    // A single delete posts through the same deleteResult as deleteList, wrapping
                    // the task in a one-element list, so one observer handles both.
                    if (resultInfo!!.code == 1) {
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
                        val code: Int = e.code
                        val message: String = BaseViewModel.getErrorMessage(e)
                        deleteResult.postValue(ResultInfo<List<EvidenceTask>>(null, code, message))
                    } else {
                        deleteResult.postValue(ResultInfo<List<EvidenceTask>>(null, 0, StateHelper.getFailText()))
                    }
                }
            }
        }
    }

    fun loadStatue() {
        viewModelScope.launch(IO) {
            listStatue()
        }
    }

    fun recycleList(taskList: List<EvidenceTask>) {
        viewModelScope.launch(IO) {
            // Aliased import: a member named recycleList would take precedence over a same-named
            // extension here and call itself, so the alias reaches the top-level function instead.
            // The same applies to recycle, updateInfo, queryCert, restore, restoreList, rename,
            // uploadOss, uploadUrl and update.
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
            // geography launches its own coroutine without a dispatcher, so this IO coroutine only
            // starts it and ends at once. loadStatue behaves the same way with listStatue.
            geography(latitude, longitude)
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
            // Inside launch, this is the new coroutine's CoroutineScope, not the view model, so
            // that scope is what uploadUrlBody receives.
            uploadUrlBody(this, context, evidence)
        }
    }

    fun update(evidence: EvidenceTask) {
        viewModelScope.launch(IO) {
            updateBody(evidence)
        }
    }

    fun completeParts(data: PartsData) {
        viewModelScope.launch(IO) {
            repository.completeParts(
                data.uploadId,
                data.key,
                data.tags,
            ).asFlow().collect {
                // collectResult receives every emitted result together with the LiveData that
                // observers of completePartsLive read.
                collectResult(it, completePartsResult)
            }
        }
    }

    fun geography(latitude: Double, longitude: Double) {
        // With no dispatcher given, viewModelScope runs this on Dispatchers.Main.immediate. The
        // same holds for list, listStatue, deleteParts, download and downloadCert.
        viewModelScope.launch {
            repository.geography(latitude, longitude).asFlow().collect { result ->
                collectResult(result, geographyResult)
            }
        }
    }

    fun list(retry: Boolean, recycle: Boolean, funcType: Int, author: String) {
        viewModelScope.launch {
            // A retry reloads the current page, otherwise the next one is requested
            val page = if (retry) currentPage else currentPage + 1
            repository.list(page, funcType, recycle, author).asFlow().collect { result ->
                loading = false
                result.fold(
                    onSuccess = {
                        val resultInfo = it as ResultInfo<*>
                        val data = resultInfo.data as EvidencePage?
                        if (data != null) {
                            // The server page overwrites both counters. For example, a reply with
                            // currentPage 2 and lastPage 2 makes the next startList return early.
                            currentPage = data.currentPage
                            lastPage = data.lastPage
                        } else {
                            // With no page data, lastPage is set equal to currentPage, which
                            // satisfies the guard in startList and ends paging.
                            lastPage = currentPage
                        }

                        listResult.postValue(ResultInfo(null, resultInfo.code, resultInfo.message))
                    },
                    onFailure = {
                        if (it is CustomException) {
                            if (it.code == 401) {
                                // A 401 sets lastPage to 1, which lies in 1..currentPage once
                                // currentPage is at least 1, so startList makes no more requests
                                // until getEvidenceList resets the counters.
                                lastPage = 1
                            }
                            listResult.postValue(ResultInfo(null, it.code, getErrorMessage(it)))
                        } else {
                            listResult.postValue(ResultInfo(null, 0, StateHelper.failText))
                        }
                    }
                )
            }
        }
    }

    fun listStatue() {
        viewModelScope.launch {
            repository.listStatue().asFlow().collect { result ->
                collectResult(result, listStatueResult)
            }
        }
    }

    fun deleteParts(uploadId: String, key: String) {
        viewModelScope.launch {
            repository.deleteParts(uploadId, key).asFlow().collect { result ->
                collectResult(result, deletePartsResult)
            }
        }
    }

    fun download(evidence: EvidenceTask) {
        viewModelScope.launch {
            repository.download(evidence).asFlow().collect { result ->
                result.fold(
                    onSuccess = {
                        val resultInfo = it as ResultInfo<*>
                        val data = resultInfo.data as EvidenceDownload?
                        if (data != null) {
                            // The download response is paired with the task that requested it, so
                            // an observer can tell which evidence the data belongs to.
                            downloadResult.postValue(
                                ResultInfo(
                                    DownloadEvidence(download = data, evidence = evidence),
                                    1,
                                    StateHelper.getSuccessText()))
                        } else {
                            // A success whose data is null is still reported as failure, with code
                            // 0 and the fail text.
                            downloadResult.postValue(ResultInfo(null, 0, StateHelper.failText))
                        }
                    },
                    onFailure = {
                        if (it is CustomException) {
                            downloadResult.postValue(ResultInfo(null, it.code, getErrorMessage(it)))
                        } else {
                            downloadResult.postValue(ResultInfo(null, 0, StateHelper.failText))
                        }
                    }
                )
            }
        }
    }

    fun downloadCert(hash: String) {
        viewModelScope.launch {
            // The certificate download result is posted to typeResult and read through typeLive.
            repository.downloadCert(hash).asFlow().collect { result ->
                collectResult(result, typeResult)
            }
        }
    }
}
