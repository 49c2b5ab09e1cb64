/*
 * Holds a task's blockchain certification record. Gson maps snake_case JSON keys onto three of its
 * fields, Parcelize lets it travel in Bundles, and EvidenceTask stores it as embedded columns.
 */
package com.evtevan.evidence.database.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Blockchain(
    val id:String,
    val evId:String,
    val txHash:String,
    @SerializedName("block_height")
    val blockHeight:String,
    val createtime:String,
    @SerializedName(value = "cert_url")
    val certUrl:String?,
    @SerializedName(value = "access_code")
    val accessCode:String,
    val hash:String,
    val updatetime:Long
): Parcelable
