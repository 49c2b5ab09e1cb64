/*
 * Declares the FragmentUtils singleton, which has no members.
 */
package top.dratevex.common.helper

object FragmentUtils {

}
