/*
 * Each public method returns a LiveData that runs one UserDataSource call on Dispatchers.IO when
 * observed and emits one Result holding a copy of the response's data, code and message. Calls
 * that change the account update LoginManager's cached user or token and then call
 * UserSdk.refreshLogin, so other code sees the new state. The fire helpers turn thrown exceptions
 * into failed Results, and the two-argument form lets the token calls turn a CustomException into
 * a success instead. logout does its own catching so local login state is cleared even when the
 * server call fails.
 */
package com.evtevan.user.viewmodel.repository

import androidx.lifecycle.liveData
import com.evtevan.user.bean.response.UserData
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.manager.LoginManager
import com.evtevan.user.viewmodel.source.UserDataSource
import kotlinx.coroutines.Dispatchers
import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo

class UserRepository(private val dataSource: UserDataSource) {

    /**
     * 处理异常，将异常包装为Result
     */
    private fun <T : Any> fire(
        block: suspend () -> Result<T>
    ) = liveData(Dispatchers.IO) {
        // CustomException is caught before Exception, so it is passed through as the failure cause
        // unchanged, while any other exception is wrapped in a new CustomException. Observers
        // therefore only see CustomException as the cause of a failure.
        val result = try {
            block()
        } catch (e: CustomException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(CustomException(e))
        }
        emit(result)
    }

    /**
     * 处理异常，CustomException交给error处理，其他异常包装为Result
     */
    private fun <T : Any> fire(
        block: suspend () -> Result<T>,
        error: suspend (CustomException) -> Result<T>
    ) = liveData(Dispatchers.IO) {
        val result = try {
            block()
        } catch (e: CustomException) {
            // The Result built by the error callback is emitted in place of a failure. Only
            // exceptions other than CustomException still give a failed Result.
            error(e)
        } catch (e: Exception) {
            Result.failure(CustomException(e))
        }
        emit(result)
    }

    fun login(mobile: String, password: String) =
        fire {
            val result = dataSource.login(mobile, password)
            // The user is saved only when the response carries data, but refreshLogin below runs
            // in every case.
            result.data?.let {
                LoginManager.saveLoginUser(it)
            }
            UserSdk.refreshLogin()
            Result.success(
                ResultInfo(
                    data = result.data,
                    code = result.code,
                    message = result.message
                )
            )
        }


    fun logout() = liveData(Dispatchers.IO) {
        val result = try {
            // The server call comes first, so a thrown exception skips the local logout in this
            // branch and is handled by the catches below.
            val result = dataSource.logout()
            LoginManager.logout()
            UserSdk.refreshLogin()
            Result.success(
                ResultInfo(
                    data = result.data,
                    code = result.code,
                    message = result.message
                )
            )
        } catch (e: CustomException) {
            //退出异常时也去掉登录状态
            LoginManager.logout()
            UserSdk.refreshLogin()
            // A CustomException from the server is still reported as a success, with empty data
            // and the exception's code and message, so callers must look at the code.
            Result.success(
                ResultInfo(
                    data = "",
                    code = e.code,
                    message = e.message
                )
            )
        } catch (e: Exception) {
            // Other exceptions leave the local login state untouched.
            Result.failure(CustomException(e))
        }
        emit(result)
    }

    fun updateInfo(user: UserData) = fire { //更新个人资料
        // A null email is sent as an empty string.
        val result = dataSource.profile(user.nickname, user.email.orEmpty())
        // Code 1 counts as success here, and only then is the cached user patched. If no user is
        // cached, nothing is saved, but refreshLogin still runs.
        if (result.code == 1) {
            LoginManager.getLoginUser()?.let { us ->
                us.nickname = user.nickname
                us.email = user.email
                LoginManager.saveLoginUser(us)
            }
            UserSdk.refreshLogin()
        }
        Result.success(
            ResultInfo(
                data = result.data,
                code = result.code,
                message = result.message
            )
        )
    }

    fun avatarUrl(name: String) = fire {//生成头像上传链接
        // Only forwards the response, without touching local state.
        val result = dataSource.avatarUrl(name)
        Result.success(
            ResultInfo(
                data = result.data,
                code = result.code,
                message = result.message
            )
        )
    }

    fun resetPwd(mobile: String, code: String, password: String) =
        fire {// 重置密码
            // Does not change local login state.
            val result = dataSource.resetPwd(mobile, code, password)

            Result.success(
                ResultInfo(
                    data = result.data,
                    code = result.code,
                    message = result.message
                )
            )
        }

    fun changeMobile(mobile: String, code: String) = fire {//换绑手机号
        val result = dataSource.changeMobile(mobile, code)
        // Same pattern as updateInfo: the cached user's mobile is replaced only when the result
        // code is 1.
        if (result.code == 1) {
            LoginManager.getLoginUser()?.let { us ->
                us.mobile = mobile
                LoginManager.saveLoginUser(us)
            }
            UserSdk.refreshLogin()
        }
        Result.success(
            ResultInfo(
                data = result.data,
                code = result.code,
                message = result.message
            )
        )
    }

    fun uploadAvatar(key: String) = fire {//上传头像
        // The response is forwarded as it is, and the cached user is not changed here.
        val result = dataSource.uploadAvatar(key)
        Result.success(
            ResultInfo(
                data = result.data,
                code = result.code,
                message = result.message
            )
        )
    }

    fun deleteAccount(tel: String, code: String) = fire {//注销账号
        val result = dataSource.deleteAccount(tel, code)
        // Local logout happens only on code 1. Any other code leaves the user logged in locally.
        if (result.code == 1) {
            LoginManager.logout()
            UserSdk.refreshLogin()
        }
        Result.success(
            ResultInfo(
                data = result.data,
                code = result.code,
                message = result.message
            )
        )
    }

    fun mobilelogin(mobile: String, code: String) = fire { //手机登录
        val result = dataSource.mobilelogin(mobile, code)
        result.data?.let {
            LoginManager.saveLoginUser(it)
        }
        UserSdk.refreshLogin()
        Result.success(
            ResultInfo(
                data = result.data,
                code = result.code,
                message = result.message
            )
        )
    }

    /**
     * Fetches the profile. Unlike the two-argument login, refreshLogin runs only when data is
     * present.
     */
    fun login() = fire { //获取个人资料
        val result = dataSource.userInfo()
        result.data?.let {
            LoginManager.saveLoginUser(it)
            UserSdk.refreshLogin()
        }
        Result.success(
            ResultInfo(
                data = result.data,
                code = result.code,
                message = result.message
            )
        )
    }

    fun checkToken() = fire({ //检查登录状态
        dataSource.check().also {
            // The token is saved before the 401 check. For example, a response with code 401
            // clears the login, refreshes, and is still emitted as a success with code 401.
            it.data?.let { rt -> LoginManager.saveToken(rt.expiresIn, rt.accessToken) }
            if (it.code == 401) LoginManager.logout()
            UserSdk.refreshLogin()
        }.run {
            Result.success(ResultInfo(
                data = this.data,
                code = this.code,
                message = this.message
            ))
        }
    }, { e ->
        if (e.code == 401) {
            LoginManager.logout()
            UserSdk.refreshLogin()
            Result.success(
                ResultInfo(
                    data = null,
                    code = e.code,
                    message = e.message
                )
            )
        } else Result.success(
            ResultInfo(
                data = null,
                code = e.code,
                message = e.message
            )
        )
    })

    fun refreshToken() = fire({ //刷新token
        // Same flow as checkToken, but against dataSource.refresh.
        dataSource.refresh().also {
            it.data?.let { rt -> LoginManager.saveToken(rt.expiresIn, rt.accessToken) }
            if (it.code == 401) LoginManager.logout()
            UserSdk.refreshLogin()
        }.run {
            Result.success(ResultInfo(
                data = data,
                code = code,
                message = message
            ))
        }
    }, { e ->
        if (e.code == 401) {
            LoginManager.logout()
            UserSdk.refreshLogin()
            Result.success(ResultInfo(
                data = null,
                code = e.code,
                message = e.message
            ))
        } else Result.success(ResultInfo(
            data = null,
            code = e.code,
            message = e.message
        ))
    })
}
