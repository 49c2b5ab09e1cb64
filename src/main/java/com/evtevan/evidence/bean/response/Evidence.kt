/*
 * Models one evidence record parsed from JSON, with Gson filling status from the status_text key,
 * and turns it into the EvidenceTask database entity.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtevan.evidence.database.entity.Blockchain
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.database.entity.LocationData
import com.evtevan.evidence.manager.FuncManager

@Keep
data class Evidence(val id: String,
               val createtime: Long,
               val name: String,
               val type: String,
               val md5: String,
               val hash: String,
               val size: Float,
               val latitude: Double,
               val longitude: Double,
               val address: String? = null,
               val check: String?,
               @SerializedName("status_text")
               val status: String,
               val blockchain: Blockchain? = null
){
    fun getEvidence(author: String): EvidenceTask {
        // The type string goes through FuncManager.getCodeByType, a null check becomes an empty
        // string, coordinates and address are packed into LocationData, and isDelete is 1 only
        // when status equals the literal compared below.
        return EvidenceTask(author, name, createtime,
                size, FuncManager.getCodeByType(type),
                "", md5, check?:"", hash,
                LocationData(latitude, longitude, address),
                id, blockchain = blockchain,
                isDelete = if (status == "删除") 1 else 0
        )
    }
}
