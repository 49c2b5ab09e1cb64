/*
 * Sends identity and business verification requests through a Retrofit AuthApi built with an
 * AuthInterceptor, and returns each ResponseData through RetrofitHelper.awaitCall. Four of the
 * five methods pass their arguments straight through. Only certification adds an MD5 signature and
 * a timestamp in seconds, so the request fields can be checked against the signature.
 */
package com.evtevan.user.viewmodel.source

import com.evtevan.user.api.AuthApi
import com.evtevan.user.api.AuthInterceptor
import com.evtevan.user.bean.response.Business
import com.evtevan.user.bean.response.ResponseData
import com.evtevan.user.bean.response.VerificationToken
import com.evtevan.user.entry.UserSdk
import okhttp3.Interceptor
import top.dratevex.common.network.RetrofitHelper
import top.dratevex.common.utils.encryption.Md5Utils

class AuthSource {
    /**
     * Built once per AuthSource from UserSdk.sdkConfig.baseUrl when the object is constructed, so
     * the SDK config must be set before then.
     */
    val api: AuthApi =
        RetrofitHelper.createService(
            UserSdk.sdkConfig.baseUrl,
            AuthApi::class.java, null, null,
            mutableListOf<Interceptor>(AuthInterceptor()),
            30L
        )

    suspend fun certification(
        type: String,
        name: String,
        code: String,
        legalPerson: String?,
        businessUrlKey: String?,
        ext: String?
    ): ResponseData<String> {
        return RetrofitHelper.awaitCall(api) { api ->
            val timestamp = System.currentTimeMillis() / 1000
            val sb = StringBuilder()
            // Fields are joined without separators in the order type, name, code, businessUrlKey,
            // legalPerson, ext, which differs from the parameter order. Null optionals are skipped
            // rather than appended as the text null.
            sb.append(type).append(name).append(code)
            if (businessUrlKey != null) sb.append(businessUrlKey)
            if (legalPerson != null) sb.append(legalPerson)
            if (ext != null) sb.append(ext)
            // Signature: md5 of the lowercase md5 of the fields, followed by the timestamp in seconds
            val apiKey: String = Md5Utils.md5Hex(sb.toString()).lowercase()
            val appSign = Md5Utils.md5Hex("$apiKey${timestamp}")
            api.certification(
                appSign,
                timestamp,
                type,
                name,
                code,
                legalPerson,
                businessUrlKey,
                ext
            )
        }
    }

    suspend fun getVerificationToken(
        name: String,
        idCard: String,
        metaInfo: String
    ): ResponseData<VerificationToken> {
        return RetrofitHelper.awaitCall(api) { api ->
            api.getVerificationToken(name, idCard, metaInfo)
        }
    }

    suspend fun ocrBusiness(urlKey: String): ResponseData<Business> {
        return RetrofitHelper.awaitCall(api) { api ->
            api.ocrBusiness(urlKey)
        }
    }

    suspend fun verifyBusiness(companyName: String, creditCode: String, legalPerson: String): ResponseData<Boolean> {
        return RetrofitHelper.awaitCall(api) { api ->
            api.verifyBusiness(companyName, creditCode, legalPerson)
        }
    }

    suspend fun unCertification(captcha: String): ResponseData<Boolean> {
        return RetrofitHelper.awaitCall(api) { api ->
            api.unCertification(captcha)
        }
    }
}
