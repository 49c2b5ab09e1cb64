/*
 * Formats epoch milliseconds and the current time into strings by pattern. formatTime always
 * renders in GMT+8, while formatNow uses the device's default time zone.
 */
package top.dratevex.common.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
object DateTimeUtils {
    private val formatBuilder: StringBuilder
    private val formatter: Formatter

    init {
        formatBuilder = StringBuilder()
        formatter = Formatter(formatBuilder)
    }

    fun formatDefault(time: Long): String {
        return formatTime(time, "yyyy-MM-dd HH:mm:ss")
    }

    fun formatTime(time: Long, pattern: String): String {
        val fmt = SimpleDateFormat(pattern, Locale.getDefault())
        // The zone is fixed here, so the same timestamp prints the same on any device.
        fmt.timeZone = TimeZone.getTimeZone("GMT+8")
        try {
            return fmt.format(time)
        } catch (e: Exception) {
        }

        // If formatting the given time throws, the current time is formatted instead.
        return fmt.format(System.currentTimeMillis())
    }

    fun formatNow(pattern: String): String {
        val ca = Calendar.getInstance()
        val sf = SimpleDateFormat(pattern, Locale.getDefault())
        return sf.format(ca.time)
    }
}
