/*
 * One history record parsed by Gson and carried as a Parcelable, nesting the evidence result, the
 * JustInfo institution and the JustUser applicant.
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.evtevan.evidence.bean.type.OrderState

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class JustHistory(
    val id: String,
    val status: String,
    @SerializedName("cert_url")
    val certUrl: String?,// 认证书
    val evidence: EvidenceInfo,//公证处结果
    val justUser: JustInfo,//公证机构信息
    val applyUser: JustUser,//申请人信息
    val createtime: Long,
    val updatetime: Long,
) : Parcelable {

    /**
     * Conversion, including any unrecognised status, is left entirely to OrderState.fromState.
     */
    fun getState(): OrderState {
        return OrderState.fromState(status)
    }
}
