/*
 * Seven immutable string fields kept together as one value, with data-class equality.
 */
package com.evtevan.evidence.bean.data

data class JustInfo(
    val device: String,
    val paychannel: String,
    val product: String,
    val evidence: String,
    val justUser: String,
    val applyUser: String,
    val description: String
)
