/*
 * Checks LoginManager's saved login against the header AuthInterceptor puts on a request in four
 * cases: a saved user, a replaced token, a logout, and a user whose lifetime has run out.
 * sentToken builds a real OkHttpClient whose last interceptor records the request and answers 200
 * itself. Nothing is sent over the network, and the request is read exactly as AuthInterceptor
 * left it.
 */
package com.evtevan.user.manager

import com.evtevan.user.api.AuthInterceptor
import com.evtevan.user.bean.response.Authentication
import com.evtevan.user.bean.response.JustMechanism
import com.evtevan.user.bean.response.UserData
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login kept in MMKV (the stand-in on SharedPreferences), and the token AuthInterceptor sends from it. */
@RunWith(RobolectricTestRunner::class)
class LoginManagerTest {

    /** The "token" header AuthInterceptor puts on a request. */
    private fun sentToken(): String? {
        var sent: Request? = null
        OkHttpClient.Builder().addInterceptor(AuthInterceptor()).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("").body("".toResponseBody()).build()
        }.build().newCall(Request.Builder().url("http://127.0.0.1/").build()).execute().close()
        // Null when the interceptor added no token header, as after logout.
        return sent!!.header("token")
    }

    @Test
    fun userAndTokenSavedReadBackAndSentUntilLogout() {
        val now = System.currentTimeMillis() / 1000
        val user = UserData("7", "张三", null, "13800000007", null, Authentication("1", "张三", false, 5, now),
            JustMechanism("9", "公证处", "介绍", null, now, now), 12.5f, false, now, now + 7200, 7200, "tok-1")
        LoginManager.saveLoginUser(user)
        assertEquals(user, LoginManager.getLoginUser())
        assertEquals("tok-1", sentToken())

        LoginManager.saveToken(3600, "tok-2")
        // saveToken changes only expiresIn and accessToken, and every other field of the kept user
        // is expected unchanged.
        assertEquals(user.copy(expiresIn = 3600, accessToken = "tok-2"), LoginManager.getLoginUser())
        assertEquals("tok-2", sentToken())

        runBlocking { LoginManager.logout() }
        assertNull(LoginManager.getLoginUser())
        assertNull(sentToken())

        // Past createTime + expiresIn the kept user no longer counts.
        LoginManager.saveLoginUser(user.copy(createTime = now - 7201))
        // now − 7201 plus the 7200-second lifetime ended one second ago, so getLoginUser gives
        // null although the record was saved.
        assertNull(LoginManager.getLoginUser())
        // Logs out again so the expired record is not left in storage.
        runBlocking { LoginManager.logout() }
    }
}
