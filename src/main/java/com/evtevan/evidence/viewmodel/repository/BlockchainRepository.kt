/*
 * Exposes blockchain lookup, payment cancellation and order creation as LiveData. Each one
 * forwards to BlockchainSource inside fire(isLogin = true), so 401 failures and successes update
 * the login state.
 */
package com.evtevan.evidence.viewmodel.repository

import androidx.lifecycle.LiveData
import com.evtevan.evidence.database.entity.Blockchain
import com.evtevan.evidence.viewmodel.source.BlockchainSource
import top.dratevex.common.bean.ResultInfo

class BlockchainRepository: BaseRepository() {
    val source = BlockchainSource()

    /*
        获取区块链数据
    */
    fun blockchain(hash:String, productId:String, ext:String, time: Float): LiveData<Result<ResultInfo<Blockchain?>>> = fire(isLogin = true) {
        val data = source.blockchain(hash, productId, ext, time)
        // The source response is copied field by field into a ResultInfo. A non-success code in it
        // still yields Result.success; only thrown exceptions become failures.
        Result.success(ResultInfo(data.data, data.code, data.message))
    }

    /**
     * 取消支付
     */
    fun cancelPay(): LiveData<Result<ResultInfo<String?>>> = fire(isLogin = true) {
        val data = source.cancelPay()
        Result.success(ResultInfo(data.data, data.code, data.message))
    }

    /**
     * 创单
     * @param productId String
     */
    fun prepayment(productId: String): LiveData<Result<ResultInfo<String?>>> = fire(isLogin = true) {
        val data = source.prepayment(productId)
        Result.success(ResultInfo(data.data, data.code, data.message))
    }
}
