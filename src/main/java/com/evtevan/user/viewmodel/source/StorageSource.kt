/*
 * Builds a StorageApi client per instance from the SDK's base URL with an AuthInterceptor, and
 * requests a temporary upload URL with a signed, timestamped query passed through
 * RetrofitHelper.awaitCall.
 */
package com.evtevan.user.viewmodel.source

import com.evtevan.user.api.AuthInterceptor
import com.evtevan.user.api.StorageApi
import com.evtevan.user.entry.UserSdk
import okhttp3.Interceptor
import top.dratevex.common.network.RetrofitHelper
import top.dratevex.common.utils.encryption.Md5Utils

class StorageSource {

    val storageApi:StorageApi
    init{
        storageApi = RetrofitHelper.createService(
            UserSdk.sdkConfig.baseUrl,
            StorageApi::class.java,
            null,
            null,
            mutableListOf<Interceptor>(AuthInterceptor()),
            30L
        )
    }

    companion object{
        /**
         * The helper takes the source explicitly, so callers must construct a StorageSource first
         * and pass it in.
         */
        suspend fun uploadTemp(source: StorageSource, name:String) = source.storageApi.let{
            val contentType:String = "application/octet-stream"
            val timeout:Int = 600
            RetrofitHelper.awaitCall(it){
                // Seconds since the epoch; the same value is both signed and sent, so the two
                // always match.
                val timestamp = System.currentTimeMillis()/1000
                // sign = md5(lowercase md5(name + contentType + timeout) + timestamp)
                val hashCode = Md5Utils.md5Hex(name+contentType+timeout).lowercase()
                // The outer hash is used exactly as md5Hex returns it, without lowercasing.
                val sign = Md5Utils.md5Hex("${hashCode}${timestamp}")
                it.getTmpUrl(timestamp,sign,name,timeout,contentType)
            }
        }
    }



}
