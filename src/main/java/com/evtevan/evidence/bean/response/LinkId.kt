/*
 * Wraps the single link_id value of a response so it can travel as a Parcelable.
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LinkId(
    @SerializedName("link_id")
    val linkId: String
) : Parcelable
