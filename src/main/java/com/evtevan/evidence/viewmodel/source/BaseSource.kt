package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.config.Configuration
import com.evtevan.user.entry.UserSdk
import okhttp3.Interceptor
import top.dratevex.common.network.RetrofitHelper

// By default every request goes to the app's backend and carries the user's token.
abstract class BaseSource<T>(apiClass: Class<T>, baseUrl: String = Configuration.serverUrl("https://evidence.example/"), interceptors: List<Interceptor> = mutableListOf(UserSdk.getTokenInterceptor())) {
    val api: T= RetrofitHelper.createDefaultService<T>(baseUrl, apiClass, interceptors)
}
