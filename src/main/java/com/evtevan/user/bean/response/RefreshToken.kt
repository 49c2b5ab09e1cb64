/*
 * Holds a refreshed token and its lifetime, read from JSON by Gson and passable as Parcelable.
 */
package com.evtevan.user.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RefreshToken(

    @SerializedName("expires_in")
    val expiresIn: Int,

    @SerializedName("token")
    val accessToken: String?,

) : Parcelable
