/*
 * Holds an event name and metadata together with device, OS and app version details.
 */
package com.evtevan.evidence.bean.request

import android.os.Build
import androidx.annotation.Keep

@Keep
data class LogRequest(
        val event: String,
        val device: String,
        val model: String,
        val osVersion: String,
        val appVersion: String,
        val metadata: ExtMetadata<Any>) {
    /**
     * Fills the device fields from Build, writing the model as manufacturer(model) and the OS as
     * release(SDK first-ABI).
     */
    constructor(event: String, metadata: ExtMetadata<Any>) : this(
            event,
            "android",
            "${Build.MANUFACTURER}(${Build.MODEL})",
            "${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT} ${Build.SUPPORTED_ABIS[0]})",
            "1.3.1.65ae27c_77",
            metadata
    )
}
