/*
 * Holds one Float money amount; Keep stops the shrinker from renaming the field.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class InvoicesApply(
    val money: Float
)
