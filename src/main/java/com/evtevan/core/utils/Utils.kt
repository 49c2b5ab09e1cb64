/*
 * Provides helpers for network time, reverse geocoding and finding an H.264 encoder. getNtpTime
 * makes a blocking UDP query and returns -1 on any failure. The geocoding helper runs on the IO
 * dispatcher and turns the listener-based geocoder API of Android 13 and later into a suspend
 * call. The codec lookup scans the regular codec list for an encoder whose types include AVC,
 * matching the MIME type without regard to case.
 */
package com.evtevan.core.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.apache.commons.net.ntp.NTPUDPClient
import org.apache.commons.net.ntp.TimeInfo
import java.net.InetAddress
import java.util.Locale
import top.dratevex.common.helper.log

object Utils {

    /** NTP server queried by getNtpTime. */
    var ntpHost = "ntp.aliyun.com"
    var ntpPort = 123

    /**
     * Blocks the calling thread for up to the 1500 ms timeout, so it must not run on the main
     * thread, and every exception ends in the -1 return below.
     */
    fun getNtpTime(): Long {
        // 1. 创建 NTPUDPClient 实例
        val client = NTPUDPClient()
        // 2. 设置超时时间（毫秒）
        client.defaultTimeout = 1500
        try {
            // 3. 连接到 NTP 服务器并获取时间信息
            val timeInfo: TimeInfo = client.getTime(InetAddress.getByName(ntpHost), ntpPort)
            // 4. 计算网络延迟等详细信息
            timeInfo.computeDetails()
            // 5. 获取 NTP 时间戳（毫秒）
            val ntpTimeMillis: Long = timeInfo.message.transmitTimeStamp.time

            // The result is the server's transmit timestamp converted to Java epoch milliseconds.
            return ntpTimeMillis
        } catch (e: Exception) {
            // 捕获所有可能的异常
            log(e)
        } finally {
            client.close()
        }
        return -1
    }

    /**
     * Reverse-geocodes the point to its first address line; null when the Geocoder finds nothing
     * or fails.
     */
    suspend fun getAddressFromLocation(context: Context, latitude: Double, longitude: Double): String? =
        withContext(Dispatchers.IO) {
            try {
                val geocoder = Geocoder(context, Locale.getDefault())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The coroutine resumes once, with the first address line or with null on
                    // error, and an empty address list also gives null through firstOrNull.
                    suspendCancellableCoroutine { cont ->
                        geocoder.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                            override fun onGeocode(addresses: MutableList<Address>) {
                                cont.resume(addresses.firstOrNull()?.getAddressLine(0))
                            }

                            override fun onError(errorMessage: String?) {
                                cont.resume(null)
                            }
                        })
                    }
                } else {
                    // Older releases use the blocking overload, which runs on the IO dispatcher
                    // chosen above.
                    @Suppress("DEPRECATION")
                    geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0)
                }
            } catch (e: Exception) {
                log(e)
                null
            }
        }

    /** The first AVC (H.264) encoder of the device, or null when there is none. */
    fun getAvcSupportedFormatInfo(): MediaCodecInfo? =
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.firstOrNull { info ->
            info.isEncoder && info.supportedTypes.any { it.equals(MediaFormat.MIMETYPE_VIDEO_AVC, true) }
        }
}
