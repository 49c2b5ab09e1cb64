/*
 * Recharge option passed between Android components as a Parcelable; money and discount can change
 * after it is created.
 */
package com.evtevan.evidence.bean.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RechargeData(
    val id: String,
    val name: String,
    var money: Float,
    var discount: Float
) : Parcelable
