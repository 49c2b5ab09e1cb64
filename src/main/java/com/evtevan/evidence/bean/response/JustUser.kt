package com.evtevan.evidence.bean.response

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

//申请人信息
@Keep
@Parcelize
class JustUser(
    val id: String,
    @SerializedName("real_name")
    val name: String,//申请人姓名
    @SerializedName("real_id")
    val realId: String,//身份证号
    val createtime: Long,
    val updatetime: Long,
) : Parcelable
