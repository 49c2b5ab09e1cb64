/*
 * Parcelable pair of evidence id and md5, with parceling generated by @Parcelize.
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EvidenceItem(
        val id: String,
        val md5: String
): Parcelable
