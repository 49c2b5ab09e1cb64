/*
 * Holds a seven-field record; @Parcelize generates its Parcelable code so instances can be put
 * into Intents and Bundles.
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Mechanism(
    val id: String,
    val name: String,
    val introduce: String,
    val avatar: String,
    val website: String,
    val createtime: Long,
    val updatetime: Long
) : Parcelable
