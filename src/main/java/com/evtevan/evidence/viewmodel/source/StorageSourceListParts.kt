/*
 * Packages an uploadId and key as a function object that, given a StorageApi, builds the listParts
 * call for that upload.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.StorageApi
import com.evtevan.evidence.bean.response.Parts
import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call

private class StorageSourceListParts(val uploadId: String, val key: String) :
    Function1<StorageApi, Call<ResponseData<List<Parts>>>> {
    override fun invoke(api: StorageApi): Call<ResponseData<List<Parts>>> =
        api.listParts(uploadId, key)
}
