/*
 * Connects the authentication screens to AuthRepository. Each public method starts a coroutine in
 * viewModelScope and turns the repository's LiveData result into a Flow. It then passes every
 * emission to collectResult from BaseViewModel, together with that request's own private
 * MutableLiveData. Screens observe the public properties, so each kind of request reports on a
 * separate channel and no call depends on another having run first.
 */
package com.evtevan.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.user.bean.response.Business
import com.evtevan.user.bean.response.UploadOssTemp
import com.evtevan.user.bean.response.VerificationToken
import com.evtevan.user.viewmodel.repository.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

/*
 * 认证模块viewmodel
 */
class AuthViewModel : BaseViewModel() {
    /**
     * One repository instance is shared by every request method below.
     */
    private val repository: AuthRepository = AuthRepository()
    private val ocrBusinessLiveData = MutableLiveData<ResultInfo<Business>>()
    private val verifyBusinessLiveData = MutableLiveData<ResultInfo<Boolean>>()
    private val verificationTokenLiveData = MutableLiveData<ResultInfo<VerificationToken>>()
    private val certificationLiveData = MutableLiveData<ResultInfo<String>>()
    private val unCertificationLiveData = MutableLiveData<ResultInfo<Boolean>>()
    private val uploadUrlLiveData = MutableLiveData<ResultInfo<UploadOssTemp>>()
    private val smsLiveData = MutableLiveData<ResultInfo<String>>()

    /**
     * These are the same objects as the private fields, so observers receive whatever
     * collectResult puts into the private ones.
     */
    val ocrBusinessData = ocrBusinessLiveData
    val verifyBusinessData = verifyBusinessLiveData
    val verificationTokenData = verificationTokenLiveData
    val certificationData = certificationLiveData
    val unCertificationData = unCertificationLiveData
    val uploadUrlData = uploadUrlLiveData
    val smsData = smsLiveData

    fun ocrBusiness(urlKey: String) {
        // Runs on the IO dispatcher. The asFlow collection keeps going until viewModelScope is
        // cancelled when this ViewModel is cleared, and each further call starts another collector
        // feeding the same LiveData.
        viewModelScope.launch(Dispatchers.IO) {
            repository.ocrBusiness(urlKey)
                    .asFlow()
                    .collect {
                        collectResult(it, ocrBusinessLiveData)
                    }
        }
    }

    // The SMS event is always sent as "unRealname"; the second argument is ignored
    fun sendSms(mobile: String, event: String?) {
        // No dispatcher is given here, unlike the other methods, so this coroutine runs on
        // viewModelScope's default main dispatcher.
        viewModelScope.launch {
            repository.sendSms(mobile, "unRealname")
                    .asFlow()
                    .collect {
                        collectResult(it, smsLiveData)
                    }
        }
    }

    /**
     * The name, idCard and metaInfo strings are forwarded to the repository unchanged, and the
     * token result lands in verificationTokenData.
     */
    fun getVerificationToken(name: String, idCard: String, metaInfo: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getVerificationToken(name, idCard, metaInfo)
                    .asFlow()
                    .collect {
                        collectResult(it, verificationTokenLiveData)
                    }
        }
    }

    fun unCertification(captcha: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.unCertification(captcha)
                    .asFlow()
                    .collect {
                        collectResult(it, unCertificationLiveData)
                    }
        }
    }

    /**
     * The nullable legalPerson, businessUrlKey and ext arguments are passed through as given,
     * nulls included.
     */
    fun certification(type: String, name: String, code: String, legalPerson: String?, businessUrlKey: String?, ext: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.certification(type, name, code, legalPerson, businessUrlKey, ext)
                    .asFlow()
                    .collect {
                        collectResult(it, certificationLiveData)
                    }
        }
    }

    fun verifyBusiness(companyName: String, creditCode: String, legalPerson: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.verifyBusiness(companyName, creditCode, legalPerson)
                    .asFlow()
                    .collect {
                        collectResult(it, verifyBusinessLiveData)
                    }
        }
    }

    /**
     * Despite this method's name, the request goes through repository.uploadBusiness, and its
     * result is published on uploadUrlData.
     */
    fun uploadUrl(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.uploadBusiness(name)
                    .asFlow()
                    .collect {
                        collectResult(it, uploadUrlLiveData)
                    }
        }
    }

}
