/*
 * Holds a page title and URL; refreshTitle and every menu flag default to false.
 */
package com.evtevan.evidence.bean.data

data class WebConfig(
    val title: String,
    val url: String,
    val refreshTitle: Boolean = false,
    val menuShare: Boolean = false,
    val menuCopy: Boolean = false,
    val menuBrowser: Boolean = false
)
