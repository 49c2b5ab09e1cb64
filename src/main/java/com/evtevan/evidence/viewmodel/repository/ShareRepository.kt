/*
 * Wraps share-link creation, deletion and paged listing as LiveData, each running its ShareSource
 * call inside fire and copying the reply's data, code and message into a new ResultInfo wrapped in
 * Result.success.
 */
package com.evtevan.evidence.viewmodel.repository

import androidx.lifecycle.LiveData
import com.evtevan.evidence.bean.config.ShareConfig
import com.evtevan.evidence.bean.response.LinkId
import com.evtevan.evidence.bean.response.PageData
import com.evtevan.evidence.bean.response.ShareInfo
import com.evtevan.evidence.viewmodel.source.ShareSource
import top.dratevex.common.bean.ResultInfo

class ShareRepository : BaseRepository() {

    val shareSource = ShareSource()

    fun create(config: ShareConfig): LiveData<Result<ResultInfo<LinkId?>>> {
        return fire {
            // Config fields are passed by position, so this order must match createShare's
            // parameter order.
            shareSource.createShare(config.hash, config.passwd, config.maxVisits,
                config.maxDownload, config.validity).let {
                // Success is reported whatever the reply code is, so callers must inspect code.
                Result.success(ResultInfo<LinkId?>(it.data, it.code, it.message))
            }
        }
    }

    fun del(linkId: String): LiveData<Result<ResultInfo<String?>>> {
        return fire {
            shareSource.deleteShare(linkId).let {
                Result.success(ResultInfo<String?>(it.data, it.code, it.message))
            }
        }
    }

    fun list(page: Int): LiveData<Result<ResultInfo<PageData<ShareInfo>?>>> {
        return fire {
            shareSource.listShares(page).let {
                Result.success(ResultInfo<PageData<ShareInfo>?>(it.data, it.code, it.message))
            }
        }
    }
}
