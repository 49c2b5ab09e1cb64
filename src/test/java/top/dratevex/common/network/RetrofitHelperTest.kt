/*
 * Calls StorageApi.getCertDownload through RetrofitHelper.awaitCall in failing cases and checks
 * the CustomException each gives: the test server without a token, and a loopback port with
 * nothing listening. A last case checks fire with a null URL.
 */
package top.dratevex.common.network

import com.evtevan.evidence.AppTest
import com.evtevan.evidence.api.StorageApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.dratevex.common.bean.CustomException

/** awaitCall and fire turn transport failures and HTTP errors into CustomException, the HTTP status as its code. */
@RunWith(RobolectricTestRunner::class)
class RetrofitHelperTest : AppTest() {

    /**
     * assertThrows returns the thrown exception so that its code and message can be read.
     */
    private fun failure(baseUrl: String) = assertThrows(CustomException::class.java) {
        runBlocking<Any> {
            RetrofitHelper.awaitCall(RetrofitHelper.createDefaultService(baseUrl, StorageApi::class.java, listOf())) { it.getCertDownload("h") }
        }
    }

    @Test
    fun transportAndHttpErrorsBecomeCustomExceptions() {
        // No token: the server answers HTTP 401.
        val http = failure(server.baseUrl())
        assertEquals(401 to "response not successful", http.code to http.message)

        // Nothing answers on loopback port 1, so the call fails in transport, with code 0 and a
        // message naming the address.
        val down = failure("http://127.0.0.1:1/")
        assertEquals(0, down.code)
        assertTrue(down.message, down.message!!.contains("127.0.0.1:1"))

        // error("no call") would not throw a CustomException, so this passes only if fire rejects
        // the null URL without running the lambda.
        val noUrl = assertThrows(CustomException::class.java) { runBlocking<Any> { RetrofitHelper.fire<Any>(null) { error("no call") } } }
        assertEquals("Url is null", noUrl.message)
    }
}
