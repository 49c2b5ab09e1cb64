/*
 * Requests a prepayment, records an evidence hash on the chain, or cancels a payment through
 * BlockchainRepository. Each call runs on the IO dispatcher inside viewModelScope, so the work
 * stops when the view model is cleared. The repository's LiveData is turned into a flow and
 * collected, and every emitted ResultInfo goes to collectResult along with the matching private
 * MutableLiveData. Observers read those same objects through the public properties.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.database.entity.Blockchain
import com.evtevan.evidence.viewmodel.repository.BlockchainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

class BlockchainViewModel : BaseViewModel() {

    private val blockchainRepository = BlockchainRepository()
    private val prepaymentResult = MutableLiveData<ResultInfo<String?>>()
    private val cancelPayResult = MutableLiveData<ResultInfo<String?>>()
    private val blockchainResult = MutableLiveData<ResultInfo<Blockchain?>>()
    /**
     * These public properties point to the same instances as the private fields, so anything that
     * holds them can also set values.
     */
    val prepaymentData: MutableLiveData<ResultInfo<String?>> = prepaymentResult
    val cancelPayData: MutableLiveData<ResultInfo<String?>> = cancelPayResult
    val blockchainData: MutableLiveData<ResultInfo<Blockchain?>> = blockchainResult

    /**
     * 预付费
     */
    fun prepayment(productId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            blockchainRepository.prepayment(productId).asFlow().collect {
                collectResult(it, prepaymentResult)
            }
        }
    }

    /**
     * 存证上链
     * @param hash 存证hash
     */
    fun blockchain(hash: String, productId: String, ext: String, time: Float) {
        viewModelScope.launch(Dispatchers.IO) {
            // ext is sent with the duration appended: ext "mp4" and time 3.5 become "mp4,
            // duration:3.5". time is also passed on its own.
            blockchainRepository.blockchain(hash, productId, ext + ", duration:" + time, time).asFlow().collect {
                collectResult(it, blockchainResult)
            }
        }
    }

    /**
     * 取消支付
     */
    fun cancelPay(start: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            blockchainRepository.cancelPay().asFlow().collect {
                // When start is false, the cancel request is still sent and collected, but nothing
                // is published to cancelPayData.
                if (start) {
                    collectResult(it, cancelPayResult)
                }
            }
        }
    }


}
