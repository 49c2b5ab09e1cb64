/*
 * Builds its Retrofit service for apiClass once, at construction, with default timeouts.
 */
package top.dratevex.common.network

import okhttp3.Interceptor

abstract class BaseSource<T>(apiClass: Class<T>, baseUrl: String, interceptors: MutableList<Interceptor>) {
    val service = RetrofitHelper.createDefaultService(baseUrl, apiClass, interceptors)
}
