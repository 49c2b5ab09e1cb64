/*
 * Only name, scenario and purpose are required; the four remaining fields default to null.
 */
package com.evtevan.evidence.bean.data

data class PrivacyInfo(
    val name: String,
    val scenario: String,
    val purpose: String,
    val company: String? = null,
    val include: String? = null,
    val officialUrl: String? = null,
    val privacyUrl: String? = null
)
