/*
 * Pairs a structured address and its formatted text with a list of GeographyItem entries.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class GeographyCode(
    val address: GenAddress,
    val addressFormat: String,
    val list: List<GeographyItem>
)
