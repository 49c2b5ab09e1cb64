package top.dratevex.common.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Hands each response with its body text to normalizeResponse. The text comes from a peek, so the
 * response body itself is still unread there.
 */
abstract class ResponseBodyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val body = response.peekBody(Long.MAX_VALUE).string()
        return normalizeResponse(response, request.url.toString(), body)
    }

    abstract fun normalizeResponse(response: Response, url: String, body: String): Response
}
