package top.dratevex.common

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object CommonInit {
    var initialized = false
    /**
     * Store an application context only; an Activity here would leak.
     */
    var appContext: Context? = null
    var appChannel = ""

    /**
     * Drops the stored context; the next init sets everything up again.
     */
    fun destroy() {
        appContext = null
        initialized = false
    }
}
