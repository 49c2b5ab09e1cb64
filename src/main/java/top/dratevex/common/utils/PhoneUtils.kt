/*
 * Declares an empty singleton object with no members.
 */
package top.dratevex.common.utils

object PhoneUtils {

}
