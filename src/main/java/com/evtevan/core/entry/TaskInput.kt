/*
 * Parcelable task request that EvidenceContract passes to EvidenceActivity under taskInput.
 */
package com.evtevan.core.entry

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TaskInput(
    val taskType: Int,
    val title: String,
    val userId: String,
    val extParam: String? = null,
) : Parcelable
