package com.evtevan.evidence

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.EvidenceServer

/** Runs the app as its users do, against the server stand-in that the "evidence.server" setting points at. */
abstract class AppTest {

    companion object {
        lateinit var server: EvidenceServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = EvidenceServer.start(0)
            System.setProperty("evidence.server", server.baseUrl())
        }

        /** Lets the main looper and the app's background work settle for [ms]. */
        fun idle(ms: Long = 300) {
            val end = System.currentTimeMillis() + ms
            do {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            } while (System.currentTimeMillis() < end)
        }

        fun <T : Activity> launch(cls: Class<T>, intent: android.content.Intent? = null): ActivityController<T> =
            Robolectric.buildActivity(cls, intent).setup().also { idle() }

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
    }
}
