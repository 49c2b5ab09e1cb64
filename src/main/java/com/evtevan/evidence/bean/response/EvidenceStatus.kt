/*
 * Parcelable holder pairing a status string with an md5 string.
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EvidenceStatus(val status: String, val md5: String) : Parcelable
