package com.evtevan.core

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.content.FileProvider
import com.evtevan.core.entry.EvidenceContract
import com.evtevan.core.entry.TaskInput
import com.evtevan.core.entry.TaskOutput
import com.evtevan.core.ui.activity.EvidenceActivity
import com.evtevan.evidence.AppTest
import com.evtevan.evidence.config.Configuration
import java.security.MessageDigest
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import top.dratevex.common.CommonInit
import top.dratevex.common.utils.PathUtils

/** The phone the captures run on: agreement accepted, permissions granted, mobile data, 1 GiB free, NTP at the server stand-in. */
abstract class CaptureTest : AppTest() {

    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun phone() {
        app.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE).edit().putBoolean("agreement_protocol", true).commit()
        // A new process: the app's one-time setup and FileProvider's path cache start afresh.
        CommonInit.initialized = false
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        Configuration.init(app)
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS
        )
        ShadowStatFs.registerStats(PathUtils.storagePath, 1 shl 19, 1 shl 18, 1 shl 18)
    }

    /** A GPS fix reaching the location listener of [activity]. */
    fun gpsFix(activity: Activity) {
        shadowOf(activity.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9087; longitude = 116.3975 })
        idle()
    }

    /** EvidenceActivity started with [input] as the app's EvidenceContract starts it, its environment check done. */
    fun evidence(input: TaskInput): EvidenceActivity =
        launch(EvidenceActivity::class.java, EvidenceContract().createIntent(app, input)).get().also { idle(1500) }

    /** The TaskOutput [activity] hands back once it finishes. */
    fun result(activity: EvidenceActivity): TaskOutput {
        val end = System.currentTimeMillis() + 15_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) idle(100)
        return shadowOf(activity).let { EvidenceContract().parseResult(it.resultCode, it.resultIntent) }!!
    }

    fun hex(algorithm: String, bytes: ByteArray) =
        MessageDigest.getInstance(algorithm).digest(bytes).joinToString("") { "%02x".format(it) }
}
