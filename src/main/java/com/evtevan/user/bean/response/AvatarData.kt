/*
 * Wraps one avatar value, which may be null, as a Parcelable.
 */
package com.evtevan.user.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AvatarData(
    val avatar: String?
) : Parcelable
