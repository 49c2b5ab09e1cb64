package com.evtevan.core

import android.app.Activity
import android.app.ActivityOptions
import android.app.NotificationManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.evtevan.core.bean.ScreenParam
import com.evtevan.core.entry.TaskOutput
import com.evtevan.core.helper.MMKVHelper
import com.evtevan.core.server.ScreenService
import com.evtevan.core.ui.activity.EvidenceActivity
import com.evtevan.core.ui.fragment.AudioFragment
import com.evtevan.core.ui.fragment.PhotoFragment
import com.evtevan.core.ui.fragment.ScreenFragment
import com.evtevan.core.ui.fragment.ScreenMenuFragment
import com.evtevan.core.ui.fragment.VideoFragment
import com.evtevan.core.ui.fragment.WebpageFragment
import com.evtevan.evidence.bean.data.RechargeData
import com.evtevan.evidence.core.R
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.activity.MainActivity
import com.evtevan.evidence.ui.dialog.BlockchainDialog
import com.evtevan.evidence.ui.dialog.PayNumTipDialog
import com.evtevan.evidence.ui.dialog.PayTimeTipDialog
import com.evtevan.evidence.ui.dialog.RealNameDialog
import com.evtevan.evidence.ui.fragment.main.HomeFragment
import com.evtevan.evidence.viewmodel.repository.FeeRepository
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.ui.activity.UserActivity
import com.evtevan.user.viewmodel.repository.AuthRepository
import com.evtevan.user.viewmodel.repository.UserRepository
import com.evtevan.user.viewmodel.source.UserDataSource
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import server.EvidenceServer

/** Each capture started from the Home tab through the capture gate, back to MainActivity as a TaskOutput. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureJobsTest : CaptureTest() {

    private lateinit var main: MainActivity
    private var requestCode = 0
    private val bytes = ByteArray(5000) { (it * 31).toByte() }

    private fun login() {
        val mobile = "139" + (10_000_000..99_999_999).random()
        EvidenceServer.addUser(mobile, "pass1234")
        await(UserRepository(UserDataSource()).login(mobile, "pass1234")).getOrThrow()
    }

    /** Real name through the user module's calls, the face check passed (the ZIM stand-in's part). */
    private fun realName() {
        val id = idCard()
        val auth = AuthRepository()
        val token = await(auth.getVerificationToken("张三", id, "meta")).getOrThrow().data!!.verificationToken
        val ext = JSONObject().put("verificationToken", token).toString()
        assertEquals(1, await(auth.certification("personal", "张三", id, null, null, ext)).getOrThrow().code)
        runBlocking { UserSdk.refreshUser() }
    }

    /** 10 yuan through a recharge order that only the gateway stand-in (markPaid) can pay. */
    private fun recharge() {
        val order = await(FeeRepository().recharges(RechargeData("r10", "充值10元", 10f, 1f), "test", "alipay")).getOrThrow().data!!
        assertTrue(EvidenceServer.markPaid(order.orderId))
        runBlocking { UserSdk.refreshUser() }
    }

    private fun tap(taskType: Int) {
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val position = home.mFuncAdapter.items.indexOfFirst { it.taskType == taskType }
        home.binding.rvFunc.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(1000)
    }

    /** A paying user taps [taskType] on Home and passes the pay dialog; returns the capture screen, GPS fixed. */
    private fun capture(taskType: Int): EvidenceActivity {
        login()
        realName()
        recharge()
        main = launch(MainActivity::class.java).get()
        idle(1000)
        tap(taskType)
        when (val pay = main.supportFragmentManager.findFragmentByTag("payTip")) {
            is PayNumTipDialog -> pay.binding.btnStart.performClick()
            else -> ((pay as PayTimeTipDialog).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle(1000)
        val request = shadowOf(main).nextStartedActivityForResult
        requestCode = request.requestCode
        return launch(EvidenceActivity::class.java, request.intent).get().also {
            idle(1500)
            gpsFix(it)
        }
    }

    private inline fun <reified T : Fragment> EvidenceActivity.page(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** The result of [evidence] delivered to MainActivity, which opens the chain registration with it. */
    private fun returned(evidence: EvidenceActivity, captured: ByteArray? = null): TaskOutput {
        val output = result(evidence)
        val file = File(output.file).readBytes()
        captured?.let { assertTrue(it.contentEquals(file)) }
        assertEquals(hex("MD5", file), output.md5)
        assertEquals(hex("SHA-256", file), output.hash)
        assertEquals(39.9087, output.location!!.latitude, 1e-6)
        assertEquals("draft", File(output.file).parentFile!!.name)
        val result = shadowOf(evidence)
        assertTrue(main.activityResultRegistry.dispatchResult(requestCode, result.resultCode, result.resultIntent))
        idle(500)
        assertTrue(main.supportFragmentManager.findFragmentByTag("blockchain") is BlockchainDialog)
        return output
    }

    @Test
    fun gateAsksForLoginThenRealNameThenRecharge() {
        main = launch(MainActivity::class.java).get()
        idle(1000)
        tap(200)
        val login = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(UserActivity::class.java.name, login.component!!.className)
        assertEquals(1, login.getIntExtra("type", 0))
        login()
        tap(200)
        assertTrue(main.supportFragmentManager.findFragmentByTag("realName") is RealNameDialog)
        realName()
        tap(200)
        (main.supportFragmentManager.findFragmentByTag("payTip") as PayNumTipDialog).binding.btnStart.performClick()
        val fee = shadowOf(main).nextStartedActivity
        assertEquals(ContainerActivity::class.java.name, fee.component!!.className)
        assertEquals(23, fee.getIntExtra("type", 0))
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component!!.className == EvidenceActivity::class.java.name })
    }

    @Test
    fun photo() {
        val evidence = capture(200)
        val camera = shadowOf(evidence).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        assertEquals("com.evtevan.evidence.fileprovider", camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, android.net.Uri::class.java)!!.authority)
        // The camera app writes the picture behind the Uri.
        File(evidence.page<PhotoFragment>().tempFilePath!!).writeBytes(bytes)
        shadowOf(evidence).receiveResult(camera, Activity.RESULT_OK, Intent())
        assertEquals(200, returned(evidence, bytes).taskType)
    }

    @Test
    fun video() {
        val evidence = capture(500)
        val video = evidence.page<VideoFragment>()
        // 10 yuan at 0.5 a minute; 1 GiB free at 16 Mbit/s.
        assertEquals(video.getString(R.string.recording_duration, 20), video.binding.tvBalanceDuration.text.toString())
        assertEquals(video.getString(R.string.recording_duration, 8), video.binding.tvStorageDuration.text.toString())
        video.binding.btnCapture.performClick()
        val camera = shadowOf(evidence).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.action)
        File(video.filePath).writeBytes(bytes)
        shadowOf(evidence).receiveResult(camera, Activity.RESULT_OK, Intent())
        assertTrue(returned(evidence, bytes).file.endsWith(".mp4"))
    }

    @Test
    fun audio() {
        val evidence = capture(400)
        val audio = evidence.page<AudioFragment>()
        screenshot(evidence, "c5-audio")
        audio.binding.btnAudio.performClick()
        assertTrue(audio.mAudioRecord.recording && audio.binding.voiceWaveLeft.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("00:00:03", audio.binding.tvDuration.text.toString())
        // What the microphone recorded meanwhile.
        File(audio.audioPath!!).writeBytes(bytes)
        audio.binding.btnAudio.performClick()
        assertFalse(audio.mAudioRecord.recording)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.audioPath), ShadowMediaPlayer.MediaInfo(3000, 0))
        audio.binding.btnAudio.performClick()
        assertTrue(audio.mAudioPlayer.isPlaying())
        audio.binding.btnSure.performClick()
        assertTrue(returned(evidence, bytes).file.endsWith(".mp3"))
    }

    @Test
    @Config(shadows = [RenderedWebView::class])
    fun webpage() {
        val evidence = capture(300)
        val web = evidence.page<WebpageFragment>()
        web.binding.tvUrl.setText("www.qq.com/news")
        assertTrue(web.binding.btnLoad.isEnabled)
        web.binding.tvUrl.setText("127.0.0.1:8080/page")
        assertFalse(web.binding.btnLoad.isEnabled)
        web.binding.rvWebsite.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("https://www.qq.com", shadowOf(web.binding.webview).lastLoadedUrl)
        web.binding.btnTake.performClick()
        idle(3000)
        assertTrue(web.binding.layoutPreview.isShown)
        web.binding.btnEncryption.performClick()
        val record = JSONObject(String(android.util.Base64.decode(returned(evidence).encryption, 0)))
        assertEquals("https://www.qq.com", record.getString("taskExt"))
    }

    @Test
    @Config(shadows = [EncoderSurface::class])
    fun screen() {
        val service = Robolectric.buildService(ScreenService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ScreenService::class.java), service.onBind(null))
        ShadowSettings.setCanDrawOverlays(true)
        val evidence = capture(600)
        val screen = evidence.page<ScreenFragment>()
        shadowOf(evidence).clickMenuItem(R.id.setting)
        idle()
        val sheet = screen.childFragmentManager.findFragmentByTag("menuParam") as ScreenMenuFragment
        pick(sheet.binding!!.btnMic, R.id.micBan)
        pick(sheet.binding!!.btnSize, R.id.sd)
        pick(sheet.binding!!.btnFrame, R.id.frame24)
        sheet.binding!!.switchFloating.performClick()
        sheet.binding!!.switchNotification.performClick()
        assertEquals(ScreenParam(480, 4f, 24, ScreenParam.AUDIO_NONE), MMKVHelper.getScreenParam())
        sheet.dialog!!.cancel()
        idle()
        assertEquals("480P", screen.binding.tvResolution.text.toString())
        assertTrue(screen.floatingRecord.isShowing)
        screenshot(evidence, "c8-screen")

        // Record from the notification's control; the system asks for consent and hands back its token.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        notifications.getNotification(100).contentView.apply(app, null).findViewById<View>(R.id.btnRecord).performClick()
        idle()
        val consent = generateSequence { shadowOf(evidence).nextStartedActivityForResult }.first { it.requestCode >= 0 }.intent
        val token = Intent().putExtras(Bundle().apply { putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", Projection()) })
        shadowOf(evidence).receiveResult(consent, Activity.RESULT_OK, token)
        idle()
        assertTrue(service.recording.get())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.layout.notification_screen_time, notifications.getNotification(100).contentView.layoutId)
        // What the encoder wrote into its segment from the projected frames.
        val base = File(service.screenRecord.videoPath)
        val segment = base.parentFile!!.listFiles { f -> f.name.startsWith(base.nameWithoutExtension + "_0_") }!!.single()
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-t", "1", "-c:v", "mpeg4", "-y", segment.path)
        screen.floatingRecord.floatingView!!.getListener()!!.onClick()
        val end = System.currentTimeMillis() + 15_000
        while (!screen.binding.layoutPreview.isShown && System.currentTimeMillis() < end) idle(200)
        assertFalse(service.recording.get())
        screen.binding.btnEncryption.performClick()
        assertTrue(returned(evidence).file.endsWith(".mp4"))
    }

    /** Taps [button] and picks [item] in the popup menu it opens. */
    private fun pick(button: View, item: Int) {
        button.performClick()
        idle()
        fun lists(v: View): List<ListView> =
            if (v is ListView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } }.orEmpty()
        val list = lists(ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").last()).single()
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == item }
        list.performItemClick(null, position, list.adapter.getItemId(position))
        idle()
    }

    companion object {
        fun ffmpeg(vararg args: String) =
            assertEquals(0, ProcessBuilder(listOf("ffmpeg", "-v", "error", "-nostdin") + args).inheritIO().start().waitFor())
    }
}

/** The page as the phone's WebView lays it out: 1080 px wide, 3000 px of content at scale 1. */
@Implements(WebView::class)
class RenderedWebView : ShadowWebView() {
    @RealObject
    private lateinit var view: WebView

    @Implementation
    protected fun onMeasure(widthSpec: Int, heightSpec: Int) = ReflectionHelpers.callInstanceMethod<Unit>(
        view, "setMeasuredDimension", ClassParameter.from(Int::class.java, 1080), ClassParameter.from(Int::class.java, 3000)
    )

    @Implementation
    protected fun getContentHeight() = 3000

    @Implementation
    protected fun getScale() = 1f
}

/** The phone's H.264 encoder hands out an input surface for the projected frames. */
@Implements(MediaCodec::class)
class EncoderSurface : ShadowMediaCodec() {
    @Implementation
    protected fun createInputSurface() = Surface(SurfaceTexture(false))

    /** At the end of input it hands out an empty end-of-stream buffer. */
    @Implementation
    protected fun signalEndOfInputStream() {
        val codec = ReflectionHelpers.getField<MediaCodec>(this, "realCodec")
        codec.queueInputBuffer(codec.dequeueInputBuffer(0), 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
    }
}

/** The system's screen-capture token, as its consent dialog hands it back. */
class Projection : IMediaProjection.Stub() {
    private var callback: IMediaProjectionCallback? = null
    override fun start(cb: IMediaProjectionCallback) { callback = cb }
    override fun stop() { callback?.onStop() }
    override fun canProjectAudio() = true
    override fun canProjectVideo() = true
    override fun canProjectSecureVideo() = false
    override fun applyVirtualDisplayFlags(flags: Int) = flags
    override fun registerCallback(cb: IMediaProjectionCallback) {}
    override fun unregisterCallback(cb: IMediaProjectionCallback) {}
    override fun getLaunchCookie(): ActivityOptions.LaunchCookie? = null
    override fun getTaskId() = -1
    override fun setLaunchCookie(cookie: ActivityOptions.LaunchCookie?) {}
    override fun setTaskId(id: Int) {}
    override fun isValid() = true
    override fun notifyVirtualDisplayCreated(id: Int) {}
}
