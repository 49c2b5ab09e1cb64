package top.dratevex.common.network

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class RetryInterceptor(private val maxRetries: Int, private val retryDelayMillis: Long) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var retryCount = 0
        var response: Response? = null

        // maxRetries counts total attempts, e.g. 3 means at most 3 calls and 2 sleeps. With 0 or
        // less, no call is made and "Unknown error" is thrown.
        while (retryCount < maxRetries) {
            try {
                response = chain.proceed(chain.request())
                if (response.isSuccessful) {
                    return response
                } else {
                    // Non-2xx statuses are turned into IOException so they are retried like
                    // network errors.
                    throw IOException("Request failed with status code: ${response.code}")
                }
            } catch (e: IOException) {
                retryCount++

                if (retryCount >= maxRetries) {
                    // After the last attempt, the last HTTP response is returned if there is one,
                    // and the exception is thrown only when the last attempt received no response.
                    if (response != null)  return response
                    throw e
                }

                response?.close()
                response = null

                // 等待一段时间再进行重试
                TimeUnit.MILLISECONDS.sleep(retryDelayMillis)
            }
        }

        throw IOException("Unknown error")
    }
}
