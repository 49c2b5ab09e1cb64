/*
 * Holds one recharge record: order, serial number, amount and payment.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class Recharges(
    val orderId: String,
    val serialNumber: String,
    val money: Float,
    val payment: String
)
