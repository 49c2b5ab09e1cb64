// Stands in for Alibaba Cloud's ZIM face-verification SDK (com.alipay.face.api, vendor service): every check completes as passed.
package com.alipay.face.api

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class ZIMFacade internal constructor() {

    @Suppress("UNUSED_PARAMETER")
    fun setCustomUIConfig(type: Int, config: String) {
    }

    /** Answers on the main thread, as the SDK does when its face screen closes. */
    @Suppress("UNUSED_PARAMETER")
    fun verify(zimId: String, useMsgBox: Boolean, params: Map<String, String?>?, callback: ZIMCallback) {
        Handler(Looper.getMainLooper()).post { callback.response(ZIMResponse(ZIMResponse.CODE_PASSED, "")) }
    }

    companion object {
        @JvmStatic
        fun install(@Suppress("UNUSED_PARAMETER") context: Context) {
        }

        /** The device description the server needs to issue a verification token. */
        @JvmStatic
        fun getMetaInfos(context: Context): String = JSONObject()
            .put("deviceType", "android")
            .put("osVersion", Build.VERSION.RELEASE)
            .put("deviceModel", Build.MODEL)
            .put("appName", context.packageName)
            .toString()
    }
}
