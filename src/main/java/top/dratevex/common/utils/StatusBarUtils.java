/*
 * Declares an empty public class with no fields or methods.
 */
package top.dratevex.common.utils;

public class StatusBarUtils {
}
