/*
 * Carries a user's authentication record; Gson maps the snake_case JSON keys onto these camelCase
 * properties, and @Parcelize generates the Parcel code.
 */
package com.evtevan.user.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Authentication(

    @SerializedName("user_type")
    val type:String,

    @SerializedName("real_name")
    val name:String,

    @SerializedName("subaccount_auth")
    val isSubAccount:Boolean,

    @SerializedName("subaccount_limit")
    val subAccountNum:Int,

    @SerializedName("createtime")
    val createTime:Long

):Parcelable
