package com.evtevan.evidence.database.entity

import androidx.annotation.Keep

/**
 * Capture location; inside EvidenceTask stored as columns prefixed location.
 */
@Keep
data class LocationData(
    val latitude: Double,
    val longitude: Double,
    var address: String?
)
