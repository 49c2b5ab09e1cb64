package kotlin.text

/**
 * Compares two strings for equality, ignoring case differences.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooO(other: String) = equals(other, ignoreCase = true)

/**
 * Returns a string of the characters of this array from [startIndex] up to index 8 (exclusive).
 */
@Suppress("NOTHING_TO_INLINE")
inline fun CharArray.OooO00o(startIndex: Int): String = concatToString(startIndex, 8)

/**
 * Returns `true` if this string contains [other], ignoring case differences.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooO0O0(other: CharSequence) = contains(other, ignoreCase = true)

/**
 * Returns `true` if this character sequence contains the specified [char] character.
 * @param char for matching character.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun CharSequence.OooO0OO(char: Char): Boolean = contains(char)

/**
 * Returns `true` if this string contains [other] string.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooO0Oo(other: String) = contains(other)

/**
 * Returns `true` if this string ends with `.class`, ignoring case differences.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooO0o() = endsWith(".class", ignoreCase = true)

/**
 * Returns this string without its first character.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooO0o0() = drop(1)

/**
 * Returns `true` if this string ends with the [suffix] parameter.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooO0oo(suffix: String): Boolean = endsWith(suffix)

/**
 * Returns `true` if this string ends with the [suffix] character.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooO0oO(suffix: Char) = endsWith(suffix)

/**
 * Returns the index of the first occurrence of the [char] character in this string, starting from the specified [startIndex].
 *
 * @param startIndex the index to start searching occurrences from.
 * @param defaultsMask if its bit 0x2 is set, [startIndex] is ignored and the search starts from 0.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun CharSequence.OooOO0O(char: Char, startIndex: Int, defaultsMask: Int): Int =
    indexOf(char, if (defaultsMask and 2 != 0) 0 else startIndex)

/**
 * Finds the index of the first occurrence of the given [string] in [text].
 *
 * @param startIndex the index to start searching occurrences from.
 * @param defaultsMask if its bit 0x2 is set, [startIndex] is ignored and the search starts from 0.
 *
 * @return the index of the first occurrence of [string] in [text] or -1 if not found.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun OooOO0o(string: String, startIndex: Int, defaultsMask: Int, text: CharSequence): Int =
    text.indexOf(string, if (defaultsMask and 2 != 0) 0 else startIndex)

/**
 * Returns the index of the last occurrence of the [c] character in this string.
 *
 * The search begins at the [startIndex] and goes through its beginning (index 0) in reverse order.
 *
 * @param defaultsMask if its bit 0x2 is set, [startIndex] is ignored and the search starts from the last index.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooOOO0(c: Char, startIndex: Int, defaultsMask: Int) = lastIndexOf(
    c,
    if (defaultsMask and 2 != 0) lastIndex else startIndex
)

/**
 * Returns the index of the last occurrence of [string] in this string, or -1 if not found.
 */
fun String.OooOOO(string: String): Int = lastIndexOf(string)

/**
 * Pads this string at the start with '0' up to [length] characters.
 */
fun OooOOOO(length: Int, s: String): String = s.padStart(length, '0')

/**
 * Returns `true` if the region of [s] starting at [thisOffset] matches the start of "Infinity"
 * over [length] characters, ignoring case differences.
 */
fun OooOOOo(thisOffset: Int, length: Int, s: String): Boolean =
    s.regionMatches(thisOffset, "Infinity", 0, length, ignoreCase = true)

/**
 * Returns `true` if the specified range in this string is equal to the specified range in [other].
 */
fun String.OooOOo0(thisOffset: Int, other: String, otherOffset: Int, length: Int): Boolean =
    regionMatches(thisOffset, other, otherOffset, length)

/**
 * Returns this string with the specified [prefix] removed if it starts with
 * this [prefix], or returns `this` otherwise.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooOOo(prefix: String): String = removePrefix(prefix)

/**
 * Returns this string with the trailing "Client" removed if it exists, or the original string otherwise.
 */
fun String.OooOOoo() = removeSuffix("Client")

/**
 * Repeats the string [s] [n] times.
 * Throws [IllegalArgumentException] if [n] < 0.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun OooOo0(n: Int, s: String): String {
    // For n = 3 and s = "ab" the result is "ababab"; a negative n throws.
    return s.repeat(n)
}

/**
 * Removes a leading and a trailing double quote from this string if both exist.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooOo00(): String = removeSurrounding("\"")

/**
 * Returns a new string obtained by replacing all occurrences of the [oldChar] character in [s]
 * with the specified [newChar] character.
 */
inline fun OooOo0O(oldChar: Char, s: String, newChar: Char) = s.replace(oldChar, newChar)

/**
 * Replaces all occurrences of the [oldValue] substring in this string with the specified [newValue] string.
 *
 * @param oldValue The string to replace.
 * @param newValue The replacement for [oldValue].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooOo0o(oldValue: String, newValue: String): String = replace(oldValue, newValue)

/**
 * Returns `true` if [s] starts with the specified [prefix], ignoring character case,
 * at the specified position [startIndex] in [s].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun OooOoO(startIndex: Int, s: String, prefix: String): Boolean = s.startsWith(prefix, startIndex, true)

/**
 * Splits this character sequence with one or more strings
 */
inline fun CharSequence.OooOo(vararg strings: String) = split(*strings)

/**
 * Splits this string to a list of strings around occurrences of the specified [delimiters].
 * @param delimiters One or more characters to be used as delimiters.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooOoO0(vararg delimiters: Char): List<String> = split(*delimiters)

/**
 * Returns `true` if this string starts with the specified prefix [prefix], ignoring character case.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooOoOO(prefix: String) = startsWith(prefix, ignoreCase = true)


/**
 * Checks if this string starts with a dash (-).
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooOoo() = startsWith('-')


/**
 * Returns `true` if [s] starts with the specified [prefix] at the specified position [startIndex].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun OooOoo0(startIndex: Int, s: String, prefix: String): Boolean = s.startsWith(prefix, startIndex)

/**
 * Returns `true` if this string starts with the specified [prefix].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooOooO(prefix: String): Boolean = startsWith(prefix)

/**
 * Returns the part of this string after the first occurrence of '$',
 * or returns this string if it doesn't contain it.
 */
@Suppress("NOTHING_TO_INLINE")
fun String.OooOooo() = substringAfter('$')

/**
 * Returns the part of this string before the first occurrence of '!',
 * or returns this string if it doesn't contain it.
 */
@Suppress("NOTHING_TO_INLINE")
fun String.Oooo0() = substringBefore('!')

/**
 * Returns the last index of this string.
 * It is equal to `length - 1`.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.OooOO0(): Int = lastIndex

/**
 * Returns the part of this string after the first occurrence of [delimiter],
 * or returns this string if it doesn't contain the [delimiter].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.Oooo000(delimiter: String): String = substringAfter(delimiter)

/**
 * Returns the part of this string after the last '.', or an empty string if it doesn't contain one.
 */
@Suppress("NOTHING_TO_INLINE")
fun String.Oooo00O() = substringAfterLast('.', "")

/**
 * Returns the part of this string after the last '.', or this string if it doesn't contain one.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.Oooo00o(): String = substringAfterLast('.')

/**
 * Returns the part of this string before the first occurrence of [delimiter],
 * or returns this string if it doesn't contain the [delimiter].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.Oooo0O0(delimiter: String): String = substringBefore(delimiter)

/**
 * Returns the part of this string before the last ".",
 * or this string if it doesn't contain one.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.Oooo0OO() = substringBeforeLast(".")

/**
 * Trims leading whitespace followed by the default margin prefix `|` from every line of this string.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.Oooo0o0(): String = trimMargin()
