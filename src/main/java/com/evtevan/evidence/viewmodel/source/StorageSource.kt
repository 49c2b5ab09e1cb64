/*
 * Wraps StorageApi calls for evidence upload and download, each passed to RetrofitHelper.awaitCall
 * as a lambda that builds the call. For a multipart upload, uploadEvidence requests a signed
 * upload URL, and then completeParts or deleteParts acts on that upload's uploadId and key.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.StorageApi
import org.json.JSONArray
import org.json.JSONObject
import top.dratevex.common.network.RetrofitHelper
import top.dratevex.common.utils.encryption.Md5Utils
import kotlin.math.min

class StorageSource : BaseSource<StorageApi>(StorageApi::class.java) {

    suspend fun uploadEvidence(hash: String, suffix: String, multipart: Int) =
        RetrofitHelper.awaitCall(api) { api ->
            val time = System.currentTimeMillis() / 1000
            // sign = md5(lowercase md5 of hash + suffix, followed by the timestamp)
            val sign = Md5Utils.md5Hex(
                (Md5Utils.md5Hex(hash + suffix).lowercase() + time)
            )
            // min caps the part count at 100, so 250 becomes 100 and 5 stays 5.
            api.getUploadUrl(time, sign, hash, suffix, "application/octet-stream", 3 * 3600, min(multipart, 100))
        }

    suspend fun completeParts(uploadId: String, key: String, list: List<String>) =
        RetrofitHelper.awaitCall(api) { api ->
            api.completeMultipartUpload(uploadId, key, JSONArray().apply {
                // Part numbers start at 1 and follow list order, so ["a","b"] becomes
                // [{PartNumber:1,ETag:a},{PartNumber:2,ETag:b}], and an empty list sends [].
                for ((index, tag) in list.withIndex()) {
                    put(JSONObject().apply {
                        put("PartNumber", index + 1)
                        put("ETag", tag)
                    })
                }
            }.toString())
        }

    suspend fun deleteParts(uploadId: String, key: String) =
        RetrofitHelper.awaitCall(api) { api ->
            api.abortMultipartUpload(uploadId, key)
        }

    suspend fun downloadEvidence(id: String, md5: String) = RetrofitHelper.awaitCall(api) { api ->
        api.getEvidenceDownload(id, md5)
    }

    suspend fun downloadCert(hash: String) = RetrofitHelper.awaitCall(api) { api ->
        api.getCertDownload(hash)
    }

}
