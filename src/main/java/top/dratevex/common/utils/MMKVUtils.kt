/*
 * Wraps the default MMKV instance with typed reads, a type-dispatching put, Parcelable storage and
 * removal by key. Every call goes to the same shared instance.
 */
package top.dratevex.common.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object MMKVUtils {

    /**
     * Fetched when the object is first used, so MMKV must be initialized before then.
     */
    val mmkv: MMKV = MMKV.defaultMMKV()

    fun getInt(default: Int, key: String): Int {
        return mmkv.decodeInt(key, default)
    }

    fun getString(key: String, defaultValue: String): String {
        val s = mmkv.decodeString(key, defaultValue)
        return "${s}"
    }

    fun put(obj: Any, key: String) {
        // Dispatches on the runtime type; any type not listed is stored as its toString() text.
        when (obj) {
            is String -> mmkv.encode(key, obj)
            is Int -> mmkv.encode(key, obj)
            is Boolean -> mmkv.encode(key, obj)
            is Float -> mmkv.encode(key, obj)
            is Long -> mmkv.encode(key, obj)
            is Double -> mmkv.encode(key, obj)
            is ByteArray -> mmkv.encode(key, obj)
            else -> mmkv.encode(key, obj.toString())
        }
    }

    fun putParcelable(key: String, obj: Parcelable) {
        mmkv.encode(key, obj)
    }

    fun <T : Parcelable> getParcelable(clazz: Class<T>, key: String): T? {
        return mmkv.decodeParcelable(key, clazz)
    }

    fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }

}
