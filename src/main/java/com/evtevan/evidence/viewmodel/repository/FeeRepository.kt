/*
 * Fetches fee products, order status and recharge results through FeeSource and ConsumeSource.
 * Each method copies the response's data, code and message into a ResultInfo returned as
 * Result.success, run through the inherited fire helper; the order and recharge calls pass isLogin
 * = true.
 */
package com.evtevan.evidence.viewmodel.repository

import com.evtevan.evidence.bean.data.RechargeData
import com.evtevan.evidence.bean.response.FeeData
import com.evtevan.evidence.viewmodel.source.ConsumeSource
import com.evtevan.evidence.viewmodel.source.FeeSource
import top.dratevex.common.bean.ResultInfo

class FeeRepository : BaseRepository() {
    private val feeSource = FeeSource()

    private val consumeSource = ConsumeSource()

    fun list(nameList: List<String>) = fire {
        val data = feeSource.product()
        val list = ArrayList<FeeData>()
        // Only product groups whose name appears in nameList are kept, and their items are merged
        // in response order: nameList ["A"] with groups A (2 items) and B (3 items) yields 2
        // items. If data is null the list stays empty, but code and message still pass through.
        data.data?.forEach {
            if (nameList.contains(it.name)) {
                list.addAll(it.data)
            }
        }
        return@fire Result.success(ResultInfo(list, data.code, data.message))
    }


    fun queryOrder(orderId: String) = fire(isLogin = true) {
        val data = consumeSource.queryOrder(orderId)
        return@fire Result.success(ResultInfo(data.data, data.code, data.message))
    }

    fun recharges(
        recharge: RechargeData,
        device: String,
        channel: String
    ) = fire(isLogin = true) {
        // The source takes channel first and device last, unlike this method's parameter order.
        val data = consumeSource.recharges(
            channel,
            recharge.id,
            recharge.money,
            device
        )
        return@fire Result.success(ResultInfo(data.data, data.code, data.message))
    }
}
