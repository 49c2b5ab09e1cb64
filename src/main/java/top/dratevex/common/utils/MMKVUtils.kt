package top.dratevex.common.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object MMKVUtils {

    /**
     * The default instance is fetched once, when MMKVUtils is first used.
     */
    val mmkv: MMKV = MMKV.defaultMMKV()

    fun getInt(default: Int, key: String): Int {
        return mmkv.OooO0Oo(default, key)
    }

    fun getString(key: String, defaultValue: String): String {
        val s = mmkv.OooO0oo(key, defaultValue)
        return "${s}"
    }

    fun put(obj: Any, key: String) {
        // Any other type is stored as its toString text, so it can only be read back as a string.
        when (obj) {
            is String -> mmkv.OooOOOO(key, obj)
            is Int -> mmkv.OooOO0(obj, key)
            is Boolean -> mmkv.OooOOOo(key, obj)
            is Float -> mmkv.OooOOO0(key, obj)
            is Long -> mmkv.OooOO0O(obj, key)
            is Double -> mmkv.OooOO0o(key, obj)
            is ByteArray -> mmkv.OooOOo0(key, obj)
            else -> mmkv.OooOOOO(key, obj.toString())
        }
    }

    fun putParcelable(key: String, obj: Parcelable) {
        mmkv.OooOOO(key, obj)
    }

}
