package top.dratevex.common.helper

/**
 * MMKV助手类
 */
object MMKVHelper {

}
