package com.evtevan.core.helper

import com.evtevan.core.bean.ScreenParam
import top.dratevex.common.utils.MMKVUtils

object MMKVHelper {
    /**
     * Returns a default ScreenParam when nothing is stored under "record_param", so never null.
     */
    @JvmStatic
    fun getScreenParam() = MMKVUtils.mmkv.getParcelable(ScreenParam::class.java, "record_param") ?: ScreenParam()
}
