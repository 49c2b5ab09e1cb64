/*
 * Saves and loads one ScreenParam under a shared key through MMKVUtils, and forwards integer
 * reads.
 */
package com.evtevan.core.helper

import com.evtevan.core.bean.ScreenParam
import top.dratevex.common.utils.MMKVUtils

object MMKVHelper {
    /**
     * Falls back to a new ScreenParam when nothing is stored, so the result is never null.
     */
    @JvmStatic
    fun getScreenParam() = MMKVUtils.getParcelable(ScreenParam::class.java, "record_param") ?: ScreenParam()

    @JvmStatic
    fun setScreenParam(param: ScreenParam) = MMKVUtils.putParcelable("record_param", param)

    /**
     * MMKVUtils.getInt takes the default before the key.
     */
    @JvmStatic
    fun getInt(key: String, default: Int) = MMKVUtils.getInt(default, key)
}
