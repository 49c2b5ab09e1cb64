package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtevan.evidence.AppImpl
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.PageData
import com.evtevan.evidence.helper.StateHelper
import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo

/**
 * Posts results as ResultInfo; failures carry null data. Public and loosely typed, unlike the user
 * module's base, because extension files and collectors outside the class post through it.
 */
abstract class BaseViewModel : ViewModel() {

    var currentPage = 0
    var lastPage = 0

    fun hasMorePages() = lastPage < 1 || currentPage < lastPage

    fun getErrorMessage(e: CustomException): String = BaseViewModel.getErrorMessage(e)

    fun <T> handleError(block: (ResultInfo<T>) -> Unit, error: Throwable) {
        if (error is CustomException) {
            block(ResultInfo(null, error.code, getErrorMessage(error)))
        } else {
            block(ResultInfo(null, 0, StateHelper.getFailText()))
        }
    }

    fun <T> collectResult(result: Result<ResultInfo<T>>, liveData: MutableLiveData<in ResultInfo<T>>) {
        result.fold({ liveData.postValue(it) }, { handleError({ info: ResultInfo<T> -> liveData.postValue(info) }, it) })
    }

    fun <T> collectListResult(result: Result<ResultInfo<T>>, liveData: MutableLiveData<in ResultInfo<T>>) =
        collectResult(result, liveData)

    /**
     * Keeps the page bounds of the response and posts only its rows.
     */
    fun <T> collectPageResult(result: Result<ResultInfo<out PageData<T>?>>, liveData: MutableLiveData<in ResultInfo<List<T>>>) {
        result.fold({
            val page = it.data
            if (page != null) {
                currentPage = page.currentPage
                lastPage = page.lastPage
            } else {
                lastPage = currentPage
            }
            liveData.postValue(ResultInfo(page?.data, it.code, it.message))
        }, { handleError({ info: ResultInfo<List<T>> -> liveData.postValue(info) }, it) })
    }

    @JvmName("collectResultExt")
    fun <T> Result<ResultInfo<T>>.collectResult(liveData: MutableLiveData<in ResultInfo<T>>) =
        collectResult(this, liveData)

    @JvmName("collectListResultExt")
    fun <T> Result<ResultInfo<T>>.collectListResult(liveData: MutableLiveData<in ResultInfo<T>>) =
        collectListResult(this, liveData)

    companion object {
        /**
         * The two transport messages become the localized unknown-error text; a null message a space.
         */
        fun getErrorMessage(e: CustomException): String = when (e.msg) {
            "response not successful", "response body is null" ->
                AppImpl.getAppContext().getString(R.string.unknown_error)
            else -> e.msg ?: " "
        }
    }
}
