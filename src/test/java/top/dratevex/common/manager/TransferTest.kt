/*
 * Runs FileUploader and DownloadManager against a JDK HttpServer on a free loopback port. PUTs are
 * stored per path with an MD5 ETag, and GETs stream the fixed 10,000-byte data in 1000-byte
 * pieces. The maps stored, hits and failures and the field breakAt are shared by the server's
 * threads and the test, which sets failures or breakAt before a transfer and reads stored and hits
 * after it. Listener results arrive on other threads, so await polls for them while advancing the
 * main looper, and the server stops after each test.
 */
package top.dratevex.common.manager

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.time.Duration
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import top.dratevex.common.bean.CustomException
import top.dratevex.common.manager.download.DownLoadHelper
import top.dratevex.common.manager.download.DownloadConfig
import top.dratevex.common.manager.download.DownloadManager
import top.dratevex.common.manager.upload.FileUploader
import top.dratevex.common.manager.upload.UploadConfig
import top.dratevex.common.manager.upload.UploadItemState
import top.dratevex.common.manager.upload.UploadListener
import top.dratevex.common.manager.upload.UploadMethod
import top.dratevex.common.manager.upload.UploadState
import top.dratevex.common.utils.MMKVUtils

/** Chunked upload (retry, kept state, resume) and download (progress, a broken transfer) over a storage host of the test's own. */
@RunWith(RobolectricTestRunner::class)
class TransferTest {

    /**
     * A fixed byte pattern, the same on every run, so chunks and downloads can be compared byte
     * for byte and by MD5.
     */
    private val data = ByteArray(10_000) { (it * 31 % 251).toByte() }
    private val stored = ConcurrentHashMap<String, ByteArray>()
    /**
     * Requests per path, failed PUTs included, so each retry shows as an extra hit.
     */
    private val hits = ConcurrentHashMap<String, Int>()
    /** How many more PUTs to each path fail with 500. */
    private val failures = ConcurrentHashMap<String, Int>()
    /** The next GET stops after this many bytes, as a dropped connection would. */
    @Volatile private var breakAt = -1

    /**
     * Port 0 lets the system choose a free port, which base reads back from http.address.
     */
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            try {
                val path = ex.requestURI.path
                hits.merge(path, 1, Int::plus)
                val body = ex.requestBody.readBytes()
                if (ex.requestMethod == "PUT") {
                    // merge subtracts one per PUT. With failures[path] = 1 the first PUT sees 0
                    // and gets 500, and the second sees −1 and is stored. A path never set starts
                    // at −1 and never fails.
                    if (failures.merge(path, -1, Int::plus)!! >= 0) return@createContext ex.sendResponseHeaders(500, -1)
                    stored[path] = body
                    // The ETag is the quoted hex MD5 of the body, and the success test expects
                    // each tag to equal that hex without the quotes.
                    ex.responseHeaders["ETag"] = "\"${hex(body)}\""
                    ex.sendResponseHeaders(200, -1)
                } else {
                    // Sent in pieces, as over a slow network.
                    ex.sendResponseHeaders(200, data.size.toLong())
                    // The headers announce all 10,000 bytes, so sending fewer ends the body early,
                    // which the client reports as unexpected end of stream. breakAt is read and
                    // reset at once, so only one GET is cut.
                    val cut = breakAt.also { breakAt = -1 }
                    // With cut 4000 the loop writes at offsets 0, 1000, 2000 and 3000, 4000 bytes
                    // in all; otherwise it sends ten pieces.
                    for (at in 0 until (if (cut > 0) cut else data.size) step 1000) {
                        ex.responseBody.write(data, at, minOf(1000, data.size - at))
                        ex.responseBody.flush()
                        Thread.sleep(30)
                    }
                }
            } finally {
                runCatching { ex.close() }
            }
        }
        start()
    }
    private val base = "http://127.0.0.1:${http.address.port}/"
    /**
     * The same 10,000 bytes on disk are the upload source.
     */
    private val file = File(RuntimeEnvironment.getApplication().cacheDir, "evidence.bin").apply { writeBytes(data) }

    @After
    fun stop() = http.stop(0)

    private fun hex(b: ByteArray) = MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02x".format(it) }

    /**
     * Returns the first non-null value of what, checked after each 20 ms step of looper time and
     * 20 ms sleep, or fails after 15 seconds of wall time.
     */
    private fun <T> await(what: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            // Advances the looper's clock too: the progress samplers tick on it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun upload(config: UploadConfig, resume: Boolean): Any {
        var result: Any? = null
        // Each call gets a new scope with a SupervisorJob. result is set from whichever thread
        // calls the listener and polled by await.
        FileUploader(RuntimeEnvironment.getApplication(), CoroutineScope(SupervisorJob())).uploadFile(config, object : UploadListener {
            override fun onStart(uploadId: String) {}
            override fun onProgress(current: Long, total: Long, uploadId: String) {}
            override fun onSuccess(uploadId: String, md5: String, tags: Map<String, String>) { result = md5 to tags }
            override fun onError(uploadId: String, customException: CustomException) { result = customException }
            override fun onCancel(uploadId: String) {}
        }, resume)
        return await { result }
    }

    /**
     * Three URLs for 10,000 bytes, so the tests expect chunks of 3334, 3334 and 3332 bytes, one
     * per URL in order.
     */
    private fun config(maxRetries: Int) = UploadConfig(file.path, "evidence", mutableListOf(base + "p1", base + "p2", base + "p3"),
        uploadMethod = UploadMethod.PUT, maxRetries = maxRetries, retryDelay = 10,
        // One chunk at a time: each save then holds every chunk finished before it.
        maxConcurrentChunks = 1)

    private fun savedState(id: String) = MMKVUtils.getParcelable(UploadState::class.java, id)

    @Test
    fun chunksSplitOverTheUrlsAFailedChunkIsRetried() {
        // One failure on /p2 with maxRetries 3: the retry succeeds, so /p2 is hit twice and the
        // upload completes.
        failures["/p2"] = 1
        val config = config(3)
        val (md5, tags) = upload(config, false) as Pair<*, *>
        // md5 is the whole file's digest, compared in lowercase.
        assertEquals(hex(data), md5.toString().lowercase())
        listOf(0 until 3334, 3334 until 6668, 6668 until 10_000).forEachIndexed { i, range ->
            assertArrayEquals(data.sliceArray(range), stored["/p${i + 1}"])
            assertEquals(hex(data.sliceArray(range)), (tags as Map<*, *>)[base + "p${i + 1}"])
        }
        assertEquals(2, hits["/p2"])
        // A finished upload leaves no saved state under its id.
        assertNull(savedState(config.getUploadId()))
    }

    @Test
    fun aChunkFailingPastItsRetriesKeepsTheStateTheResumeUses() {
        // Two failures on /p2 with maxRetries 1: the first try and its one retry both get 500, and
        // the upload ends with HTTP 500. The resume's PUT then sees −1 and is stored.
        failures["/p2"] = 2
        val config = config(1)
        assertEquals("HTTP 500", (upload(config, false) as CustomException).message)
        // The state saved after each finished chunk: the others done, the failed one not.
        val saved = await { savedState(config.getUploadId())?.takeIf { s -> s.items.count { it.state.get() == UploadItemState.STATE_SUCCESS } == 2 } }
        // The kept items still name all three chunks by start offset, with no tag on the failed
        // one, and this is the state the resume call below starts from.
        assertEquals(listOf(0L, 3334L, 6668L), saved.items.map { it.startChunk })
        assertNull(saved.items[1].tag)

        // resume is true here. The test expects three tags back, /p2 to hold its slice, and the
        // saved state to be gone afterwards.
        val (_, tags) = upload(config, true) as Pair<*, *>
        assertEquals(3, (tags as Map<*, *>).size)
        assertArrayEquals(data.sliceArray(3334 until 6668), stored["/p2"])
        assertNull(savedState(config.getUploadId()))
    }

    @Test
    fun downloadBrokenOffIsAnErrorARetryFillsTheTargetWithRisingProgress() {
        // DownloadManager takes a lifecycleScope, so a fully set-up FragmentActivity supplies it
        // along with its cacheDir.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val target = File(activity.cacheDir, "down/evidence.bin")
        val progress = mutableListOf<Float>()
        fun download(): String {
            var done: String? = null
            DownloadManager.startDownload(DownloadConfig("k", base + "obj/evidence.bin", target.path, 1), activity.lifecycleScope,
                object : DownLoadHelper.DownloadListener {
                    override fun onProgress(key: String, percent: Float) { progress += percent }
                    override fun onError(key: String, error: String) { done = "error: $error" }
                    override fun onComplete(key: String, savePath: String) { done = savePath }
                }).startDownload()
            return await { done }
        }
        // Cuts the next GET after 4000 of the announced 10,000 bytes.
        breakAt = 4000
        assertEquals("error: unexpected end of stream", download())
        // A broken download must leave no file at the target path.
        assertFalse(target.exists())

        progress.clear()
        assertEquals(target.path, download())
        assertArrayEquals(data, target.readBytes())
        // No .temp file beside the target may remain after a success.
        assertFalse(File(target.path + ".temp").exists())
        // Every reported percent lies in (0, 100] and never falls, which is checked by comparing
        // the list with its sorted copy. The list itself is the failure message.
        assertTrue(progress.toString(), progress.isNotEmpty() && progress == progress.sorted() && progress.all { it > 0 && it <= 100 })
    }
}
