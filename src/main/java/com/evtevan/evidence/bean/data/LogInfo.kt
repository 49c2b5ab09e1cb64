/*
 * Describes one log file by name, path, size text, upload flag and time.
 */
package com.evtevan.evidence.bean.data

data class LogInfo(
    val name: String,
    val path: String,
    val size: String,
    val upload: Boolean,
    val time: Long
)
