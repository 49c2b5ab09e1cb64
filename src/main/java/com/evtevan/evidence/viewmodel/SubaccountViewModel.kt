/*
 * Exposes sub-account listing, adding, updating, deleting and rule operations to observers as
 * read-only LiveData, each backed by a private MutableLiveData that only this class writes. Each
 * operation launches a coroutine in viewModelScope, turns the repository's LiveData into a Flow
 * and posts a ResultInfo built from each emitted Result. Only the list operation keeps its Job, so
 * a new list call replaces the previous one, while the other operations run side by side. Adding
 * and updating share one output stream.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import com.evtevan.evidence.helper.StateHelper
import com.evtevan.evidence.viewmodel.repository.SubaccountRepository
import com.evtevan.evidence.viewmodel.source.SubaccountSource
import com.evtevan.user.bean.response.SubAccount

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo

class SubaccountViewModel : BaseViewModel() {

    /**
     * One repository with its own source is created per ViewModel instance.
     */
    private val repository = SubaccountRepository(SubaccountSource())

    private val listResult = MutableLiveData<ResultInfo<List<SubAccount>>>()
    private val deleteResult = MutableLiveData<ResultInfo<SubAccount>>()
    /**
     * Both addAccount and updateAccount write here, so an observer receives whichever finished
     * last and cannot tell the two apart from this stream alone.
     */
    private val saveResult = MutableLiveData<ResultInfo<String>>()
    private val ruleResult = MutableLiveData<ResultInfo<SubAccount>>()
    /**
     * Holds only the current list collection and stays null until listSubaccount is first called.
     */
    private var listJob: Job? = null

    val listData: LiveData<ResultInfo<List<SubAccount>>> = listResult
    val deleteData: LiveData<ResultInfo<SubAccount>> = deleteResult
    val saveData: LiveData<ResultInfo<String>> = saveResult
    val ruleData: LiveData<ResultInfo<SubAccount>> = ruleResult

    fun listSubaccount() {
        listJob?.cancel()
        listJob = viewModelScope.launch {
            // Each call cancels the previous collector before starting a new one.
            repository
                .list()
                .asFlow()
                .collect { result -> collectListResult(result, listResult) }
        }
    }

    fun addAccount(info: SubAccount, passwd: String) {
        // No Job is kept, so two quick calls both run and both post to saveResult.
        viewModelScope.launch {
            repository
                .add(info, passwd)
                .asFlow()
                .collect { result -> collectResult(result, saveResult) }
        }
    }

    fun deleteAccount(info: SubAccount) {
        viewModelScope.launch {
            // The delete request carries only the mobile field, but the success branch posts back
            // the whole info that was passed in.
            repository.delete(info.mobile).asFlow().collect { result ->
                result.exceptionOrNull()?.let { error ->
                    when (error) {
                        is CustomException -> {
                            deleteResult.postValue(
                                ResultInfo(
                                    null,
                                    error.code,
                                    getErrorMessage(error)
                                )
                            )
                        }
                        else -> {
                            deleteResult.postValue(
                                ResultInfo(
                                    null,
                                    0,
                                    StateHelper.instance.getFailText()
                                )
                            )
                        }
                    }
                } ?: result.getOrNull().let {
                    // This runs even when the success payload is null, because plain let is used;
                    // the payload is ignored and code 0 with the generic success text is posted.
                    deleteResult.postValue(
                        ResultInfo(
                            info,
                            0,
                            StateHelper.instance.getSuccessText()
                        )
                    )
                }
            }
        }
    }

    fun ruleAccount(info: SubAccount) {
        viewModelScope.launch {
            // The success branch uses ?.let, so a successful Result with a null payload posts
            // nothing; otherwise the payload's code and message are posted with the caller's info,
            // for example a payload with code 1 and message "ok" yields ResultInfo(info, 1, "ok").
            repository.rule(info).asFlow().collect { result ->
                result.exceptionOrNull()?.let { error ->
                    when (error) {
                        is CustomException -> {
                            ruleResult.postValue(
                                ResultInfo(
                                    null,
                                    error.code,
                                    getErrorMessage(error)
                                )
                            )
                        }
                        else -> {
                            ruleResult.postValue(
                                ResultInfo(
                                    null,
                                    0,
                                    StateHelper.instance.getFailText()
                                )
                            )
                        }
                    }
                } ?: result.getOrNull()?.let {
                    ruleResult.postValue(
                        ResultInfo(
                            info, it.code, it.message
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike addAccount, passwd may be null here, and it goes to the repository as is.
     */
    fun updateAccount(info: SubAccount, passwd: String?) {
        viewModelScope.launch {
            repository
                .update(info, passwd)
                .asFlow()
                .collect { result -> collectResult(result, saveResult) }
        }
    }
}
