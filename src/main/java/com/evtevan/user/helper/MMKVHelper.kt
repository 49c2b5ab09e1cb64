/*
 * Gives the seconds left until 60 seconds have passed since a millisecond time stored under the
 * event key.
 */
package com.evtevan.user.helper

import top.dratevex.common.utils.MMKVUtils

object MMKVHelper {
    /**
     * 距离记录时间满60秒还剩余的秒数
     */
    fun getRemainingSeconds(event: String): Long {
        val lastSendTime: Long = MMKVUtils.mmkv.decodeLong(event)
        return (lastSendTime + 60 * 1000 - System.currentTimeMillis()) / 1000
    }
}
