/*
 * Drives the user screens under Robolectric against EvidenceServer to check a wrong SMS code, the
 * resend wait, an invalid ID number, and how a refused or expired token ends the session. Each
 * test opens a screen with userScreen, fills the shown fragment's views, taps and waits with idle.
 * It then reads the latest toast, isFinishing and UserSdk's login state.
 */
package com.evtevan.user

import com.evtevan.evidence.AppTest
import com.evtevan.user.entry.UserContracts
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.ui.fragment.AuthenticationFragment
import com.evtevan.user.ui.fragment.LoginFragment
import com.evtevan.user.viewmodel.source.UserDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.EvidenceServer

@RunWith(RobolectricTestRunner::class)
class UserRulesTest : AppTest() {

    @Before
    fun start() = freshApp()

    @Test
    fun wrongCodeKeepsLoggedOut() {
        val screen = userScreen(UserContracts.LOGIN)
        screen.shown<LoginFragment>().binding.loginLayout.apply {
            etTel.setText("13700000001")
            btnCode.tap()
            cbAgree.isChecked = true
            val code = smsCode("13700000001")
            // Picks whichever of the two fixed codes differs from the one sent, so the entered
            // code is wrong whatever smsCode returns.
            etCode.setText(if (code == "000000") "111111" else "000000")
            idle()
            login.tap()
        }
        idle(1000)
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertFalse(UserSdk.isLogin())
    }

    @Test
    fun codeResendWaitsSixtySecondsAcrossScreens() {
        val first = userScreen(UserContracts.LOGIN)
        first.shown<LoginFragment>().binding.loginLayout.apply {
            etTel.setText("13700000002")
            btnCode.tap()
        }
        smsCode("13700000002")
        first.finish()
        val again = userScreen(UserContracts.LOGIN).shown<LoginFragment>().binding.loginLayout
        again.etTel.setText("13700000002")
        idle()
        // The first screen is finished, yet the reopened one still counts down from that request.
        // Seconds later the button reads 5x, such as 59秒后重新获取, and stays disabled, so the wait
        // outlives a single screen.
        assertFalse(again.btnCode.isEnabled)
        assertTrue(again.btnCode.text.toString().matches(Regex("5\\d秒后重新获取")))
    }

    @Test
    fun badIdNumberIsRefused() {
        login("13700000003")
        val screen = userScreen(UserContracts.AUTHENTICATION)
        screen.shown<AuthenticationFragment>().binding.apply {
            etName.setText("张三")
            etCode.setText("110105194912310021") // wrong check character
            btnNext.tap()
        }
        idle(1000)
        assertEquals("身份证号码无效", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        // Reloads the user from the server before auth is read, so null there means the refused
        // number was not stored, not merely that a local copy is stale.
        runBlocking { UserSdk.refreshUser() }
        assertNull(UserSdk.getLoggedUser()!!.auth)
    }

    @Test
    fun revokedTokenLogsOutOnEighthRefusal() {
        login("13700000005")
        runBlocking {
            UserDataSource().logout() // the session ends on the server only, as from another device
            // Seven refusals still leave the user logged in and the eighth logs out, so the test
            // pins that exact count.
            repeat(7) { UserSdk.refreshToken() }
            assertTrue(UserSdk.isLogin())
            UserSdk.refreshToken()
        }
        assertFalse(UserSdk.isLogin())
    }

    @Test
    fun expiredTokenLogsOut() {
        // Three-second tokens let pastExpiry get beyond expiry. The finally block restores 30 ×
        // 86400 s, thirty days, even when an assertion fails.
        EvidenceServer.tokenTtl = 3
        try {
            login("13700000004")
            val user = UserSdk.getLoggedUser()!!
            var notified = 0
            UserSdk.loginLiveData().observeForever { notified++ }
            idle()
            // Only notifications after login has settled count, so the check at the end needs one
            // caused by the logout.
            val before = notified
            pastExpiry(user)
            runBlocking { UserSdk.refreshToken() }
            idle()
            assertFalse(UserSdk.isLogin())
            assertTrue(notified > before) // the app's screens hear of it
        } finally {
            EvidenceServer.tokenTtl = 30L * 86400
        }
    }
}
