/*
 * Wrappers over standard collection functions for joining, bulk adding, removing or keeping by
 * predicate, sorting, searching and picking elements. Each function works only on its arguments
 * and keeps no state between calls.
 */
@file:JvmName("CollectionsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import kotlin.ranges.CharRange
import kotlin.sequences.Sequence
import okio.ByteString

/**
 * Appends the elements with the given separator and no prefix or postfix, and returns the same
 * builder it was given.
 */
fun OooO(list: List<Any?>, builder: StringBuilder, separator: CharSequence): Appendable = list.joinTo(builder, separator)

fun <T> OooO00o(collection: MutableCollection<in T>, iterable: Iterable<T>) {
    collection.addAll(iterable)
}

fun <T> OooO0O0(collection: MutableCollection<in T>, sequence: Sequence<T>) {
    collection.addAll(sequence)
}

fun <T> OooO0OO(collection: MutableCollection<in T>, array: Array<out T>) {
    collection.addAll(array)
}

/**
 * binarySearch assumes the list is already sorted by ByteString order, with null before non-null;
 * it returns the index if found, else minus the insertion point minus one.
 */
fun OooO0Oo(list: List<ByteString?>, byteString: ByteString?): Int = list.binarySearch(byteString)

fun <T> OooO0o(count: Int, list: List<T>): List<T> = list.drop(count)

/**
 * Gives the collection's size when the iterable is a Collection, otherwise 10, for use as a
 * capacity hint.
 */
fun OooO0o0(iterable: Iterable<Any?>): Int = iterable.collectionSizeOrDefault(10)

/**
 * Drops only the last element; an empty list stays empty.
 */
fun <T> OooO0oO(list: List<T>): List<T> = list.dropLast(1)

fun <T> OooO0oo(set: Set<T>): T? = set.firstOrNull()

/**
 * With mask 0, prefix "[", postfix "]" and ["a", "b"], the limit of 0 cuts the output before the
 * first element, giving "[null]"; mask 63 gives the plain "a, b".
 */
fun OooOO0(
    iterable: Iterable<Any?>,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((Any?) -> CharSequence)?,
    defaultsMask: Int
): String {
    // Bits set in defaultsMask replace the matching argument with its default value;
    // unset bits keep the passed values: a limit of 0 and a null truncation marker, printed as "null".
    return iterable.joinToString(
        if ((defaultsMask and 1) != 0) ", " else separator.toString(),
        if ((defaultsMask and 2) != 0) "" else prefix.toString(),
        if ((defaultsMask and 4) != 0) "" else postfix.toString(),
        if ((defaultsMask and 8) != 0) -1 else 0,
        if ((defaultsMask and 16) != 0) "..." else "null",
        if ((defaultsMask and 32) != 0) null else transform
    )
}

fun <T : Comparable<T>> OooOO0O(list: ArrayList<T>): T? = list.minOrNull()

/**
 * Produces the chars of range followed by those of other, so 'a'..'b' plus 'x'..'y' gives [a, b,
 * x, y].
 */
fun OooOO0o(range: CharRange, other: CharRange): List<Char> = range.plus(other)

/**
 * Does nothing on an empty list; the removed element is discarded.
 */
fun <T> OooOOO(list: ArrayList<T>) {
    list.removeLastOrNull()
}

fun <T> OooOOO0(list: MutableList<T>, predicate: (T) -> Boolean) {
    list.removeAll(predicate)
}

fun <T> OooOOOO(set: MutableSet<T>, predicate: (T) -> Boolean) {
    set.retainAll(predicate)
}

/**
 * single throws when the collection is empty or holds more than one element.
 */
fun <T> OooOOOo(collection: Collection<T>): T = collection.single()

fun <T> OooOOo(list: List<T>, comparator: Comparator<in T>): List<T> = list.sortedWith(comparator)

fun <T : Comparable<T>> OooOOo0(list: List<T>): List<T> = list.sorted()

fun OooOOoo(list: List<Int>): IntArray = list.toIntArray()

/**
 * Each pair puts the element from other first; the result is as long as the shorter list.
 */
fun <T, R> OooOo00(list: ArrayList<T>, other: List<R>): List<Pair<R, T>> = other.zip(list)
