/*
 * Wraps four ConsumeSource calls: spending history, recharge history, closing an order and
 * refunding one. Each call runs inside fire(true) from BaseRepository. Every block copies the
 * response's data, code and message into a new ResultInfo and returns Result.success whatever the
 * code is, so callers must read code themselves.
 */
package com.evtevan.evidence.viewmodel.repository

import com.evtevan.evidence.viewmodel.source.ConsumeSource
import top.dratevex.common.bean.ResultInfo

class ConsumeRepository:BaseRepository() {
    /**
     * One source instance serves all four methods of this repository.
     */
    private val source = ConsumeSource()
    fun consumeHistory(page: Int) = fire(true) {
        val rp = source.consumeHistory(page)
        Result.success(
            ResultInfo(
                data =rp.data,
                code = rp.code,
                message = rp.message
            )
        )
    }
    fun rechargesHistory(page: Int) = fire(true) {
        val rp = source.rechargesHistory(page)
        Result.success(
            ResultInfo(
                data =rp.data,
                code = rp.code,
                message = rp.message
            )
        )
    }

    /**
     * orderId goes to the source unchanged, and the reply is copied the same way.
     */
    fun close(orderId: String) = fire(true) {
        val rp = source.close(orderId)
        Result.success(
            ResultInfo(
                data =rp.data,
                code = rp.code,
                message = rp.message
            )
        )

    }

    /**
     * reason goes to the source together with orderId without any check here, so empty text is
     * passed along as it is.
     */
    fun refund(orderId: String, reason:String) = fire(true) {
        val rp = source.refund(orderId, reason)
        Result.success(
            ResultInfo(
                data =rp.data,
                code = rp.code,
                message = rp.message
            )
        )
    }
}
