package com.evtevan.core.utils

import org.apache.commons.net.ntp.NTPUDPClient
import org.apache.commons.net.ntp.TimeInfo
import java.net.InetAddress
import top.dratevex.common.helper.log

object Utils {

    /**
     * This is a blocking network call with a 1500 ms timeout, so keep it off the main thread. Any
     * failure returns -1.
     */
    fun getNtpTime(): Long {
        // 1. 创建 NTPUDPClient 实例
        val client = NTPUDPClient()
        // 2. 设置超时时间（毫秒）
        client.defaultTimeout = 1500
        try {
            // 3. 连接到 NTP 服务器并获取时间信息
            val timeInfo: TimeInfo = client.getTime(InetAddress.getByName("ntp.aliyun.com"))
            // 4. 计算网络延迟等详细信息
            timeInfo.computeDetails()
            // 5. 获取 NTP 时间戳（毫秒）
            val ntpTimeMillis: Long = timeInfo.message.transmitTimeStamp.time

            return ntpTimeMillis
        } catch (e: Exception) {
            // 捕获所有可能的异常
            log(e)
        }
        return -1
    }
}
