package com.evtevan.core.bean

/**
 * Fixed markId and level; tip, state and error can change; level and state default to 0.
 */
data class EnvironmentInfo(
    val markId: String,
    var tip: String,
    val level: Int = 0,
    var state: Int = 0,
    var error: String? = null
)
