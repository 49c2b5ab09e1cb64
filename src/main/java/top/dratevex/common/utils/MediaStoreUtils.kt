/*
 * Holds a single constant, DEFAULT_MODE, set to 0.
 */
package top.dratevex.common.utils

/**
 * 媒体的工具类
 */
object MediaStoreUtils {
    const val DEFAULT_MODE = 0
}
