/*
 * Reads a property's value by key from the owner's arguments or intent extras on every access, and
 * falls back to defaultValue. AndroidX and platform Fragments read their arguments, while
 * AppCompatActivity and other Activities read their intent extras. Any other owner always gets the
 * default.
 */
package top.dratevex.common.helper

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * @desc : Fragment或Activity的绑定支持类来获取注入的参数
 */
internal class IntentDelegate<in U, out T>(val key: String, val defaultValue: T) : ReadOnlyProperty<U, T> {
    override fun getValue(thisRef: U, property: KProperty<*>): T {
        var result = defaultValue
        val extraName = key
        if (thisRef is Fragment) {
            val argument = thisRef.arguments
            if (argument != null) {
                // Because T is erased, as? T checks nothing here. Only a null lookup, from a
                // missing key or a failed get, falls back to defaultValue.
                result = argument.getExtraValue(extraName) as? T ?: defaultValue
            }
        }else if (thisRef is android.app.Fragment) {
            val argument = thisRef.arguments
            if (argument != null) {
                result = argument.getExtraValue(extraName) as? T ?: defaultValue
            }
        } else if (thisRef is AppCompatActivity) {
            val extras = thisRef.intent?.extras
            if (extras != null) {
                //把非基本数据转换为T
                result = extras.getExtraValue(extraName) as? T ?: defaultValue
            }
        } else if (thisRef is Activity) {
            val extras = thisRef.intent?.extras
            if (extras != null) {
                //把非基本数据转换为T
                result = extras.getExtraValue(extraName) as? T ?: defaultValue
            }
        }
        return result
    }

}
