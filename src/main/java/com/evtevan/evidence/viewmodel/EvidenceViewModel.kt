package com.evtevan.evidence.viewmodel

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.data.DownloadEvidence
import com.evtevan.evidence.bean.response.EvidenceDownload
import com.evtevan.evidence.bean.response.EvidencePage
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.helper.StateHelper
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo

class EvidenceViewModel : BaseViewModel() {
    fun geography(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            repository.geography(latitude, longitude).asFlow().collect { result ->
                collectResult(result, geographyResult)
            }
        }
    }

    /**
     * Loads one page of the evidence list. Page bounds are kept in currentPage and lastPage, and
     * only the code and message reach listResult.
     */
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
                            // Page numbers are taken from the response, so a later retry asks for
                            // the page the server confirmed.
                            currentPage = data.currentPage
                            lastPage = data.lastPage
                        } else {
                            // A response with no page data marks the current page as the last one.
                            lastPage = currentPage
                        }

                        listResult.postValue(ResultInfo(null, resultInfo.code, resultInfo.message))
                    },
                    onFailure = {
                        if (it is CustomException) {
                            // A 401 resets lastPage to 1.
                            if (it.code == 401) {
                                lastPage = 1
                            }
                            listResult.postValue(ResultInfo(null, it.code, getErrorMessage(it)))
                        } else {
                            // Errors other than CustomException are reported as code 0 with the
                            // generic fail text.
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
                            // The response is paired with the task that was passed in, so the
                            // observer knows which evidence the download belongs to.
                            downloadResult.postValue(
                                ResultInfo(
                                    DownloadEvidence(download = data, evidence = evidence),
                                    0,
                                    StateHelper.failText))
                        } else {
                            // A successful call without data is reported the same way as a
                            // non-custom failure.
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
            repository.downloadCert(hash).asFlow().collect { result ->
                collectResult(result, typeResult)
            }
        }
    }
}
