/*
 * Invoice request data that can be put into a Parcel; @Parcelize generates the parceling code, and
 * taxNumber may be null.
 */
package com.evtevan.evidence.bean.request

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class InvoicesRequest(
    val name: String,
    val email: String,
    val orders: List<String>,
    val type: String,
    val taxNumber: String?
) : Parcelable
