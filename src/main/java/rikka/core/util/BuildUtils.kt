/*
 * Declares an empty singleton object with no members.
 */
package rikka.core.util

object BuildUtils
