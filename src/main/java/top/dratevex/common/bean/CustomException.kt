/*
 * Exception with a numeric code, printed as code==>message; the wrapping constructors keep only
 * the message and leave code at 0.
 */
package top.dratevex.common.bean

import androidx.annotation.Keep

@Keep
class CustomException(
     val msg: String?,
     val code: Int = 0
) : Exception(msg) {

    override fun toString(): String {
        return "${code}==>${msg}"
    }

    constructor(e: Exception) : this(e.message)

    constructor(t: Throwable) : this(t.message)
}
