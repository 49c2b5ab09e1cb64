/*
 * Turns a Kotlin Result wrapping a ResultInfo into one ResultInfo shape posted to LiveData. On
 * success it copies data, code and message, and on failure it posts null data.
 */
package com.evtevan.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtevan.evidence.user.R
import com.evtevan.user.entry.UserSdk
import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo

abstract class BaseViewModel : ViewModel() {
    protected fun <T> collectResult(
        it: Result<ResultInfo<out T>>,
        liveData: MutableLiveData<ResultInfo<T>>
    ) {
        it.exceptionOrNull().run {
            if (this == null) {
                // With no exception the Result holds a non-null ResultInfo, so the assertion
                // holds.
                it.getOrNull()!!.let { value ->
                    liveData.postValue(ResultInfo(value.data, value.code, value.message))
                }
            } else {
                if (this is CustomException) {
                    // A CustomException keeps its own code. The two listed messages become the
                    // localized unknown-error text, and a null msg becomes a single space.
                    liveData.postValue(
                        ResultInfo(
                            null,
                            code,
                            when (this.msg) {
                                "response not successful", "response body is null" -> UserSdk.context.getString(
                                    R.string.login_unknown_error
                                )
                                else -> {
                                    this.msg ?: " "
                                }
                            }
                        )
                    )

                } else {
                    // Any other exception posts code 0 with the unknown-error text.
                    liveData.postValue(
                        ResultInfo(
                            null,
                            0,
                            UserSdk.context.getString(R.string.login_unknown_error)
                        )
                    )
                }
            }
        }
    }
}
