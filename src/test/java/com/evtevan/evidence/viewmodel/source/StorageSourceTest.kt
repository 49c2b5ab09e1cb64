/*
 * Logs a user in, asks StorageSource for URLs for a two-part upload, then makes two raw
 * getUploadUrl calls with hand-built signs and checks the code and message the server returns for
 * each.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.AppTest
import com.evtevan.evidence.config.Configuration
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.viewmodel.repository.UserRepository
import com.evtevan.user.viewmodel.source.UserDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.EvidenceServer
import top.dratevex.common.network.RetrofitHelper
import top.dratevex.common.utils.encryption.Md5Utils

/** The signed upload-URL request: the app's own sign passes; a wrong sign or a stale timestamp gets -300. */
@RunWith(RobolectricTestRunner::class)
class StorageSourceTest : AppTest() {

    @Test
    fun signedRequestPassesWrongSignAndStaleTimestampAreRejected() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The agreement flag is committed synchronously before Configuration.init runs.
        app.getSharedPreferences("sharedPreference", 0).edit().putBoolean("agreement_protocol", true).commit()
        Configuration.init(app)
        EvidenceServer.addUser("13800000041", "secret123")
        // The empty forever-observer keeps the returned LiveData active, and the idle lets the
        // login finish.
        UserRepository(UserDataSource()).login("13800000041", "secret123").observeForever { }
        idle(1000)
        assertTrue(UserSdk.isLogin())

        val source = StorageSource()
        val ok = source.uploadEvidence("0a1b2c", "jpg", 2)
        assertEquals(1, ok.code)
        // Asking for 2 parts yields 2 part URLs.
        assertEquals(2, ok.data!!.multipart!!.partUrls.size)

        // The app's sign over other values, and its sign at a time past the server's window.
        fun upload(time: Long, signed: String) = runBlocking {
            RetrofitHelper.awaitCall(source.api) {
                // The sign is the md5 of the lowercase md5 of the signed text followed by the
                // timestamp; the stale case shows the accepted text is hash plus extension, as in
                // 0a1b2cjpg.
                it.getUploadUrl(time, Md5Utils.md5Hex(Md5Utils.md5Hex(signed).lowercase() + time), "0a1b2c", "jpg", "application/octet-stream", 3600, 1)
            }
        }
        val now = System.currentTimeMillis() / 1000
        // Signing 0a1b2cpng while sending jpg makes the two signs differ.
        val wrong = upload(now, "0a1b2cpng")
        assertEquals(-300 to "签名错误", wrong.code to wrong.message)
        // The correct text with a timestamp ten minutes old is rejected as expired, so the
        // server's window is shorter than 600 s.
        val stale = upload(now - 600, "0a1b2cjpg")
        assertEquals(-300 to "请求已过期", stale.code to stale.message)
    }
}
