/*
 * Invoice record read by Gson, with SerializedName mapping snake_case keys onto fields, and
 * carried as a Parcelable; its two helpers derive display values without changing the fields.
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.evtevan.evidence.bean.type.UnifiedState

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class InvoicesResponse(
    val id: String,
    val email: String,//邮箱地址

    val title: String,//发票抬头
    @SerializedName("type_text")
    val type: String,//类型
    val amount: Float,//总金额
    val invoicefile: String?,//开票文件
    @SerializedName("tax_number")
    val taxNumber: String?,//纳税人识别号

    @SerializedName("orderlist")
    val orderList: List<String>,//开票的订单
    val createtime: Long,//申请时间
    @SerializedName("issue_date")
    val issueDate: Long,//开具日期
    val status: String
) : Parcelable {

    //所有开票的订单
    fun getOrders() = StringBuilder().apply {
        // Each id gets a trailing comma, the last one included, so ["A","B"] gives "A,B," and an
        // empty list gives an empty result.
        orderList.forEach {
            append(it)
            append(",")
        }
    }.toString()

    fun getState(): UnifiedState {
        // Takes the first enum constant whose state equals status; an unmatched status falls back
        // to OPEN.
        return UnifiedState.values().firstOrNull {
            it.state == status
        } ?: UnifiedState.OPEN
    }
}
