package top.dratevex.common.utils.encryption

/**
 * Declares an empty singleton object that contains no members.
 */
object CRCUtils {
}
