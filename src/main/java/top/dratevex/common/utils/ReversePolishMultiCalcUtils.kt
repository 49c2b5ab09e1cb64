package top.dratevex.common.utils

/**
 * 多个数据逆波兰式计算工具
 */
object ReversePolishMultiCalcUtils {

}
