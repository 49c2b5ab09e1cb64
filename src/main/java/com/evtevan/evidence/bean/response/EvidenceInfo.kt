/*
 * Parcelable record of an evidence id, name, md5 and type, with @Parcelize generating the
 * parceling code.
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class EvidenceInfo(
        val id: String,
        val name: String,
        val md5: String,
        val type: String): Parcelable
