/*
 * Keeps the logged-in user, its access token and a failure counter in one MMKV store picked by app
 * channel. Saving a user or a non-null token resets the failure counter to 0. A stored user whose
 * time has run out is read back as null.
 */
package com.evtevan.user.manager

import android.util.Base64
import com.evtevan.user.bean.response.UserData
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.dratevex.common.CommonInit

/**
 * 这里边采用 MMKV存储
 */
object LoginManager {
    /**
     * 定位到用户标记文件
     */
    private val mmkv: MMKV by lazy {
        val appChannel = CommonInit.appChannel
        // A channel-derived file ID, falling back to defaultMMKV when mmkvWithID returns null.
        MMKV.mmkvWithID(Base64.encodeToString(appChannel.toByteArray(), Base64.DEFAULT))
            ?: MMKV.defaultMMKV()
    }
    fun getLoginUser(): UserData? {
        var user = mmkv.decodeParcelable("login_user", UserData::class.java)
        // expiresIn 0 means the user never times out; otherwise createTime plus expiresIn is taken
        // as seconds and scaled to milliseconds, e.g. createTime 1000 and expiresIn 7200 stay
        // valid until 8,200,000 ms.
        return if (user != null && (user.expiresIn == 0 || (user.expiresIn + user.createTime) * 1000 > System.currentTimeMillis())) {
            user
        } else {
            null
        }
    }

    suspend fun logout() {
        withContext(Dispatchers.IO) {
            mmkv.encode("token", "")
            mmkv.removeValueForKey("login_user")
        }
    }

    fun saveLoginUser(user: UserData) {
        mmkv.encode("failNum", 0)
        mmkv.encode("login_user", user)
        mmkv.encode("token", user.accessToken)
    }

    fun saveToken(expiresIn: Int, accessToken: String?) {
        if (accessToken != null) {
            mmkv.encode("failNum", 0)
        }
        mmkv.encode("token", accessToken)
        // Only a stored, unexpired user gets the new token and expiry written back; without one,
        // just the token key changes.
        getLoginUser()?.run {
            this.accessToken = accessToken
            this.expiresIn = expiresIn
            mmkv.encode("login_user", this)
        }
    }

    fun getToken(): String? = mmkv.decodeString("token")

    fun failNum(): Int = mmkv.decodeInt("failNum")

    fun saveFailNum(num: Int) {
        mmkv.encode("failNum", num)
    }
}
