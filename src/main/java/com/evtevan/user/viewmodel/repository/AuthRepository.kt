package com.evtevan.user.viewmodel.repository

import androidx.lifecycle.LiveData
import com.evtevan.user.bean.response.Business
import com.evtevan.user.bean.response.UploadOssTemp
import com.evtevan.user.bean.response.VerificationToken
import com.evtevan.user.viewmodel.source.AuthSource
import com.evtevan.user.viewmodel.source.CaptchaSource
import com.evtevan.user.viewmodel.source.StorageSource
import top.dratevex.common.bean.ResultInfo
import top.dratevex.common.utils.MMKVUtils

/**
 * Every call runs its source request inside request and copies data, code and message into a new
 * ResultInfo. Only sendSms has a side effect.
 */
class AuthRepository : BaseRepository() {
    val authSource = AuthSource()
    val storageSource = StorageSource()
    val captchaSource = CaptchaSource()


    // 申请 OCR营业执照
    fun ocrBusiness(urlKey: String): LiveData<ResultInfo<Business>> {
        return request(tag = true) {
            val data = authSource.ocrBusiness(urlKey)
            ResultInfo(data.data, data.code, data.message)
        }
    }

    // 发送验证码，成功后以 event 为键记录发送时间
    fun sendSms(mobile: String, event: String): LiveData<ResultInfo<String>> {
        return request(tag = false) {
            val data = captchaSource.sendSms(mobile, event)
            if (data.code == 1) {
                // Only code 1 writes the timestamp, in milliseconds since the epoch. A failed send
                // leaves any earlier time stored for this event unchanged.
                MMKVUtils.put(System.currentTimeMillis(), event)
            }
            ResultInfo(data.data, data.code, data.message)
        }
    }

    // 消费验证 sdk
    fun getVerificationToken(name: String, idCard: String, metaInfo: String): LiveData<ResultInfo<VerificationToken>> {
        return request(tag = true) {
            val data = authSource.getVerificationToken(name, idCard, metaInfo)
            ResultInfo(data.data, data.code, data.message)
        }
    }

    // 取消认证
    fun unCertification(captcha: String): LiveData<ResultInfo<Boolean>> {
        return request(tag = true) {
            val data = authSource.unCertification(captcha)
            ResultInfo(data.data, data.code, data.message)
        }
    }

    // 会员认证
    fun certification(type: String, name: String, code: String, legalPerson: String?, businessUrlKey: String?, ext: String?): LiveData<ResultInfo<String>> {
        return request(tag = true) {
            // legalPerson, businessUrlKey and ext may be null and are passed through as given.
            val data = authSource.certification(type, name, code, legalPerson, businessUrlKey, ext)
            ResultInfo(data.data, data.code, data.message)
        }
    }

    // 企业三要素验证
    fun verifyBusiness(companyName: String, creditCode: String, legalPerson: String): LiveData<ResultInfo<Boolean>> {
        return request(tag = true) {
            val data = authSource.verifyBusiness(companyName, creditCode, legalPerson)
            ResultInfo(data.data, data.code, data.message)
        }
    }

    // 上传营业执照临时空间
    fun uploadBusiness(name: String): LiveData<ResultInfo<UploadOssTemp>> {
        // Passes tag = false, like sendSms. Every other call here passes true.
        return request(tag = false) {
            val data = storageSource.uploadTemp(name)
            ResultInfo(data.data, data.code, data.message)
        }
    }


}
