/*
 * Covers the screens reached from Personal and Settings under Robolectric: About with the update
 * check and download, the settings rows, feedback, customer service, the privacy list, the web
 * viewer menu and crash logs. Top-level helpers reset process-wide static state (newProcess(), run
 * before every test), open Main on the Personal tab, and reach SettingActivity and the container
 * pages its rows start. Activity.dialog() picks the dialog that belongs to a given activity, and
 * press() idles so the listener runs before the asserts. Results are checked through started
 * intents, the clipboard and files on disk, with EvidenceServer seeded where a test needs server
 * data.
 */
package com.evtevan.evidence

import android.app.Activity
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.IntentFilter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.evtevan.evidence.bean.data.WebConfig
import com.evtevan.evidence.config.Configuration
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.activity.MainActivity
import com.evtevan.evidence.ui.activity.SettingActivity
import com.evtevan.evidence.ui.dialog.AboutDialog
import com.evtevan.evidence.ui.dialog.CustomerServiceDialog
import com.evtevan.evidence.ui.fragment.SettingFragment
import com.evtevan.evidence.ui.fragment.container.AboutFragment
import com.evtevan.evidence.ui.fragment.container.FeedbackFragment
import com.evtevan.evidence.ui.fragment.container.LogCatFragment
import com.evtevan.evidence.ui.fragment.container.PrivacyCollectFragment
import com.evtevan.evidence.ui.fragment.container.WebFragment
import com.evtevan.evidence.ui.fragment.main.PersonalFragment
import com.evtevan.evidence.utils.FileUtils
import com.google.gson.Gson
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.EvidenceServer
import top.dratevex.common.CommonInit
import top.dratevex.common.utils.PathUtils

/**
 * As at a new process start past the agreement: this test's own app directories, no FileProvider roots cached,
 * no activities of earlier tests for a night-mode change to rebuild.
 */
fun newProcess() {
    val app = RuntimeEnvironment.getApplication()
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    app.getSharedPreferences("sharedPreference", 0).edit().putBoolean("agreement_protocol", true).commit()
    // Reset before Configuration.init below, together with imageDir.
    CommonInit.initialized = false
    FileUtils.imageDir = null
    Configuration.init(app)
}

/** Main on the Personal tab. */
fun personalTab(): MainActivity {
    // The tab is switched after launch, and idle lets the Personal fragment attach before it is
    // read.
    val main = AppTest.launch(MainActivity::class.java).get()
    main.binding.menuNavigation.selectedItemId = R.id.menuPersonal
    AppTest.idle()
    return main
}

/** The settings screen, opened from the Personal tab. */
fun settingsScreen(): ActivityController<SettingActivity> {
    val main = personalTab()
    main.shown<PersonalFragment>().binding.layoutMenu.btnSetting.performClick()
    // Returns the controller of the SettingActivity that the click started.
    return AppTest.next(main, SettingActivity::class.java)
}

fun openSettings(): SettingActivity = settingsScreen().get()

/**
 * first() throws if no fragment of type T is attached.
 */
inline fun <reified T : Fragment> FragmentActivity.shown(): T =
    supportFragmentManager.fragments.filterIsInstance<T>().first()

/**
 * The !! fails when the settings screen has no preference with that key.
 */
fun SettingActivity.pref(key: String): Preference = shown<SettingFragment>().findPreference(key)!!

/** Taps a settings row and launches the container screen it starts. */
fun SettingActivity.open(key: String): ContainerActivity {
    pref(key).performClick()
    return AppTest.next(this, ContainerActivity::class.java).get()
}

/** The dialog [this] shows last (the main screen behind may show its own notices meanwhile). */
fun Activity.dialog(): AlertDialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
    .last { d -> d.isShowing && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === this } }

/** Taps a dialog button; the dialog hands the tap to its listener through the main looper. */
fun AlertDialog.press(which: Int) {
    getButton(which).performClick()
    AppTest.idle()
}

fun clipboard(activity: Activity) =
    (activity.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString()

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServicesJobsTest : AppTest() {

    @Before
    fun start() = newProcess()

    @Test
    fun p2AboutChecksVersionDownloadsApkShowsChangelogAndPolicy() {
        // A repeating byte ramp over 5000 bytes, so a truncated or shifted copy fails
        // contentEquals.
        val apk = ByteArray(5000) { (it % 251).toByte() }
        EvidenceServer.publishVersion(339, "1.3.2", "修复已知问题", apk, 0)
        val about = openSettings().open("about")
        val fragment = about.shown<AboutFragment>()
        screenshot(about, "p2-about")
        fragment.binding.btnCheck.performClick()
        idle(1000)
        // The negative button of the update dialog starts the download, as the installer intent
        // below shows.
        about.dialog().press(DialogInterface.BUTTON_NEGATIVE)
        // The installer opens once the download is written.
        val install = waitFor { shadowOf(about).nextStartedActivity }
        // The download is saved in cacheDir as APP_NAME-339.apk.
        assertTrue(File(FileUtils.cacheDir, "${BuildConfig.APP_NAME}-339.apk").readBytes().contentEquals(apk))
        assertEquals("application/vnd.android.package-archive", install.type)

        fragment.binding.btnLog.performClick()
        idle(1000)
        screenshot(about, "p2-changelog", about.dialog())
        // The changelog dialog's list shows two entries for the published version.
        assertEquals(2, about.dialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvData)!!.adapter!!.itemCount)

        fragment.binding.tvPrivacy.performClick()
        val web = next(about, ContainerActivity::class.java).get()
        assertEquals(BuildConfig.PRIVACY_POLICY, shadowOf(web.shown<WebFragment>().binding.webview).lastLoadedUrl)

        // The About toolbar action on the Personal tab shows AboutDialog under the "about" tag.
        val main = personalTab()
        main.shown<PersonalFragment>().binding.toolBar.menu.performIdentifierAction(R.id.about, 0)
        idle()
        assertTrue(main.shown<PersonalFragment>().childFragmentManager.findFragmentByTag("about") is AboutDialog)
    }

    @Test
    fun p3SettingsPermissionsPolicyShareAndClearCache() {
        val settings = openSettings()
        screenshot(settings, "p3-settings")
        settings.pref("permissions").performClick()
        // The negative button copies the permission list, which starts with the INTERNET
        // permission.
        settings.dialog().press(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(clipboard(settings).startsWith("android.permission.INTERNET"))

        settings.pref("share").performClick()
        // Share starts a chooser that wraps an ACTION_SEND intent, and it first writes the app's
        // apk into cacheDir under the app name.
        val share = shadowOf(settings).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(File(FileUtils.cacheDir, settings.getString(R.string.app_name) + ".apk").exists())

        settings.pref("policy").performClick()
        val web = next(settings, ContainerActivity::class.java).get()
        assertEquals("https://docs.vendor.example/policy.html", shadowOf(web.shown<WebFragment>().binding.webview).lastLoadedUrl)

        // A 3000-byte file in baseDir. After Clean is confirmed, both that file and the whole
        // cacheDir are gone.
        File(PathUtils.baseDir, "t.tmp").writeText("x".repeat(3000))
        settings.pref("clean").performClick()
        settings.dialog().press(DialogInterface.BUTTON_POSITIVE)
        idle(500)
        assertFalse(File(PathUtils.baseDir, "t.tmp").exists())
        assertFalse(File(FileUtils.cacheDir!!).exists())
    }

    @Test
    fun p4FeedbackPosts() {
        val feedback = openSettings().open("feedback")
        val fragment = feedback.shown<FeedbackFragment>()
        fragment.binding.etContent.setText("截图后无法保存")
        fragment.binding.btnSubmit.performClick()
        idle(1000)
        // A successful submit closes the feedback screen.
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun p5CustomerServiceCopiesAndOpensWechat() {
        val wechat = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        // Registering a launcher activity for this package lets the app resolve and start it;
        // without it no launch intent would resolve.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(wechat)
            addIntentFilterForActivity(wechat, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val settings = openSettings()
        settings.pref("customerService").performClick()
        idle()
        val dialog = settings.shown<SettingFragment>().childFragmentManager.findFragmentByTag("customerService") as CustomerServiceDialog
        screenshot(settings, "p5-customer-service", dialog.dialog!!)
        // Tapping the id copies the text shown and starts the registered component; tapping the
        // email copies the address.
        dialog.binding.tvWechat.performClick()
        assertEquals(dialog.binding.tvWechat.text.toString(), clipboard(settings))
        assertEquals(wechat, shadowOf(settings).nextStartedActivity.component)
        dialog.binding.tvEmail.performClick()
        assertEquals("contact@company.example", clipboard(settings))
    }

    @Test
    fun p6PrivacyListOpensSdkPolicy() {
        val privacy = openSettings().open("privacyCollect")
        idle()
        val rv = privacy.shown<PrivacyCollectFragment>().binding.layoutRecycler.rvData
        screenshot(privacy, "p6-privacy")
        // The privacy list has eight entries; the last one opens its SDK's policy page.
        assertEquals(8, rv.adapter!!.itemCount)
        // Scrolling binds the holder at position 7 before it is looked up.
        rv.scrollToPosition(7)
        idle()
        rv.findViewHolderForAdapterPosition(7)!!.itemView.findViewById<android.view.View>(R.id.tvPrivacy).performClick()
        val web = next(privacy, ContainerActivity::class.java).get()
        assertTrue(shadowOf(web.shown<WebFragment>().binding.webview).lastLoadedUrl.startsWith("https://privacy.qq.com/"))
    }

    @Test
    fun p7WebViewerMenu() {
        val url = "https://docs.example/privacy.html"
        val config = Gson().toJson(WebConfig("隐私", url, menuShare = true, menuCopy = true, menuBrowser = true))
        // Opens the container directly with the serialized WebConfig, so all three menu items are
        // enabled.
        val web = launch(ContainerActivity::class.java, ContainerActivity.createIntent(RuntimeEnvironment.getApplication(), 200, config)).get()
        screenshot(web, "p7-web")
        shadowOf(web).clickMenuItem(R.id.copyUrl)
        assertEquals(url, clipboard(web))
        shadowOf(web).clickMenuItem(R.id.browser)
        assertEquals(url, shadowOf(web).nextStartedActivity.dataString)
        shadowOf(web).clickMenuItem(R.id.share)
        assertTrue(shadowOf(web).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .getStringExtra(Intent.EXTRA_TEXT)!!.contains(url))
        // Refresh is only expected not to throw.
        shadowOf(web).clickMenuItem(R.id.refresh)
    }

    @Test
    fun p8CrashLogListedViewedCopiedUploadedDeleted() {
        // Calling the default handler directly writes a crash log without crashing the test
        // thread.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val about = openSettings().open("about")
        // A long press on the About icon opens the log list.
        about.shown<AboutFragment>().binding.icon.performLongClick()
        val logs = next(about, ContainerActivity::class.java).get()
        idle(500)
        val fragment = logs.shown<LogCatFragment>()
        val rv = fragment.binding.layoutRecycler.rvData
        val crash = fragment.mLogAdapter.items.single()
        assertTrue(crash.name.startsWith("crash-"))
        // One handler of this process wrote the exception, once.
        assertEquals(2, File(crash.path!!).readText().split("IllegalStateException: boom").size)
        screenshot(logs, "p8-logs")
        // A lambda, so the holder is looked up again after the list rebinds.
        val row = { rv.findViewHolderForAdapterPosition(0)!!.itemView }
        row().performClick()
        assertTrue(logs.dialog().findViewById<android.widget.TextView>(R.id.msg)!!.text.contains("boom"))
        logs.dialog().press(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(clipboard(logs).contains("IllegalStateException: boom"))
        row().performClick()
        // The neutral button uploads the log: a copy named upload_<name> appears in cachePath, and
        // the entry is flagged as uploaded under the same name.
        logs.dialog().press(DialogInterface.BUTTON_NEUTRAL)
        idle(1500)
        assertTrue(File(PathUtils.cachePath, "upload_${crash.name}").exists())
        val uploaded = fragment.mLogAdapter.items.single()
        assertTrue(uploaded.upload && uploaded.name == crash.name)
        // A long press and then the negative button delete the log file and its list entry.
        row().performLongClick()
        logs.dialog().press(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(File(uploaded.path!!).exists())
        assertTrue(fragment.mLogAdapter.items.isEmpty())
    }
}
