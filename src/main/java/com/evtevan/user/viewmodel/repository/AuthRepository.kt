/*
 * Wraps requests to three sources (certification, SMS captcha and temporary storage upload) so
 * that each public method returns a LiveData of a Result. Each method hands fire from
 * BaseRepository a block that calls exactly one source and rebuilds that source's answer as a
 * ResultInfo. The three sources are fields created once with the repository, so every call on an
 * instance shares them.
 */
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
 * Every call runs its source request inside fire and copies data, code and message into a new
 * ResultInfo. Only sendSms has a side effect.
 */
class AuthRepository : BaseRepository() {
    /**
     * Shared by ocrBusiness, getVerificationToken, unCertification, certification and
     * verifyBusiness.
     */
    val authSource = AuthSource()
    /**
     * Only uploadBusiness uses it, and passes it as an argument to StorageSource.uploadTemp rather
     * than calling a method on it.
     */
    val storageSource = StorageSource()
    /**
     * Only sendSms uses it.
     */
    val captchaSource = CaptchaSource()


    // 申请 OCR营业执照
    fun ocrBusiness(urlKey: String): LiveData<Result<ResultInfo<Business>>> {
        return fire(isLogin = true) {
            val data = authSource.ocrBusiness(urlKey)
            Result.success(ResultInfo(data.data, data.code, data.message))
        }
    }

    // 发送验证码，成功后以 event 为键记录发送时间
    fun sendSms(mobile: String, event: String): LiveData<Result<ResultInfo<String>>> {
        return fire(isLogin = false) {
            val data = captchaSource.sendSms(mobile, event)
            // The send time is stored only when the response code is 1. Any other code returns the
            // response without writing, so a failed send leaves the earlier time for the same
            // event in place.
            if (data.code == 1) {
                MMKVUtils.put(System.currentTimeMillis(), event)
            }
            Result.success(ResultInfo(data.data, data.code, data.message))
        }
    }

    // 消费验证 sdk
    fun getVerificationToken(name: String, idCard: String, metaInfo: String): LiveData<Result<ResultInfo<VerificationToken>>> {
        return fire(isLogin = true) {
            val data = authSource.getVerificationToken(name, idCard, metaInfo)
            Result.success(ResultInfo(data.data, data.code, data.message))
        }
    }

    // 取消认证
    fun unCertification(captcha: String): LiveData<Result<ResultInfo<Boolean>>> {
        return fire(isLogin = true) {
            val data = authSource.unCertification(captcha)
            Result.success(ResultInfo(data.data, data.code, data.message))
        }
    }

    // 会员认证
    fun certification(type: String, name: String, code: String, legalPerson: String?, businessUrlKey: String?, ext: String?): LiveData<Result<ResultInfo<String>>> {
        return fire(isLogin = true) {
            // legalPerson, businessUrlKey and ext may be null, and they reach the source
            // unchanged.
            val data = authSource.certification(type, name, code, legalPerson, businessUrlKey, ext)
            Result.success(ResultInfo(data.data, data.code, data.message))
        }
    }

    // 企业三要素验证
    fun verifyBusiness(companyName: String, creditCode: String, legalPerson: String): LiveData<Result<ResultInfo<Boolean>>> {
        return fire(isLogin = true) {
            val data = authSource.verifyBusiness(companyName, creditCode, legalPerson)
            Result.success(ResultInfo(data.data, data.code, data.message))
        }
    }

    // 上传营业执照临时空间
    fun uploadBusiness(name: String): LiveData<Result<ResultInfo<UploadOssTemp>>> {
        // Passes isLogin = false, like sendSms. Every other call here passes true.
        return fire(isLogin = false) {
            // uploadTemp is called on the StorageSource type itself, with this repository's
            // instance as its first argument.
            val data = StorageSource.uploadTemp(storageSource, name)
            Result.success(ResultInfo(data.data, data.code, data.message))
        }
    }


}
