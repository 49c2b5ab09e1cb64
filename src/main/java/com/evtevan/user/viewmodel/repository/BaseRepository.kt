/*
 * Wraps a suspend request block in LiveData that runs it on the IO dispatcher and emits one
 * Result. Both variants convert thrown exceptions to failures, wrapping non-CustomException errors
 * in CustomException. With isLogin set, a 401 code calls UserSdk.logoutFail() and a success calls
 * logoutFail(false).
 */
package com.evtevan.user.viewmodel.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evtevan.user.entry.UserSdk
import kotlinx.coroutines.Dispatchers
import top.dratevex.common.bean.CustomException

/**
 * 封装了 liveData 构造块，免去每次请求都需要的 LiveData 封装
 */
abstract class BaseRepository {


    companion object {
        /**
         * 特殊 isLogin 字段判断 是否是 用户登录失效
         * @param block 请求体方法，必须要要挂起函数
         */
        fun <T : Any?> fire(
            isLogin : Boolean = false,
            block: suspend () -> Result<T>
        ): LiveData<Result<T>> {
            // The block runs when the LiveData gets an active observer.
            return liveData(Dispatchers.IO) {
                val result = try {
                    block()
                } catch (e: CustomException) {
                    if (isLogin) {
                        // Only a 401 with isLogin set triggers logout handling; other codes just
                        // become failures.
                        if (e.code == 401) {
                            UserSdk.logoutFail()
                        }
                    }
                    Result.failure<T>(e)
                } catch (e: Exception) {
                    Result.failure<T>(CustomException(e))
                }

                // A failed Result returned by block, rather than thrown, skips both logoutFail
                // calls.
                if (isLogin && result.isSuccess) {
                    UserSdk.logoutFail(false)
                }
                emit(result)
            }
        }

        /**
         * 同上，CustomException 由 error 处理并返回结果
         */
        fun <T : Any?> fire(
            isLogin : Boolean,
            block: suspend () -> Result<T>,
            error: suspend (exception: CustomException) -> Result<T>
        ): LiveData<Result<T>> {
            return liveData(Dispatchers.IO) {
                val result = try {
                    block()
                } catch (e: CustomException) {
                    if (isLogin) {
                        if (e.code == 401) {
                            UserSdk.logoutFail()
                        }
                    }
                    // Here error builds the Result, so it may turn the exception into a success,
                    // which then also passes the check below.
                    error(e)
                } catch (e: Exception) {
                    // Other exceptions bypass error.
                    Result.failure<T>(CustomException(e))
                }
                if (isLogin && result.isSuccess) {
                    UserSdk.logoutFail(false)
                }
                emit(result)
            }
        }

    }

}
