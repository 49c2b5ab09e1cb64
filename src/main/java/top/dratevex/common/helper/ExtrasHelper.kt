package top.dratevex.common.helper

import android.os.Bundle

fun <T> T.bindExtra(key: String) = BindLoader<Any, T>(key, this)

fun bindExtraKey(key: String) = BindLoader<Any, Any?>(key,null)

/**
 * Any exception from Bundle.get is logged and returns null, the same as a missing key.
 */
fun Bundle.getExtraValue(key: String): Any? {
    return try {
        get(key)
    }catch (e: Exception){
        e.log()
        return null
    }
}
