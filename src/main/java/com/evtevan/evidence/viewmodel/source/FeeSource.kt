package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.FeeApi
import com.evtevan.evidence.api.RetryInterceptor
import com.evtevan.user.entry.UserSdk
import okhttp3.Interceptor
import top.dratevex.common.network.RetrofitHelper

/**
 * Unlike EvidenceSource and InvoicesSource, this source passes interceptors:
 * UserSdk.getTokenInterceptor(), listed before RetryInterceptor.
 */
class FeeSource : BaseSource<FeeApi>(
    FeeApi::class.java,
    interceptors = mutableListOf<Interceptor>(UserSdk.getTokenInterceptor(), RetryInterceptor()),
) {
    suspend fun product() = RetrofitHelper.awaitCall(api) { api -> api.getProducts() }
}
