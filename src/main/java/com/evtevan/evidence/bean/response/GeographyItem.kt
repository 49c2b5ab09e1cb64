/*
 * Holds a place's address and name, with a joined value built from them.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class GeographyItem(
    val address: String,
    val name: String
) {
    /**
     * Rebuilt on every read by plain concatenation, so address "A" and name "B" give "AB" with no
     * separator.
     */
    val value: String
        get() = address + name
}
