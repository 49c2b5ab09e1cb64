/*
 * Each method wraps one ControlApi request in a suspend function that passes the inherited api
 * instance to RetrofitHelper.awaitCall and returns its awaited result. No state is kept here, so
 * the calls can be made in any order.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.ControlApi
import top.dratevex.common.network.RetrofitHelper

class ControlSource: BaseSource<ControlApi>(ControlApi::class.java) {

    /**
     * The changelog and version-check requests both send the fixed platform value "android".
     */
    suspend fun fetchChangelog() = RetrofitHelper.awaitCall(api) { api ->
        api.getChangelog("android")
    }

    suspend fun checkVersion() = RetrofitHelper.awaitCall(api) { api ->
        api.checkVersion("android")
    }

    /**
     * The nullable connect value is passed on unchanged, while the other three fields are
     * required.
     */
    suspend fun submitFeedback(
        type: String, content: String,
        device: String, connect: String?
    ) = RetrofitHelper.awaitCall(api) { api ->
        api.submitFeedback(type, content, device, connect)
    }

    suspend fun fetchFunctions() = RetrofitHelper.awaitCall(api) { api ->
        api.getFunctions()
    }

    suspend fun fetchLoginDevices() = RetrofitHelper.awaitCall(api) { api ->
        api.getLoginDevices()
    }

    suspend fun fetchGeography(latitude: Double, longitude: Double) = RetrofitHelper.awaitCall(api) { api ->
        api.getGeography(latitude, longitude)
    }

    suspend fun fetchNotifyList() = RetrofitHelper.awaitCall(api) { api ->
        api.getNotifications()
    }
    
}
