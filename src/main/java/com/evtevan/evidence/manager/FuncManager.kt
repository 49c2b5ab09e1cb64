/*
 * Keeps the home function list in MMKV, reads whether a notice has been read, and converts between
 * numeric task codes and task-type labels.
 */
package com.evtevan.evidence.manager

import com.evtevan.evidence.bean.response.FunctionInfo
import top.dratevex.common.utils.MMKVUtils

object FuncManager {

    /**
     * The home function list, kept in MMKV under "mainFunc".
     */
    var mainFunc: FunctionInfo?
        get() = MMKVUtils.getParcelable(FunctionInfo::class.java, "mainFunc")
        set(value) {
            // Assigning null deletes the key instead of storing an empty value.
            if (value == null) MMKVUtils.remove("mainFunc") else MMKVUtils.putParcelable("mainFunc", value)
        }

    /**
     * A notice counts as read once MainActivity stored "notify_<id>".
     */
    fun isReadNotify(id: String) = MMKVUtils.mmkv.decodeBool("notify_$id", false)

    /**
     * Unknown codes map to a generic label, but getCodeByType maps that label to 200, so 999
     * turned into a label and back becomes 200, not 999.
     */
    fun getTypeByCode(code: Int): String {
        return when (code) {
            200 -> "拍照取证"
            300 -> "网页取证"
            400 -> "录音取证"
            500 -> "录像取证"
            600 -> "录屏取证"
            700 -> "保全证据"
            else -> "取证"
        }
    }

    fun getCodeByType(type: String): Int {
        return when (type) {
            "拍照取证" -> 200
            "网页取证" -> 300
            "录音取证" -> 400
            "录像取证" -> 500
            "录屏取证" -> 600
            "保全证据" -> 700
            else -> 200
        }
    }

}
