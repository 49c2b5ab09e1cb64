/*
 * Wraps a suspend request in a LiveData that runs it on the given context (IO by default) and
 * emits one Result. Both fire overloads catch CustomException and any other Exception and turn
 * them into a Result. When isLogin is set, they call UserSdk.logoutFail(true) on code 401 and
 * logoutFail(false) after a success.
 */
package com.evtevan.evidence.viewmodel.repository

import androidx.lifecycle.liveData
import com.evtevan.user.entry.UserSdk
import kotlinx.coroutines.Dispatchers
import top.dratevex.common.bean.CustomException
import kotlin.coroutines.CoroutineContext

//基类仓库
abstract class BaseRepository {
    /*
      isLogin 为 true 时根据请求结果同步登录状态
     */
    fun <T : Any> fire(
        isLogin: Boolean = false,
        content: CoroutineContext = Dispatchers.IO,
        block: suspend () -> Result<T>
    ) = liveData(content) {
        var result:Result<T>
        try {
            result = block()
        } catch (e: CustomException) {
            if (isLogin){
                // 401 按登录失效处理
                if (e.code == 401) {
                    // A 401 still falls through to the failure result, so observers receive the
                    // error as well.
                    UserSdk.logoutFail(true)
                }
            }
            result = Result.failure(e)
        } catch (e: Exception){
            //其他异常包装为 CustomException
            result = Result.failure(CustomException(e))
        }
        if (isLogin){
            //请求成功时同步登录状态
            if (result.isSuccess) {
                UserSdk.logoutFail(false)
            }
        }
        emit(result)
    }

    fun <T: Any> fire(
        isLogin: Boolean = false,
        content: CoroutineContext = Dispatchers.IO,
        block: suspend () -> Result<T>,
        error : suspend (error: CustomException) -> Result<T>
    ) = liveData(content) {
        var result:Result<T>
        try {
            result = block()
        } catch (e: CustomException) {
            if (isLogin){
                // 401 按登录失效处理
                if (e.code == 401) {
                    UserSdk.logoutFail(true)
                }
            }
            // Unlike the first overload, a CustomException goes to the caller's error handler,
            // which may turn it into a success; other Exceptions still bypass it.
            result = error.invoke(e)
        } catch (e: Exception){
            //其他异常包装为 CustomException
            result = Result.failure(CustomException(e))
        }
        // This check sees the final result, so a success returned by the error handler also counts
        // here.
        if (isLogin){
            //请求成功时同步登录状态
            if (result.isSuccess) {
                UserSdk.logoutFail(false)
            }
        }
        emit(result)
    }
}
