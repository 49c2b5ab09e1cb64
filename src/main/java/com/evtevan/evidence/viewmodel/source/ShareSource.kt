/*
 * Exposes the ShareApi share endpoints as suspend functions. Each one runs its call through
 * RetrofitHelper.awaitCall with the api instance from BaseSource, and no state is kept between
 * calls.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.ShareApi
import com.evtevan.evidence.bean.response.LinkId
import com.evtevan.evidence.bean.response.PageData
import com.evtevan.evidence.bean.response.ShareInfo
import com.evtevan.user.bean.response.ResponseData
import top.dratevex.common.network.RetrofitHelper

class ShareSource : BaseSource<ShareApi>(ShareApi::class.java) {
    /**
     * Arguments are forwarded positionally with no checks; psw may be null and is passed through
     * as null.
     */
    suspend fun createShare(
        hash: String,
        psw: String?,
        limit: Int,
        remain: Int,
        expired: Long
    ): ResponseData<LinkId> =
        RetrofitHelper.awaitCall(api) { api ->
            api.createShare(
                hash,
                psw,
                limit,
                remain,
                expired
            )
        }

    suspend fun deleteShare(shareId: String): ResponseData<String> = RetrofitHelper.awaitCall(api) { api ->
        api.deleteShare(shareId)
    }

    /**
     * Only the page number varies; callers cannot request a different page size.
     */
    suspend fun listShares(page: Int): ResponseData<PageData<ShareInfo>> {
        // fixed page size of 30
        return RetrofitHelper.awaitCall(api) { api ->
            api.getShareList(
                page,
                30
            )
        }
    }
}
