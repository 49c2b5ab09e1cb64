/*
 * Factories for BindLoader delegates keyed by extra name, plus a Bundle lookup that logs any
 * exception and returns null instead.
 */
package top.dratevex.common.helper

import android.os.Bundle

fun <T> bindExtra(defaultValue: T, key: String) = BindLoader<Any, T>(key, defaultValue)

fun <T> bindExtraKey(key: String) = BindLoader<Any, T?>(key,null)

fun Bundle.getExtraValue(key: String): Any? {
    return try {
        get(key)
    }catch (e: Exception){
        log(e)
        return null
    }
}
