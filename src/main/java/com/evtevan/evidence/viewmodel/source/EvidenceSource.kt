/*
 * Exposes the evidence operations as suspend functions: updating info, deleting and restoring
 * single items or batches, renaming, paged listing, listing statuses, querying a certificate and
 * uploading. Every call runs against the api inherited from BaseSource, and each function's result
 * is whatever RetrofitHelper.awaitCall returns for that call.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.EvidenceApi
import com.evtevan.evidence.bean.request.UploadRequest
import com.evtevan.evidence.bean.response.EvidenceRequest
import top.dratevex.common.network.RetrofitHelper

/**
 * Each method wraps one EvidenceApi call in RetrofitHelper.awaitCall and forwards its arguments
 * unchanged.
 */
class EvidenceSource : BaseSource<EvidenceApi>(EvidenceApi::class.java) {

    /**
     * Single-item calls such as this one take both an id and an md5 of the evidence.
     */
    suspend fun updateInfo(
        id: String,
        md5: String,
        address: String
    ) = RetrofitHelper.awaitCall(api) { api -> api.updateEvidenceInfo(id, md5, address) }

    /**
     * The recycle flag goes straight to deleteEvidence; this class does not interpret it.
     */
    suspend fun delete(id: String, md5: String, recycle: Boolean) =
        RetrofitHelper.awaitCall(api) { api -> api.deleteEvidence(id, md5, recycle) }

    /**
     * The batch variants, this one and restoreList, take one EvidenceRequest.
     */
    suspend fun deleteList(
        request: EvidenceRequest
    ) = RetrofitHelper.awaitCall(api) { api -> api.deleteEvidenceList(request) }

    // Pages are always requested with 20 entries.
    suspend fun list(
        page: Int,
        recycle: Boolean,
        type: String?,
    ) = RetrofitHelper.awaitCall(api) { api -> api.listEvidence(20, page, recycle, type) }

    /**
     * Takes no arguments, so there is no paging or filtering here.
     */
    suspend fun listStatue() = RetrofitHelper.awaitCall(api) { api -> api.listEvidenceStatus() }

    suspend fun rename(
        id: String,
        md5: String,
        name: String
    ) = RetrofitHelper.awaitCall(api) { api -> api.renameEvidence(id, md5, name) }

    /**
     * The only lookup keyed by a hash alone.
     */
    suspend fun queryCert(hash: String) = RetrofitHelper.awaitCall(api) { api -> api.queryCert(hash) }

    suspend fun restore(
        id: String,
        md5: String
    ) = RetrofitHelper.awaitCall(api) { api -> api.restoreEvidence(id, md5) }

    suspend fun restoreList(
        request: EvidenceRequest
    ) = RetrofitHelper.awaitCall(api) { api -> api.restoreEvidenceList(request) }

    /**
     * The whole UploadRequest goes to uploadEvidence in one call.
     */
    suspend fun upload(upload: UploadRequest) =
        RetrofitHelper.awaitCall(api) { api -> api.uploadEvidence(upload) }

}
