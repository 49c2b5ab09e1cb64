/*
 * Works as a no-argument function; each call builds a separate client whose connection pool is not
 * shared with clients from other calls.
 */
package top.dratevex.common.manager.upload

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

/**
 * 创建带连接池（10 个空闲连接，保活 5 分钟）的 OkHttpClient
 */
internal object OkHttpClientProvider : () -> OkHttpClient {

    override fun invoke(): OkHttpClient = OkHttpClient.Builder()
        .connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))
        .build()
}
