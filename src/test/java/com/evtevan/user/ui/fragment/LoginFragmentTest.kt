/*
 * Checks that a wrong password on the password login shows the server's own message as a toast,
 * keeps UserActivity open and logs nobody in. Before launching, the test writes the agreement
 * flag, initialises Configuration and logs out. It then adds the account to EvidenceServer with a
 * password one character off from the one it types.
 */
package com.evtevan.user.ui.fragment

import android.content.Intent
import com.evtevan.evidence.AppTest
import com.evtevan.evidence.config.Configuration
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.manager.LoginManager
import com.evtevan.user.ui.activity.UserActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import server.EvidenceServer

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest : AppTest() {

    @Test
    fun wrongPasswordShowsTheServersMessageAndLogsNobodyIn() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("sharedPreference", 0).edit().putBoolean("agreement_protocol", true).commit()
        Configuration.init(app)
        runBlocking { LoginManager.logout() }
        EvidenceServer.addUser("13800000031", "secret123")
        // With type 1 the activity is expected to show exactly one LoginFragment, and single()
        // fails the test on none or several.
        val user = launch(UserActivity::class.java, Intent(app, UserActivity::class.java).putExtra("type", 1)).get()
        val login = user.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        // Switches the login layout to the password fields before they are filled.
        login.binding.btnLoginOther.performClick()
        idle()
        login.binding.loginLayout.apply {
            etTel.setText("13800000031")
            etPasswd.setText("secret124")
            cbAgree.isChecked = true
            idle()
            this.login.performClick()
        }
        idle(1500)
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(user.isFinishing)
        assertFalse(UserSdk.isLogin())
    }
}
