// Stands in for Tencent MMKV (com.tencent.mmkv, native library): the same calls, kept in SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

/**
 * Keeps each store in a SharedPreferences file named from its id and commits every write to disk
 * before returning, whereas MMKV writes to a memory-mapped file. Byte arrays and parcelables are
 * kept as Base64 text, so decodeString on such a key returns that text.
 */
class MMKV private constructor(private val file: String) {

    // Looked up on each call, so a store stays valid when MMKV.initialize is called again with a new context.
    private val prefs: SharedPreferences
        get() = checkNotNull(appContext) { "You should Call MMKV.initialize() first." }.getSharedPreferences(file, Context.MODE_PRIVATE)

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun encode(key: String, value: Double): Boolean = prefs.edit().putLong(key, value.toRawBits()).commit()

    fun encode(key: String, value: ByteArray?): Boolean =
        encode(key, value?.let { Base64.encodeToString(it, Base64.NO_WRAP) })

    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return encode(key, null as String?)
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, value.describeContents())
            return encode(key, parcel.marshall())
        } finally {
            parcel.recycle()
        }
    }

    @JvmOverloads
    fun decodeInt(key: String, defaultValue: Int = 0): Int = prefs.all[key] as? Int ?: defaultValue

    @JvmOverloads
    fun decodeLong(key: String, defaultValue: Long = 0L): Long = prefs.all[key] as? Long ?: defaultValue

    @JvmOverloads
    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = prefs.all[key] as? Boolean ?: defaultValue

    @JvmOverloads
    fun decodeString(key: String, defaultValue: String? = null): String? = prefs.all[key] as? String ?: defaultValue

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val bytes = decodeString(key)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: return null
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).commit()
    }

    companion object {
        private var appContext: Context? = null

        @JvmStatic
        fun initialize(context: Context): String {
            appContext = context.applicationContext ?: context
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")

        /** The id may hold any characters (Base64 text included), so the file name is its URL-safe Base64 form. */
        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV {
            val name = Base64.encodeToString(mmapID.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            return MMKV("mmkv_$name")
        }
    }
}
