/*
 * Drives the app's start path under Robolectric on a fixed phone-sized screen: the splash shows
 * the agreement dialog, accepting it forwards to MainActivity, and each test then asserts on what
 * the main screen loaded or showed. The tests share process-wide state: the login, MMKV keys,
 * FuncManager's cached list, system properties and the test server's published data. fresh clears
 * the login, the list and the notice keys before each test. Tests that change the server address
 * or token lifetime put it back in a finally block. agree has to run before start, because start
 * expects the splash to forward straight to MainActivity instead of stopping on the protocol
 * dialog.
 */
package com.evtevan.evidence

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.evtevan.evidence.helper.PreferenceHelper
import com.evtevan.evidence.manager.FuncManager
import com.evtevan.evidence.ui.activity.MainActivity
import com.evtevan.evidence.ui.activity.SplashActivity
import com.evtevan.evidence.ui.dialog.AppUpdateDialog
import com.evtevan.evidence.ui.dialog.ProtocolDialog
import com.evtevan.evidence.ui.fragment.main.HomeFragment
import com.evtevan.evidence.utils.FileUtils
import com.evtevan.evidence.viewmodel.MainViewModel
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.manager.LoginManager
import com.evtevan.user.viewmodel.repository.UserRepository
import com.evtevan.user.viewmodel.source.UserDataSource
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.EvidenceServer
import top.dratevex.common.utils.MMKVUtils

/** The start command: splash -> agreement -> main with its four tabs, a picture of each screen under target/screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartTest : AppTest() {

    /** MMKV outlives a test in this JVM: each test starts logged out, with no cached function list or read notices. */
    @Before
    fun fresh() = runBlocking {
        // Without this, a login or a cached home list from an earlier test would leak into the
        // next one; c1 in particular counts on no list being cached when it first starts with the
        // server unreachable.
        LoginManager.logout()
        FuncManager.mainFunc = null
        (1..3).forEach { MMKVUtils.remove("notify_$it") }
    }

    /**
     * Runs a first start and accepts the agreement, so that later splash launches skip the dialog,
     * as s1 checks; the splash instance itself is discarded.
     */
    private fun agree() {
        (dialogFragment(launch(SplashActivity::class.java).get(), "protocol") as ProtocolDialog).binding.btnAccept.performClick()
        idle()
    }

    /** A start past the agreement: the splash forwards to the main screen. */
    private fun start() = next(launch(SplashActivity::class.java).get(), MainActivity::class.java).get().also { idle(1000) }

    /**
     * single() throws when no HomeFragment, or more than one, is attached, so a test fails at once
     * instead of reading the wrong fragment.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /**
     * A dismissed dialog reads as null here, which is how p1 checks that the notice closed.
     */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun s1AgreementThenFourTabsSecondStartSkipsDialog() {
        val splash = launch(SplashActivity::class.java).get()
        val protocol = dialogFragment(splash, "protocol") as ProtocolDialog
        // The dialog is passed along with the activity because it draws in its own window, not in
        // the splash's view tree.
        screenshot(splash, "1-agreement", protocol.dialog!!)
        protocol.binding.btnAccept.performClick()
        idle()
        // Accepting must do both things: finish the splash and store the acceptance that later
        // starts read.
        assertTrue(splash.isFinishing && PreferenceHelper.isAgreementAccepted(splash))
        val main = next(splash, MainActivity::class.java).get()
        idle(1500)
        val nav = main.binding.menuNavigation
        // The names follow the menu's item order, so index i is both the menu position and the
        // expected ViewPager2 page.
        listOf("2-main-home", "3-custody-cloud", "4-just-cloud", "5-personal").forEachIndexed { i, name ->
            nav.selectedItemId = nav.menu.getItem(i).itemId
            idle(500)
            assertEquals(i, main.binding.viewPager2.currentItem)
            screenshot(main, name)
        }
        // On the second launch the stored acceptance means no protocol fragment is added and the
        // splash finishes at once; next then requires that it started MainActivity.
        val again = launch(SplashActivity::class.java).get()
        assertNull(again.supportFragmentManager.findFragmentByTag("protocol"))
        assertTrue(again.isFinishing)
        next(again, MainActivity::class.java)
    }

    @Test
    fun s1DeclineFinishes() {
        val splash = launch(SplashActivity::class.java).get()
        (dialogFragment(splash, "protocol") as ProtocolDialog).binding.btnExit.performClick()
        idle()
        assertTrue(splash.isFinishing)
        // Declining must start nothing: no next activity was recorded and no acceptance was
        // stored.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(PreferenceHelper.isAgreementAccepted(splash))
    }

    @Test
    fun backTwiceExits() {
        agree()
        val main = start()
        // The two presses run with no pause between them; the first only shows the toast and keeps
        // the activity, and the second finishes it.
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals(main.getString(R.string.click_exit_again), ShadowToast.getTextOfLatestToast())
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun c1HomeListFromServerCachedDefaultsWhenNone() {
        agree()
        // The current address is saved for the finally block; port 1 on loopback makes each
        // request fail, so the home list has to come from the cache or the defaults.
        val url = System.getProperty("evidence.server")
        System.setProperty("evidence.server", "http://127.0.0.1:1/")
        try {
            // Server unreachable, nothing cached: the five defaults.
            assertEquals(listOf(200, 300, 400, 500, 600), home(start()).mFuncAdapter.items.map { it.taskType })
            System.setProperty("evidence.server", url)
            // With the real server the list has six types, 200 to 700 in steps of 100, and it is
            // kept in FuncManager.mainFunc.
            assertEquals(listOf(200, 300, 400, 500, 600, 700), home(start()).mFuncAdapter.items.map { it.taskType })
            assertEquals(6, FuncManager.mainFunc!!.list.size)
            // Unreachable again: the cached list.
            System.setProperty("evidence.server", "http://127.0.0.1:1/")
            // Six items, not the five defaults: a cached list takes precedence over the defaults
            // when the server cannot be reached.
            assertEquals(6, home(start()).mFuncAdapter.items.size)
        } finally {
            System.setProperty("evidence.server", url)
        }
    }

    @Test
    fun p1NoticeOnceThenUpdateDialogDownloadsApk() {
        agree()
        EvidenceServer.addNotice("info", "维护通知", "<p>今晚 <b>22:00</b> 系统维护。</p>")
        // Byte i holds i truncated to a byte, so the values repeat every 256 and give a known
        // payload to compare after the download.
        val apk = ByteArray(4096) { it.toByte() }
        // Not newer than the app (338): no update dialog, marked handled.
        EvidenceServer.publishVersion(338, "1.3.1", "当前版本", apk, 0)
        var main = start()
        // The start asks for notices 3 s in.
        val notice = waitFor { shownDialog() } as androidx.appcompat.app.AlertDialog
        screenshot(main, "p1-notice", notice)
        // Dismissing with the negative button leaves no dialog showing.
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertNull(shownDialog())

        // Version 339 is newer than the app, so this start should show the update dialog under the
        // tag "app".
        EvidenceServer.publishVersion(339, "1.3.2", "修复已知问题", apk, 1)
        main = start()
        waitFor { main.supportFragmentManager.findFragmentByTag("app") }
        idle()
        // The read notice and the handled version are not listed again.
        assertEquals(listOf("1.3.2"), ViewModelProvider(main)[MainViewModel::class.java].listLiveData.value!!.data!!.map { it.title })
        val update = main.supportFragmentManager.findFragmentByTag("app") as AppUpdateDialog
        screenshot(main, "p1-update", update.dialog!!)
        // The positive button starts the download.
        update.mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The installer opens once the download is written.
        waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // The file is named from String.hashCode of the version name inside FileUtils.cacheDir,
        // and its bytes must equal the published payload exactly.
        assertTrue(File(FileUtils.cacheDir, "${"1.3.2".hashCode()}.apk").readBytes().contentEquals(apk))
    }

    @Test
    fun a11TokenRefreshedAtStartExpiredLogsOut() {
        agree()
        // The server's token lifetime is saved here and restored in finally, because later tests
        // share the server.
        val ttl = EvidenceServer.tokenTtl
        try {
            EvidenceServer.addUser("13900000011", "Passw0rd11")
            EvidenceServer.tokenTtl = 8
            // The empty observer makes the LiveData run the login, and idle(1000) lets it finish
            // before the user is read.
            UserRepository(UserDataSource()).login("13900000011", "Passw0rd11").observeForever { }
            idle(1000)
            // The user is captured before start so that pastExpiry measures against the token
            // issued at login.
            val user = UserSdk.getLoggedUser()!!
            start()
            // Past the first expiry: the start's refresh has moved it on.
            pastExpiry(user)
            assertTrue(UserSdk.isLogin())

            // A shorter lifetime, and this time the clock moves past expiry before start, so the
            // refresh at start arrives too late.
            EvidenceServer.tokenTtl = 3
            await(UserRepository(UserDataSource()).login("13900000011", "Passw0rd11"))
            pastExpiry(UserSdk.getLoggedUser()!!)
            start()
            // Expired: logged out. The start refreshes 2 s in; the server's 401 counts toward the forced logout.
            assertFalse(UserSdk.isLogin())
            // The server's 401 is counted after the test's check has passed, so the test waits
            // until failNum turns positive.
            waitFor { LoginManager.failNum().takeIf { it > 0 } }
        } finally {
            EvidenceServer.tokenTtl = ttl
        }
    }
}
