/*
 * Top-level helpers with no shared state, each wrapping one arithmetic expression, string
 * concatenation, StringBuilder append chain, substring, format call, map insertion, or single call
 * on a RecyclerView, JSON lexer or Canvas. Helpers that take a StringBuilder append to the
 * caller's builder, so it stays changed after the returned string is built.
 */
@file:JvmName("OooO00o")

package androidx.constraintlayout.motion.widget

import android.graphics.Canvas

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner

import java.util.Locale

/**
 * a.toUInt() turns a negative Int into a large UInt, and the sum wraps modulo 2^32, so 5u with a =
 * -1 gives 4u.
 */
@JvmName("OooO0oO")
fun OooO0oO(ui: UInt, a: Int): UInt = ui + a.toUInt()

/**
 * Int arithmetic wraps on overflow, for example (7 - 2) * 3 + 1 = 16.
 */
fun OooO0Oo(a: Int, b: Int, c: Int, d: Int): Int = (a - b) * c + d

fun OooO0oo(a: Long, b: Long, c: Long, d: Long): Long = (a * b) + c + d

/**
 * Int.hashCode() is the value itself, so this equals (a + b) * c.
 */
fun OooO0OO(a: Int, b: Int, c: Int): Int = (a.hashCode() + b) * c

/**
 * Only the range end counts, so 3 with 1..10 gives 13.
 */
fun OooO0o(a: Int, range: IntRange) = a + range.endInclusive

/**
 * Any list already stored under key is replaced by the new empty one, which is returned.
 */
fun OooOoO(map: MutableMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
    val arrayList = arrayListOf<Any?>()
    map[key] = arrayList
    return arrayList
}

fun OooOO0o(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.exceptionLabel())
    return builder.toString()
}

/**
 * A null message is appended as "null".
 */
fun OooOOO(e: Exception, builder: StringBuilder): String {
    builder.append(e.message)
    return builder.toString()
}

/**
 * A null s becomes "null", so (1, null) gives 5.
 */
fun OooO0o0(a: Int, s: String?) = a + s.toString().length

fun OooOoO0(s: String, s1: String?, s2: String?, s3: String?, s4: String?): StringBuilder {
    return StringBuilder(s).append(s1).append(s2).append(s3).append(s4)
}

/**
 * Both ends are included, and start greater than end gives an empty iterator.
 */
fun OooOoOO(start: Int, end: Int): IntIterator = (start..end).iterator()

/**
 * capacity only presizes the builder, and null parts are appended as "null".
 */
fun OooOOoo(s: String?, s1: String?, s2: String?, s3: String?, capacity: Int): String {
    return StringBuilder(capacity).append(s).append(s1).append(s2).append(s3).toString()
}

fun OooOo(s: String?, s1: String?, s2: String?, s3: String?, capacity: Int): StringBuilder {
    return StringBuilder(capacity).append(s).append(s1).append(s2).append(s3)
}

fun OooO0O0(a: Int, b: Int, c: Int, scanner: JSONScanner): Char {
    return scanner.charAt(a + b + c)
}

fun OooOOo0(s: String, fragment: Fragment?, s1: String?): String = s + fragment + s1

@Suppress("UNUSED_PARAMETER")
fun OooOo0O(args: Array<Any?>, count: Int, locale: Locale?, format: String, expression: String): String {
    return String.format(locale, format, *args.copyOf(count))
}

fun OooOO0(capacity: Int, a: String?, b: String?): String {
    return StringBuilder(capacity).append(a).append(b).toString()
}

fun OooOO0O(capacity: Int, a: String?, b: String?, c: String?): String {
    return StringBuilder(capacity).append(a).append(b).append(c).toString()
}

fun OooO00o(a: Int, b: Int, c: Int, lexer: JSONLexerBase): Char {
    return lexer.charAt(a + b + c)
}

fun OooOo0o(s: String?) = StringBuilder().append(s)

fun OooOOo(s: String, c: Class<*>?, s1: String?): String = s + c + s1

/**
 * The caller's builder keeps the appended int and string.
 */
fun OooOo00(builder: StringBuilder, i: Int, s: String?): String {
    builder.append(i)
    builder.append(s)
    return builder.toString()
}

fun OooOo0(builder: StringBuilder, l: Long, s: String?): String {
    builder.append(l)
    builder.append(s)
    return builder.toString()
}

fun OooOoo(builder: StringBuilder, s: String?, s1: String?, s2: String?, s3: String?) {
    builder.append(s)
    builder.append(s1)
    builder.append(s2)
    builder.append(s3)
}

/**
 * (2, 1, "abcdef") gives substring(1, 4) = "bcd", and it throws when start exceeds length minus
 * trimEnd.
 */
fun OooO(trimEnd: Int, start: Int, text: String) = text.substring(start, text.length - trimEnd)

/**
 * The receiver follows s, and null is appended as "null".
 */
fun Class<*>?.OooOOO0(s: String): String = s + this

fun Any?.OooOOOO(s: String): String = s + this

/**
 * ("a", 1, "b", 2) gives "a1b2".
 */
fun OooOOOo(s: String, i: Int, s1: String?, i1: Int): String = s + i + s1 + i1

@Suppress("UNUSED_PARAMETER")
fun OooOoo0(startMarker: Int, canvas: Canvas, count: Int, endMarker: Int) {
    canvas.restoreToCount(count)
}

/**
 * (2, 3, 4, 5) gives 15.
 */
fun OooOooO(a: Int, b: Int, c: Int, d: Int): Int = a * b + c + d
