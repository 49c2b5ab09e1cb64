package com.evtevan.evidence

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.io.File
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.EvidenceServer

/** Runs the app as its users do, against the server stand-in that the "evidence.server" setting points at. */
abstract class AppTest {

    /**
     * A new process has a fresh login LiveData. A post that an earlier test's work made after it ended is run first
     * if it reached this looper; if it was dropped with the old one, its value no longer stands pending.
     */
    @org.junit.Before
    fun freshLoginLiveData() {
        idle(0)
        val live = org.robolectric.util.ReflectionHelpers.getStaticField<androidx.lifecycle.LiveData<*>>(com.evtevan.user.entry.UserSdk::class.java, "_loginLiveData")
        org.robolectric.util.ReflectionHelpers.setField(live, "mPendingData", org.robolectric.util.ReflectionHelpers.getStaticField<Any>(androidx.lifecycle.LiveData::class.java, "NOT_SET"))
    }

    /**
     * Ends the test as its process would end. Runs what the main looper still holds first: Robolectric drops it
     * between tests, which would leave a static LiveData's postValue stuck.
     */
    @org.junit.After
    fun endProcess() {
        idle(0)
        // Screens of this test end with it, so their polling can't reach the next test's server or user.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        // Each test runs a new Application, as a new process: let its Configuration.init set the app's stores and dirs afresh.
        top.dratevex.common.CommonInit.destroy()
        com.evtevan.evidence.utils.FileUtils.imageDir = null
        com.evtevan.core.utils.FileUtils.tempDir = null
        for (sdk in listOf(com.evtevan.core.entry.EvidenceSdk::class.java, com.evtevan.user.entry.UserSdk::class.java))
            org.robolectric.util.ReflectionHelpers.setStaticField(sdk, "isInitializer", false)
        org.robolectric.util.ReflectionHelpers.getStaticField<HashMap<*, *>>(androidx.core.content.FileProvider::class.java, "sCache").clear()
        // A test that set the clock to the real time leaves its frame time here, which would stall the next test's animations.
        org.robolectric.util.ReflectionHelpers.getStaticField<ThreadLocal<*>>(android.view.animation.AnimationUtils::class.java, "sAnimationState").remove()
        jvmCrashHandler()
    }

    companion object {
        lateinit var server: EvidenceServer
        private val started = mutableListOf<ActivityController<*>>()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = EvidenceServer.start(0)
            System.setProperty("evidence.server", server.baseUrl())
            jvmCrashHandler()
        }

        @JvmStatic
        @org.junit.AfterClass
        fun stopServer() = server.stop()

        /**
         * Puts back the default uncaught-exception handler that the JVM had before any application set its own, so
         * that the next application sets one AppCrashHandler over it, as in a new process. Each application of the
         * JVM, in this class or another, sets one over the handler before it and calls that one after its own.
         */
        private fun jvmCrashHandler() {
            var handler = Thread.getDefaultUncaughtExceptionHandler()
            while (handler?.javaClass?.name == AppCrashHandler::class.java.name)
                handler = org.robolectric.util.ReflectionHelpers.getField(handler, "defaultHandler")
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }

        /** Lets the main looper and the app's background work settle for [ms]. */
        fun idle(ms: Long = 300) {
            val end = System.currentTimeMillis() + ms
            do {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            } while (System.currentTimeMillis() < end)
        }

        /** What [get] gives once it gives something, within [ms]. */
        fun <T> waitFor(ms: Long = 15000, get: () -> T?): T {
            val end = System.currentTimeMillis() + ms
            while (true) {
                get()?.let { return it }
                check(System.currentTimeMillis() < end) { "timed out" }
                idle(50)
            }
        }

        /** Idles until [user]'s token has expired for the app and for the server, which both count whole seconds from its creation. */
        fun pastExpiry(user: com.evtevan.user.bean.response.UserData) {
            while (System.currentTimeMillis() < (user.createTime + user.expiresIn + 1) * 1000) idle(50)
        }

        private var idSerial = 100

        /**
         * A valid resident id number (check character computed) ending in [tail]'s last three digits, by default a new
         * one on each call: the server lets one number real-name one account only.
         */
        fun idCard(tail: String = "${idSerial++}"): String {
            val body = "11010519900101" + tail.takeLast(3)
            val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
            return body + "10X98765432"[body.indices.sumOf { (body[it] - '0') * w[it] } % 11]
        }

        /** The value [live] gives first, waiting for the app's background work. */
        fun <T> await(live: LiveData<T>, ms: Long = 10_000): T {
            var value: T? = null
            val o = Observer<T> { value = it }
            live.observeForever(o)
            try {
                return waitFor(ms) { value }
            } finally {
                live.removeObserver(o)
            }
        }

        fun <T : Activity> launch(cls: Class<T>, intent: android.content.Intent? = null): ActivityController<T> =
            Robolectric.buildActivity(cls, intent).setup().also { started += it; idle() }

        /** The activity that [from] started last, launched. */
        fun <T : Activity> next(from: Activity, cls: Class<T>): ActivityController<T> {
            val intent = shadowOf(from).nextStartedActivity
            check(intent.component?.className == cls.name) { "started ${intent.component}" }
            return launch(cls, intent)
        }

        fun dialogFragment(activity: FragmentActivity, tag: String) =
            activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment

        /** Writes a picture of [activity]'s window to target/screens/[name].png. */
        fun screenshot(activity: Activity, name: String) {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/screens").mkdirs()
            File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** As [screenshot], with [dialog]'s own window drawn over the activity (dimmed behind, centred or at the bottom). */
        fun screenshot(activity: Activity, name: String, dialog: android.app.Dialog) {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            val attrs = dialog.window!!.attributes
            val top = dialog.window!!.decorView
            if (attrs.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                canvas.drawColor(android.graphics.Color.argb((attrs.dimAmount * 255).toInt(), 0, 0, 0))
            val bottom = attrs.gravity and android.view.Gravity.VERTICAL_GRAVITY_MASK == android.view.Gravity.BOTTOM
            canvas.translate((bitmap.width - top.width) / 2f, (bitmap.height - top.height) / if (bottom) 1f else 2f)
            top.draw(canvas)
            File("target/screens").mkdirs()
            File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
