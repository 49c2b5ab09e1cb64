/*
 * Institution profile parsed by Gson; the JSON key name fills mechanismName, while real_name fills
 * name.
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Keep tells shrinking tools to leave these fields as they are, since Gson finds them by
 * reflection.
 */
@Keep
@Parcelize
class JustInfo(
    val id: String,
    @SerializedName("real_name")
    val name: String,
    @SerializedName("real_id")
    val realId: String,
    @SerializedName("name")
    val mechanismName: String,//公证机构名称
    val introduce: String,//公证机构介绍
    val avatar: String,//公证机构头像
    val website: String,//官方网址
    val createtime: Long,
    val updatetime: Long,
) : Parcelable
