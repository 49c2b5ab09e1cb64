/*
 * Turns CaptchaSource's SMS send and check calls into LiveData. Each call returns a new LiveData
 * whose block runs on Dispatchers.IO and emits a single Result. Exceptions become failures, and
 * errors that are not CustomException are wrapped in one, so observers see a single failure type.
 */
package com.evtevan.user.viewmodel.repository

import androidx.lifecycle.liveData
import com.evtevan.user.viewmodel.source.CaptchaSource
import kotlinx.coroutines.Dispatchers
import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo
import top.dratevex.common.utils.MMKVUtils

class CaptchaRepository(val captchaSource: CaptchaSource) {
    fun sendSms(mobile: String, event: String) = liveData<Result<ResultInfo<String>>>(Dispatchers.IO) {
        val result = try {
            val response = captchaSource.sendSms(mobile, event)
            // Only code 1 records the send time. Other codes still arrive as Result.success
            // carrying that code, so callers must inspect it.
            if (response.code==1){
                // Remember when the code for this event was sent
                MMKVUtils.put(System.currentTimeMillis(), event)
            }
            val responseData = response.let {
                ResultInfo<String>(it.data, it.code, it.message)
            }
            Result.success(responseData)
        } catch (e: CustomException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(CustomException(e))
        }
        emit(result)
    }

    /**
     * Same shape as sendSms, but nothing is written to MMKV.
     */
    fun checkSms(mobile: String, event: String, code: String) = liveData<Result<ResultInfo<String>>>(Dispatchers.IO) {
        val result = try {
            val response = captchaSource.checkSms(mobile, event, code)
            val responseData = response.let {
                ResultInfo<String>(it.data, it.code, it.message)
            }
            Result.success(responseData)
        } catch (e: CustomException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(CustomException(e))
        }
        emit(result)
    }
}
