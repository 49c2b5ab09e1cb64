/*
 * Parcelable record of an uploaded evidence id and its Long timestamp.
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EvidenceUpload(val id: String, val timestamp: Long) : Parcelable
