/*
 * Wraps the fee endpoints through RetrofitHelper.awaitCall: creating recharges, paging consume and
 * recharge history, and querying, refunding or closing an order by its id.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.FeeApi
import top.dratevex.common.network.RetrofitHelper

class ConsumeSource : BaseSource<FeeApi>(FeeApi::class.java) {
    /**
     * toInt truncates money, so 9.99 is sent as 9; quantity is fixed at 1.
     */
    suspend fun recharges(channel: String, product: String, money: Float, device: String) = RetrofitHelper.awaitCall(api) { api ->
        api.createRecharge(channel, product, 1, device, money.toInt())
    }

    /**
     * Both history methods request fixed pages of 20 records.
     */
    suspend fun consumeHistory(page: Int) = RetrofitHelper.awaitCall(api) { api ->
        api.getConsumeHistory(page, 20)
    }

    suspend fun rechargesHistory(page: Int) = RetrofitHelper.awaitCall(api) { api ->
        api.getRechargesHistory(page, 20)
    }

    suspend fun queryOrder(orderId: String) = RetrofitHelper.awaitCall(api) { api ->
        api.checkOrder(orderId)
    }

    suspend fun refund(orderId: String, reason: String) = RetrofitHelper.awaitCall(api) { api ->
        api.refundOrder(orderId, reason)
    }

    suspend fun close(orderId: String) = RetrofitHelper.awaitCall(api) { api ->
        api.closeOrder(orderId)
    }
}
