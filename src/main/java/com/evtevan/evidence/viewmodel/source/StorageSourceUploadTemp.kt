/*
 * Builds a signed temporary-upload-URL call as a function object over StorageApi. It stores the
 * upload parameters and computes the time and sign each time it is invoked.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.StorageApi
import com.evtevan.evidence.bean.response.UploadTemp
import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call
import top.dratevex.common.utils.encryption.Md5Utils

private class StorageSourceUploadTemp(
    val name: String,
    val contentType: String,
    val timeout: Int,
    val multipart: Int,
) : Function1<StorageApi, Call<ResponseData<UploadTemp>>> {
    override fun invoke(api: StorageApi): Call<ResponseData<UploadTemp>> = api.run {
        // The sign hashes timeout as decimal text after name and contentType, so every value in
        // the signature must match what is sent.
        val time = System.currentTimeMillis() / 1000
        // sign = md5(lowercase md5 of name + contentType + timeout, followed by the timestamp)
        val sign = Md5Utils.md5Hex(
            (Md5Utils.md5Hex(name + contentType + timeout).lowercase() + time)
        )
        // coerceAtMost caps the part count at 100, so 250 becomes 100.
        getTmpUploadUrl(time, sign, name, timeout, contentType, multipart.coerceAtMost(100))
    }
}
