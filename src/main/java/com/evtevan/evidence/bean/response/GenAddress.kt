/*
 * Holds six address parts, from country down to street, each declared as a non-null string.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class GenAddress(
    val country: String,
    val province: String,
    val city: String,
    val district: String,
    val town: String,
    val street: String
)
