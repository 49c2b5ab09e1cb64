/*
 * Parcelable request carrying evidence items and a recycle flag that is false unless set.
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EvidenceRequest(val recycle:Boolean = false, val list: List<EvidenceItem>) : Parcelable
