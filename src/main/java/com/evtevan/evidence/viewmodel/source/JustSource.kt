/*
 * Wraps the JustApi endpoints in suspend functions for coroutine callers. Each method passes the
 * api instance from BaseSource to RetrofitHelper.awaitCall with a lambda that calls one endpoint,
 * then returns the result. No other state is held, so the calls need no set order.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.JustApi
import com.evtevan.evidence.bean.data.JustInfo
import com.evtevan.evidence.bean.response.JustHistory
import com.evtevan.evidence.bean.response.JustUser
import com.evtevan.evidence.bean.response.Mechanism
import com.evtevan.evidence.bean.response.PageData
import com.evtevan.user.bean.response.ResponseData
import top.dratevex.common.network.RetrofitHelper

class JustSource : BaseSource<JustApi>(JustApi::class.java) {
    /**
     * Its return type is inferred from awaitCall rather than declared.
     */
    suspend fun selectMechanism(mechId: String) = RetrofitHelper.awaitCall(api) { api ->
        api.selectMechanism(mechId)
    }

    /**
     * JustInfo is flattened into seven positional arguments, so their order here must match the
     * JustApi signature.
     */
    suspend fun submitJust(info: JustInfo) = RetrofitHelper.awaitCall(api) { api ->
        api.submitJust(
            info.device,
            info.paychannel,
            info.product,
            info.evidence,
            info.justUser,
            info.applyUser,
            info.description
        )
    }

    suspend fun fetchMechanisms(): ResponseData<List<Mechanism>> = RetrofitHelper.awaitCall(api) { api ->
        api.getMechanisms()
    }

    suspend fun fetchUserList(mechId: String): ResponseData<List<JustUser>> =
        RetrofitHelper.awaitCall(api) { api ->
            api.getJustUsers(mechId)
        }

    suspend fun fetchApplyUserList(): ResponseData<List<JustUser>> =
        RetrofitHelper.awaitCall(api) { api ->
            api.getApplyUsers()
        }

    suspend fun fetchJustHistory(
        count: Int,
        page: Int
    ): ResponseData<PageData<JustHistory>> =
        RetrofitHelper.awaitCall(api) { api ->
            api.getJustHistory(count, page)
        }
}
