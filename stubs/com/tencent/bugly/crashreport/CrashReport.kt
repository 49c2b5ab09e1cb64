// Stands in for Tencent Bugly's CrashReport (crash-report service, native, network): accepts the calls and reports nothing.
package com.tencent.bugly.crashreport

import android.content.Context

@Suppress("UNUSED_PARAMETER")
object CrashReport {
    @JvmStatic
    fun initCrashReport(context: Context, appId: String, isDebug: Boolean) {
    }

    @JvmStatic
    fun setDeviceModel(context: Context, deviceModel: String) {
    }

    @JvmStatic
    fun setDeviceId(context: Context, deviceId: String) {
    }
}
