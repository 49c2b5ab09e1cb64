/*
 * The global enabled flag gates logWithPrefix, and log forwards to it with an empty prefix.
 */
package top.dratevex.common.helper

import java.io.Serializable

@JvmField
var enabled: Boolean = true

fun logWithPrefix(value: Serializable?, prefix: String = "") {
    prefix.length
    if (!enabled) return
    // 只生成消息文本，此处不做输出
    val message = if (value is Throwable) value.message else value.toString()
}

fun log(value: Serializable?){
    logWithPrefix(value, "")
}
