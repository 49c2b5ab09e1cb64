/*
 * OkHttp interceptor that resends a request after a non-2xx status or any exception, sleeping
 * retryDelayMillis between tries. With the default maxRetries of 2, the first call fails, a sleep
 * follows, and the second call fails. A third and final proceed then returns its response,
 * successful or not, or rethrows its exception.
 */
package com.evtevan.evidence.api

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class RetryInterceptor(
    private val maxRetries: Int = 2,  // 最大重试次数
    private val retryDelayMillis: Long = 500  // 每次重试间隔时间
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response? = null
        var tryCount = 0
        // If maxRetries is zero or negative, the loop is skipped and the request goes out once
        // through the final return.
        while (tryCount < maxRetries) {
            try {
                response = chain.proceed(chain.request())
                if (response.isSuccessful) {
                    return response  // 请求成功，直接返回
                } else {
                    // 如果请求失败，关闭响应并重试
                    response.close()
                    // A bad status is turned into an exception so that the catch block handles
                    // status failures and I/O failures alike.
                    throw IOException("Request failed with status code: ${response.code}")
                }
            } catch (e: Exception) {
                tryCount++
                if (tryCount >= maxRetries) {
                    // 达到最大重试次数，最后再请求一次
                    try {
                        return chain.proceed(chain.request())
                    } catch (lastException: Exception) {
                        response?.close()
                        throw lastException
                    }
                }

                try {
                    // 等待一定时间后再重试
                    TimeUnit.MILLISECONDS.sleep(retryDelayMillis)
                } catch (interruptedException: Exception) {
                    // 如果等待时被中断，抛出异常
                    response?.close()
                    throw interruptedException
                }
            }
        }
        // 不允许重试时直接请求
        return chain.proceed(chain.request())
    }
}
