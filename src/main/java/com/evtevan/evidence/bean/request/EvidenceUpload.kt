/*
 * Builds the evidence upload request from an EvidenceTask and signs it. The secondary constructor
 * turns task fields into strings, with fixed defaults where location, key or certificate are
 * absent. sign is the only var and holds "0" until sign(timestamp) overwrites it with a hash of
 * the other fields.
 */
package com.evtevan.evidence.bean.request

import android.text.TextUtils
import androidx.annotation.Keep
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.manager.FuncManager
import top.dratevex.common.utils.encryption.Md5Utils
import java.util.Locale

@Keep
data class EvidenceUpload(
    val name: String,
    val createtime: Long,
    val type: String,
    val md5: String,
    val size: String,
    val latitude: String,
    val longitude: String,
    val address: String,
    val check: String,
    val hash: String,
    val key: String,
    val keyCert: String?,
    var sign: String
) {
    /**
     * A missing location gives "0.0" for both coordinates and a fixed literal address, a missing
     * uploadKey gives "0", and keyCert stays null without blockchain data. CR and LF are removed
     * from encrypted so that check is a single line.
     */
    constructor(task: EvidenceTask) : this(
        task.title,
        task.createTime,
        FuncManager.getTypeByCode(task.taskType),
        task.md5,
        task.size.toString(),
        (task.location?.latitude ?: 0.0).toString(),
        (task.location?.longitude ?: 0.0).toString(),
        (task.location?.address) ?: "未知",
        task.encrypted.replace("\n", "").replace("\r", ""),
        task.hash,
        task.uploadKey ?: "0",
        task.blockchain?.certUrl,
        "0"
    )

    // sign = md5(md5(fields [+ keyCert]) + timestamp), both as lowercase hex
    fun sign(timestamp: Long) {
        val _name = name
        val _createTime = createtime
        val _type = type
        val _md5 = md5
        val _size = size
        val _latitude = latitude
        val _longitude = longitude
        val _address = address
        val _check = check
        val _hash = hash
        val _key = key
        // Fields are joined with no separators in this fixed order, so reordering them changes the
        // hash.
        val sb = StringBuilder()
            .append(_name)
            .append(_createTime)
            .append(_type)
            .append(_md5)
            .append(_size)
            .append(_latitude)
            .append(_longitude)
            .append(_address)
            .append(_check)
            .append(_hash)
            .append(_key)
        // A null or empty keyCert is left out.
        val cont = if (!TextUtils.isEmpty(keyCert)) sb.toString() + keyCert else sb.toString()
        val sign1 = Md5Utils.md5Hex(cont).lowercase(Locale.ROOT)
        val sign2 = Md5Utils.md5Hex(sign1 + timestamp).lowercase(Locale.ROOT)
        this.sign = sign2
    }
}
