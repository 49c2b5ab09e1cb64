/*
 * Wraps the blockchain endpoints: submitting a signed hash record, creating a prepayment order and
 * cancelling a payment. Each method sends its call through RetrofitHelper.awaitCall on the api
 * built by BaseSource, so the base URL and interceptors set there apply to every request.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.BlockchainApi
import top.dratevex.common.network.RetrofitHelper
import top.dratevex.common.utils.encryption.Md5Utils
import java.util.Locale

class BlockchainSource : BaseSource<BlockchainApi>(BlockchainApi::class.java) {
    suspend fun blockchain(hash: String, productId: String, ext: String, time: Float) =
        RetrofitHelper.awaitCall(api) { api ->
            val submitTime = System.currentTimeMillis() / 1000
            // The three parts are joined with no separator before hashing.
            val submitHash = "$hash$productId$ext"
            // sign = md5(md5(hash + productId + ext) + seconds), both digests in lower case
            val signHash =
                Md5Utils.md5Hex(submitHash).lowercase(Locale.ROOT)
            // The same submitTime is also sent as a parameter, so the signature and the timestamp
            // come from one read of the clock.
            val sign = Md5Utils.md5Hex("$signHash$submitTime").lowercase(
                Locale.ROOT)
            api.submitBlockchain(submitTime, sign, hash, productId, ext, false, time)
        }

    /**
     * Quantity is fixed at 1, with a fixed description string.
     */
    suspend fun prepayment(productId: String) =
        RetrofitHelper.awaitCall(api) { api ->
            api.createPrepayment(productId, 1, "预支付订单!")
        }

    suspend fun cancelPay() = RetrofitHelper.awaitCall(api) { api ->
        api.cancelPay()
    }
}
