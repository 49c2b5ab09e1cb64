/*
 * Thin wrappers over standard Kotlin array functions: copying between primitive or object arrays
 * with copyInto, filling, joining to text, appending one element, and sorting a leading range in
 * ascending or descending order. Each function stands alone, shares no state, and touches only the
 * arrays it is passed.
 */
@file:JvmName("ArraysKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import android.text.InputFilter
import kotlinx.coroutines.internal.Symbol

/**
 * Copies the whole source into destination, starting at destinationOffset; copyInto throws if the
 * copy does not fit, e.g. a 3-element source into a 5-element destination at offset 3 needs
 * indices 3..5.
 */
fun OooO(source: FloatArray, destination: FloatArray, destinationOffset: Int) {
    source.copyInto(destination, destinationOffset)
}

/**
 * Same copy over the half-open source range [startIndex, endIndex), with the arguments in a
 * different order from the neighbouring overloads.
 */
fun OooO00o(destinationOffset: Int, startIndex: Int, source: IntArray, destination: IntArray, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun OooO0O0(source: FloatArray, destination: FloatArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun OooO0OO(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun OooO0Oo(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Only bits 2 and 8 are read and the source start is always 0: mask 2 writes at destination index
 * 0, mask 8 copies up to source.size, and mask 10 copies the whole source to the front of
 * destination.
 */
fun OooO0o(destinationOffset: Int, endIndex: Int, source: IntArray, destination: IntArray, defaultsMask: Int) {
    // Bits set in defaultsMask replace the matching argument with its default value.
    source.copyInto(
        destination,
        if ((defaultsMask and 2) != 0) 0 else destinationOffset,
        0,
        if ((defaultsMask and 8) != 0) source.size else endIndex
    )
}

fun OooO0o0(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun OooO0oO(destinationOffset: Int, source: LongArray, destination: LongArray) {
    source.copyInto(destination, destinationOffset)
}

/**
 * No offset is passed, so copyInto writes the chosen range starting at destination index 0.
 */
fun OooO0oo(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

/**
 * Same mask rules as OooO0o, applied to object arrays.
 */
fun OooOO0(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, endIndex: Int, defaultsMask: Int) {
    // Bits set in defaultsMask replace the matching argument with its default value.
    source.copyInto(
        destination,
        if ((defaultsMask and 2) != 0) 0 else destinationOffset,
        0,
        if ((defaultsMask and 8) != 0) source.size else endIndex
    )
}

/**
 * drop(2) returns a new list without the first two elements; arrays shorter than two give an empty
 * list rather than an error.
 */
fun OooOO0O(array: Array<Any?>): List<Any?> = array.drop(2)

fun OooOO0o(value: Int, array: IntArray) {
    array.fill(value)
}

fun OooOOO(array: Array<Any?>, symbol: Symbol) {
    array.fill(symbol)
}

/**
 * Overwrites every element with the same fixed long constant.
 */
fun OooOOO0(array: LongArray) {
    array.fill(-9187201950435737472L)
}

/**
 * Appends the elements wrapped in angle brackets with the default ", " separator; a null transform
 * appends each element's own string form, so [1, 2] appends "<1, 2>".
 */
fun OooOOOO(array: Array<Any?>, builder: StringBuilder, transform: ((Any?) -> CharSequence)?) {
    array.joinTo(builder, prefix = "<", postfix = ">", transform = transform)
}

fun OooOOOo(array: Array<Any?>): String = array.joinToString()

/**
 * Sorts only indices 0 until toIndex (exclusive) and leaves the rest in place: [3, 1, 2] with
 * toIndex 2 becomes [1, 3, 2]; a toIndex past size throws.
 */
fun OooOOo(toIndex: Int, array: IntArray) {
    array.sort(0, toIndex)
}

/**
 * plus returns a new array one longer, with filter last; the passed array is unchanged.
 */
fun OooOOo0(array: Array<Any?>, filter: InputFilter.LengthFilter): Array<Any?> = array.plus(filter)

fun OooOOoo(array: FloatArray, toIndex: Int) {
    array.sort(0, toIndex)
}

/**
 * Descending variant of OooOOo over the same exclusive range.
 */
fun OooOo0(toIndex: Int, array: IntArray) {
    array.sortDescending(0, toIndex)
}

fun OooOo00(array: LongArray, toIndex: Int) {
    array.sort(0, toIndex)
}

fun OooOo0O(array: FloatArray, toIndex: Int) {
    array.sortDescending(0, toIndex)
}

fun OooOo0o(array: LongArray, toIndex: Int) {
    array.sortDescending(0, toIndex)
}
