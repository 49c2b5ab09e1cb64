package kotlin.ranges

/**
 * Returns [value] if it is greater than zero, or zero otherwise.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun OooO00o(value: Float): Float {
    // The receiver is zero, so this yields max(0, value): -2.5 gives 0.0, and 3.0 stays 3.0.
    return 0.0f.coerceAtLeast(value)
}

/**
 * Returns [value] if it is less than one, or one otherwise.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun OooO0O0(value: Float): Float {
    // This yields min(1, value): 1.7 gives 1.0, and 0.4 stays 0.4.
    return 1.0f.coerceAtMost(value)
}

/**
 * Ensures that this value lies in the specified [range].
 *
 * @return this value if it's in the [range], or the [range] boundary that is nearest to this value otherwise.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Int.OooO0OO(range: IntRange): Int {
    // An empty range throws IllegalArgumentException; 15 with 0..10 gives 10.
    return coerceIn(range)
}

/**
 * Ensures that this value lies in the specified [range].
 *
 * @return this value if it's in the [range], or the [range] boundary that is nearest to this value otherwise.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Long.OooO0Oo(range: LongRange): Long {
    return coerceIn(range)
}
