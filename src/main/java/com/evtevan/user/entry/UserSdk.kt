/*
 * Process-wide entry point for the user module: it holds the application context and config, reads
 * login state from LoginManager, and refreshes the token and profile through UserDataSource. init
 * must run before context is read, because the lateinit field is set only there. Paths that change
 * login state post 1 to the login LiveData so observers can re-query isLogin.
 */
package com.evtevan.user.entry

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.evtevan.user.api.AuthInterceptor
import com.evtevan.user.bean.response.RefreshToken
import com.evtevan.user.bean.response.UserData
import com.evtevan.user.manager.LoginManager
import com.evtevan.user.viewmodel.source.UserDataSource
import okhttp3.Interceptor
import top.dratevex.common.bean.CustomException
import top.dratevex.common.helper.log

@Keep
@SuppressLint("StaticFieldLeak")
object UserSdk {

    /**
     * Stores the application context, not the caller's, so the static field does not pin an
     * activity. Reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    private var isInitializer = false

    var sdkConfig: UserConfig = UserConfig()


    private val _loginLiveData: MutableLiveData<Int> = MutableLiveData()

    fun getLoggedUser() = LoginManager.getLoginUser()


    fun getTokenInterceptor(): Interceptor {
        return AuthInterceptor()
    }


    /**
     * Later calls return early, so the first context passed wins.
     */
    fun init(context: Context) {
        if (isInitializer) {
            return
        }
        isInitializer = true
        this.context = context.applicationContext
    }

    fun isLogin(): Boolean {
        return LoginManager.getLoginUser() != null
    }

    fun localRefreshUser(data: UserData) {
        LoginManager.saveLoginUser(data)
    }

    fun loginLiveData(): MutableLiveData<Int> {
        return _loginLiveData
    }

    /**
     * fail=false resets the counter. Otherwise a stored count from 0 to 6 is incremented, and only
     * a count of 7 or more logs out. E.g. count 6 becomes 7, and the next failure logs out.
     */
    suspend fun logoutFail(fail: Boolean = true) {
        if (!fail) {
            LoginManager.saveFailNum(0)
            return
        }
        val failNum = LoginManager.failNum()
        if (failNum <= 6) {
            LoginManager.saveFailNum(failNum + 1)
            return
        }
        LoginManager.logout()
        refreshLogin()
    }

    fun refreshLogin() {
        // postValue makes this callable off the main thread. The constant 1 acts purely as a
        // change signal.
        _loginLiveData.postValue(1)
    }

    suspend fun refreshToken() {

        /**
         * token 为空  直接退出
         */
        val token = LoginManager.getToken()
        // With no token there is nothing to refresh, so the session is cleared at once.
        if (token.isNullOrEmpty()) {
            LoginManager.logout()
            refreshLogin()
            return
        }

        try {
            val response = UserDataSource().refresh()

            val data = response.data as RefreshToken?
            if (data != null) {
                LoginManager.saveToken(
                    expiresIn = data.expiresIn,
                    accessToken = data.accessToken,
                )
            }
            // A 401 response code logs out even if token data was saved just above.
            if (response.code == 401) {
                LoginManager.logout()
            }

        } catch (e: CustomException) {
            // A thrown 401 only counts toward the failure limit in logoutFail instead of logging
            // out immediately.
            if(e.code ==  401){
                logoutFail()
            }
            log(e)
        }

        // Reached after success and after a caught CustomException; other exceptions propagate and
        // skip the signal.
        refreshLogin()
    }

    suspend fun refreshUser() {
        val token = LoginManager.getToken()
        if (token.isNullOrEmpty()) return
        try {
            val response = UserDataSource().userInfo()
            val data = response.data as UserData?
            if (data != null) {
                LoginManager.saveLoginUser(data)
                // The signal fires only when profile data actually arrived.
                refreshLogin()
            }
        } catch (e: CustomException) {
            log(e)
        }
    }

}
