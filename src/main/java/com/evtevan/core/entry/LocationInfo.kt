/*
 * Parcelable coordinates with an optional address that can be filled in later.
 */
package com.evtevan.core.entry

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LocationInfo(
    val latitude: Double, //latitude
    val longitude: Double,
    var address: String? = null,
) : Parcelable
