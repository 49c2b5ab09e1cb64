/*
 * Holds a tip's name and description; hideRefresh defaults to true when omitted.
 */
package com.evtevan.evidence.bean.data

data class TipInfo(
    val name: String,
    val desc: String,
    val hideRefresh: Boolean = true,
)
