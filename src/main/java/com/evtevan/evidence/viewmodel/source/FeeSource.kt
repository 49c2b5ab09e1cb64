package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.FeeApi
import com.evtevan.evidence.api.RetryInterceptor
import com.evtevan.evidence.manager.UserManager
import okhttp3.Interceptor
import top.dratevex.common.network.RetrofitHelper

/**
 * Unlike EvidenceSource and InvoicesSource, this source passes interceptors:
 * UserManager.tokenInterceptor, listed before RetryInterceptor.
 */
class FeeSource : BaseSource<FeeApi>(
    FeeApi::class.java,
    interceptors = mutableListOf<Interceptor>(UserManager.tokenInterceptor, RetryInterceptor()),
) {
    suspend fun product() = RetrofitHelper.request(api) { api -> api.getProducts() }
}
