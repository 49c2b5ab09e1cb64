/*
 * Tracks one evidence task's upload in mutable fields, with progress starting at "0", state at -1
 * and failNumber at 0, and serializes the task's metadata to a JSON string.
 */
package com.evtevan.evidence.bean.data

import com.evtevan.evidence.bean.response.Upload
import com.evtevan.evidence.bean.response.UploadUrl
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.manager.FuncManager
import org.json.JSONObject

data class UploadInfo(
    val evidence: EvidenceTask,
    val upload: Upload,
    var progress: String = "0",
    var state: Int = -1,
    var uploadId: String? = null,
    var failNumber: Int = 0,
    var uploadUrl: UploadUrl? = null,
    var partsData: PartsData? = null,
) {
    fun toJson(): String {
        val json = JSONObject()
        json.put("uploadId", uploadId)
        json.put("size", evidence.size)
        json.put("type", FuncManager.getTypeByCode(evidence.taskType))
        json.put("hash", evidence.hash)
        json.put("createTime", evidence.createTime)
        // The blockchain key is written only when the task has a blockchain, and a null uploadId
        // leaves its key out because org.json drops null values on put.
        evidence.blockchain?.let {
            json.put("blockchain", it.id)
        }
        return json.toString()
    }

    companion object
}
