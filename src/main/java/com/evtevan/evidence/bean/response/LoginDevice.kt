/*
 * Holds one signed-in device record and derives a display name and an expiry flag from it; @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class LoginDevice(
    val name: String,
    val type: String,
    val version: String,
    val unique: String,
    val createTime: Long,
    val expiredTime: Long,
    val isCurrentDevice: Boolean = false
) {
    // "a-b-c" is shown as "a(b c)"
    val showName: String
        get() {
            val list = name.split("-")
            // A name with no hyphen, including an empty one, splits into a single element and is
            // returned unchanged.
            if (list.size == 1) {
                return name
            }
            return StringBuilder().apply {
                append(list[0])
                append("(")
                for (i in 1 until list.size) {
                    // Spaces go only between the parts after the first, so "x-y-z" gives "x(y z)"
                    // and "x-" gives "x()".
                    if (i > 1) {
                        append(" ")
                    }
                    append(
                        list[i]
                    )
                }
                append(")")
            }.toString()

        }

    // expiredTime is in seconds
    val isExpired: Boolean
        get() = expiredTime < System.currentTimeMillis() / 1000
}
