/*
 * Defines one evidence record as a Room row, with location and blockchain data stored as prefixed
 * embedded columns. delete() and recover() only flip isDelete in memory, so the object must then
 * be passed to the DAO's update to be saved. hash names the certificate PDF, and getJsonStr builds
 * a JSON summary.
 */
package com.evtevan.evidence.database.entity

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evtevan.evidence.utils.FileUtils
import org.json.JSONObject

@Keep
@Entity()
class EvidenceTask (
    var author:String, //账号
    var title:String,//标题
    val createTime:Long,//时间戳
    val size:Float,//文件大小
    val taskType:Int,//文件类型
    var localPath:String,//本地地址
    val md5:String,//md5
    val encrypted:String,
    val hash:String,
    @Embedded(prefix = "location")
    val location:LocationData? = null,//定位信息
    var webMark:String? = null,//远端标识
    var uploadKey:String? = null,//远端标识
    @Embedded(prefix = "blockchain_")
    var blockchain:Blockchain? = null,//区块链认证信息
    var isDelete:Int = 0,
    var ver:Int = 1,
){

    /**
     * Stays 0 until insert, where Room treats 0 as unset and assigns the generated id.
     */
    @PrimaryKey(autoGenerate = true)
    var id:Long = 0
    fun isBlockchain() = blockchain!=null
    fun isUpload() = !TextUtils.isEmpty(webMark)
    fun isHasDelete() = isDelete == 1
    fun delete(){
        this.isDelete = 1
    }
    fun recover(){
        this.isDelete = 0
    }

    fun getCertPath():String{
        return FileUtils.getPdfPath(hash)
    }
    fun getSuffix():String{
        // 400 gives mp3, while 500 and 600 give mp4. Every other value falls back to jpg.
        return when(taskType){
            500 ->"mp4"
            600 ->"mp4"
            400   ->"mp3"
            else              ->"jpg"
        }
    }

    fun getJsonStr():String{
        val json = JSONObject()
        // The title is written under the key "name".
        json.put("name",title)
        json.put("createTime",createTime)
        json.put("size",size)
        json.put("md5",md5)
        json.put("encrypted",encrypted)
        json.put("hash",hash)
        // Location and blockchain objects appear only when set. org.json drops any key whose value
        // is null, such as a missing address.
        this.location?.let {location->
            val locationJson = JSONObject()
            locationJson.put("latitude",location.latitude)
            locationJson.put("longitude",location.longitude)
            locationJson.put("address",location.address)
            json.put("location",locationJson)
        }
        this.blockchain?.let {blockchain->
            val blockchainJson = JSONObject()
            // The blockchain id, hash, certUrl and updatetime are left out.
            blockchainJson.put("evId",blockchain.evId)
            blockchainJson.put("txHash",blockchain.txHash)
            blockchainJson.put("blockHeight",blockchain.blockHeight)
            blockchainJson.put("createtime",blockchain.createtime)
            blockchainJson.put("accessCode",blockchain.accessCode)
            json.put("blockchain",blockchainJson)
        }
        return json.toString()
    }

}
