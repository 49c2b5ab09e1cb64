package com.evtevan.core.bean

/**
 * Holds a path plus an optional extra parameter defaulting to null.
 */
data class EncryptionData(val path: String, val extParam: String? = null)
