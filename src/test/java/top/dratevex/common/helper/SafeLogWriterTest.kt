/*
 * Checks SafeLogWriter against today's file under PathUtils.cachePath, polling with waitFor
 * because the writes are seen only some time after each call. The test deletes the file and its .1
 * copy first and writes two entries. It then pads the file and expects the next write to leave the
 * old lines in .1 and the new entry in a fresh file.
 */
package top.dratevex.common.helper

import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import top.dratevex.common.utils.DateTimeUtils
import top.dratevex.common.utils.PathUtils

/** The log writer: today's file in the log directory the log screen lists, a device header first, rotation past 5 MB. */
@RunWith(RobolectricTestRunner::class)
class SafeLogWriterTest {

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check()) {
            // With two arguments this resolves to Kotlin's check, not the parameter, and throws
            // IllegalStateException once five seconds have passed.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test
    fun entriesAppendUnderADeviceHeaderAndTheFileRotatesPastFiveMegabytes() {
        val app = RuntimeEnvironment.getApplication()
        val log = File(PathUtils.cachePath, DateTimeUtils.formatNow("yyyy-MM-dd") + ".log")
        val rotated = File(log.path + ".1")
        log.delete()
        rotated.delete()

        SafeLogWriter.writeLog(app, "上传OSS failed")
        waitFor { log.exists() && log.readText().contains("上传OSS failed") }
        SafeLogWriter.writeLog(app, "second entry")
        waitFor { log.readText().contains("second entry") }
        val lines = log.readLines()
        assertEquals(app.packageName, JSONObject(lines[0]).getString("packageName"))
        assertEquals(1, lines.count { it.contains("\"packageName\"") })
        assertTrue(lines.indexOf("上传OSS failed") < lines.indexOf("second entry"))

        // 5 MiB of spaces on top of the existing lines puts the file past the limit, so the next
        // write must rotate first.
        log.appendText(" ".repeat(5 * 1024 * 1024))
        // A null context is accepted, and the entry is still expected in the new file.
        SafeLogWriter.writeLog(null, "after rotation")
        waitFor { rotated.exists() && log.exists() && log.readText().contains("after rotation") }
        assertFalse(log.readText().contains("second entry"))
        assertTrue(rotated.readText().contains("second entry"))
    }
}
