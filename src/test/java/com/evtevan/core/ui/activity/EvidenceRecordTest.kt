/*
 * Checks the TaskOutput and the base64 JSON record that EvidenceActivity builds once a capture
 * hands over a file through mViewModel.locationData. Each test opens the activity with evidence,
 * feeds a GPS fix where the location is checked, writes a file under filesDir, posts an
 * EncryptionData and reads the output with result. When the posted file doesn't exist, the
 * activity shows the unknown-error toast and stays open.
 */
package com.evtevan.core.ui.activity

import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.util.Base64
import com.evtevan.core.CaptureTest
import com.evtevan.core.bean.EncryptionData
import com.evtevan.core.entry.TaskInput
import com.evtevan.evidence.core.R
import java.io.File
import kotlin.math.abs
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The TaskOutput and its base64 JSON record, as EvidenceActivity.encryption writes them for a file a capture hands over. */
@RunWith(RobolectricTestRunner::class)
class EvidenceRecordTest : CaptureTest() {

    @Test
    fun recordHoldsFileDeviceLocationTimesAndExtras() {
        val activity = evidence(TaskInput(300, "web", "u7", "{\"case\":\"A-1\"}"))
        gpsFix(activity)
        // 3 shl 20 bytes is 3 MiB, which output.size gives as 3f, so size is counted in MiB; the
        // byte values count up and wrap, so the content isn't uniform.
        val bytes = ByteArray(3 shl 20) { it.toByte() }
        val file = File(app.filesDir, "page.jpg").apply { writeBytes(bytes) }
        activity.mViewModel.locationData.postValue(EncryptionData(file.path, "https://www.qq.com"))
        val output = result(activity)

        assertEquals(300, output.taskType)
        assertEquals("u7", output.author)
        assertEquals(3f, output.size)
        // createTime is the file's last-modified time, not the time it was hashed.
        assertEquals(file.lastModified(), output.createTime)
        assertEquals(hex("MD5", bytes), output.md5)
        assertEquals(hex("SHA-256", bytes), output.hash)
        assertEquals(116.3975, output.location!!.longitude, 1e-6)
        // The encoded record has no line breaks; the decoding below with DEFAULT accepts it either
        // way.
        assertFalse(output.encryption!!.contains("\n"))

        val record = JSONObject(String(Base64.decode(output.encryption, Base64.DEFAULT)))
        assertEquals("u7", record.getString("userID"))
        record.getJSONObject("file").let {
            assertEquals(output.md5, it.getString("md5"))
            assertEquals(file.lastModified(), it.getLong("time"))
            // The record's size matches the output: 3 for 3 MiB.
            assertEquals(3.0, it.getDouble("size"), 0.0)
        }
        // The device text includes Build.MODEL among whatever else it holds.
        assertTrue(record.getString("device").contains(Build.MODEL))
        assertEquals(39.9087, record.getJSONObject("location").getDouble("latitude"), 1e-6)
        record.getJSONObject("time").let {
            // Start times are taken at the environment check, end times at hashing; local and NTP agree here.
            val startLocal = it.getLong("startLocal")
            val startNtp = it.getLong("startNtp")
            assertTrue(startLocal > 0 && abs(startNtp - startLocal) < 1000)
            assertTrue(it.getLong("endLocal") >= startLocal && abs(it.getLong("endNtp") - it.getLong("endLocal")) < 1000)
        }
        // The second argument of EncryptionData becomes taskExt, and the fourth argument of
        // TaskInput becomes ext as its raw JSON string.
        assertEquals("https://www.qq.com", record.getString("taskExt"))
        assertEquals("{\"case\":\"A-1\"}", record.getString("ext"))
    }

    @Test
    fun recordKeepsAWesternFix() {
        val activity = evidence(TaskInput(300, "web", "u7"))
        shadowOf(activity.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.7128; longitude = -74.006 })
        idle()
        val file = File(app.filesDir, "page.jpg").apply { writeBytes(ByteArray(64)) }
        activity.mViewModel.locationData.postValue(EncryptionData(file.path))
        // -74.006 is the longitude of the simulated fix and must come back negative.
        assertEquals(-74.006, result(activity).location!!.longitude, 1e-6)
    }

    @Test
    fun missingFileGivesNoResult() {
        val activity = evidence(TaskInput(200, "photo", "u7"))
        activity.mViewModel.locationData.postValue(EncryptionData(File(app.filesDir, "gone.jpg").path))
        // No result is expected here, so the test idles for a fixed second in place of waiting for
        // the activity to finish.
        idle(1000)
        assertEquals(app.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
