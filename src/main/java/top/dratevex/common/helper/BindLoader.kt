/*
 * provideDelegate runs once per delegated property and returns an IntentDelegate holding this key
 * and default.
 */
package top.dratevex.common.helper

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * @desc :绑定Bundle的支持类
 */
class BindLoader<in U, T>(val key: String, val defaultValue: T) {
    operator fun provideDelegate(thisRef: U, prop: KProperty<*>): ReadOnlyProperty<U, T> = IntentDelegate<U, T>(key, defaultValue)
}
