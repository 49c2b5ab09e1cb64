/*
 * Holds one order record decoded by Gson, with SerializedName mapping server keys onto Kotlin
 * names, and is Parcelable so it can be passed in Android bundles. A shorthand constructor builds
 * an order still in payment, and computed getters turn the status and channel strings into enums.
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtevan.evidence.bean.type.OrderState
import com.evtevan.evidence.bean.type.PayType
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Order(
    val id: String,
    val product: String,
    @SerializedName("actual_amount")
    val money: Float,
    @SerializedName("payment_money")
    val payMoney: Float,
    @SerializedName("payment_channel")
    val payChannel: String,
    @SerializedName("serial_number")
    val serialNumber: String,
    val createtime: Long,
    @SerializedName("completiontime")
    val completionTime: Long?,
    @SerializedName("payment_time")
    val paymentTime: Long?,
    val description: String?,
    @SerializedName("status")
    val status: String,
    @SerializedName("status_text")
    val statusText: String,
    val invoice: InvoicesResponse?,
    val hash: String? = null
) : Parcelable {
    /**
     * Uses payMoney for both amounts, sets all three timestamps to 0, and sets status "payment"
     * with no invoice, so orderState resolves from "payment".
     */
    constructor(
        id: String,
        product: String,
        payMoney: Float,
        payChannel: String,
        serialNumber: String
    ) : this(id, product, payMoney, payMoney, payChannel, serialNumber, 0, 0, 0, null, "payment", "支付中", null) {

    }

    val orderState: OrderState
        get() {
            return OrderState.fromState(status)
        }
    val payType: PayType
        get() {
            // Scans every PayType for one whose type equals payChannel; an unmatched channel falls
            // back to ALIPAY.
            PayType.values().forEach {
                if (it.type == payChannel) {
                    return it
                }
            }
            return PayType.ALIPAY
        }
    val isInvoice: Boolean
        get() = invoice == null
}
