package top.dratevex.common.helper

import java.io.Serializable

/**
 * A global switch. When it is false, every log call returns at once.
 */
@JvmField
var enabled: Boolean = true

fun <T : Serializable> T?.logWithPrefix(prefix: String = "") {
    prefix.length
    if (!enabled) return
    // 只生成消息文本，此处不做输出
    val message = if (this is Throwable) this.message else this.toString()
}

fun Serializable?.log(){
    logWithPrefix("")
}
