/*
 * Holds main-screen state as LiveData fields that the view observes. updateMenuConfig stores a
 * menu config and posts a running change count. initFunc and notifyList each convert a
 * ControlRepository LiveData to a Flow inside viewModelScope and post to stateLiveData or
 * listLiveData. notifyList maps failures to a ResultInfo that carries an error code and a message.
 * The current user id is read from UserSdk on each access.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.AppImpl
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.config.MenuConfig
import com.evtevan.evidence.bean.response.NotifyData
import com.evtevan.evidence.helper.StateHelper
import com.evtevan.user.entry.UserSdk
import com.evtevan.evidence.viewmodel.repository.ControlRepository
import kotlinx.coroutines.launch
import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo

class MainViewModel : ViewModel() {
    val repository = ControlRepository()
    val dataLiveData = MutableLiveData<Any>()
    val countLiveData = MutableLiveData<Int>()
    val stateLiveData = MutableLiveData<ResultInfo<Any>>()
    val listLiveData = MutableLiveData<ResultInfo<ArrayList<NotifyData>>>()
    val extraLiveData = MutableLiveData<Boolean>()

    var menuConfig: MenuConfig? = null
    /**
     * Counts calls to updateMenuConfig over the lifetime of this ViewModel, and only this class
     * can change it.
     */
    var changeCount = 0
        private set
    fun updateMenuConfig(config: MenuConfig) {
        menuConfig = config
        // The count is incremented before it is posted, so the first update posts 1 and the second
        // posts 2, letting observers tell one update from the next.
        countLiveData.postValue(++changeCount)
    }

    fun initFunc() {
        // No dispatcher is given, so collection runs on viewModelScope's default main dispatcher.
        viewModelScope.launch {
            repository.functions().asFlow()
                .collect {
                    // Every emission posts the state text with code 1, regardless of the emitted value
                    stateLiveData.postValue(ResultInfo(null, 1, StateHelper.instance.failText))
                }
        }
    }

    fun notifyList() {
        viewModelScope.launch {
            repository.notifyList().asFlow()
                .collect { result ->
                    result.fold(
                        {
                            listLiveData.postValue(it)
                        },
                        { e ->
                            if (e is CustomException) {
                                listLiveData.postValue(
                                    ResultInfo(
                                        null, e.code,
                                        when (e.msg) {
                                            "response not successful", "response body is null" ->
                                                AppImpl.getAppContext().getString(R.string.unknown_error)
                                            else ->
                                                e.msg
                                                    ?: " "
                                        }
                                    )
                                )
                            } else {
                                // Failures that are not CustomException have no code of their own,
                                // so they are posted with code 0 and the failure text from
                                // StateHelper.
                                listLiveData.postValue(ResultInfo(null, 0, StateHelper.instance.failText))
                            }
                        }
                    )
                }
        }
    }

    fun getCurrentUserId() = currentUserId

    companion object {
        /**
         * Recomputed on every read, so it follows logins and logouts. It returns "-1" while no
         * user is logged in.
         */
        val currentUserId: String
            get() {
                val user = UserSdk.getLoggedUser()
                return user?.userId ?: "-1"
            }
    }
}
