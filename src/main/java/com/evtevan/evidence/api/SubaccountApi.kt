/*
 * Declares the Retrofit calls for managing sub-accounts: adding, updating, deleting, listing and
 * setting rules. Each method returns an unexecuted Call, which the caller must execute or enqueue,
 * and the reply is parsed into ResponseData.
 */
package com.evtevan.evidence.api

import com.evtevan.evidence.bean.request.RuleRequest
import com.evtevan.user.bean.response.ResponseData
import com.evtevan.user.bean.response.SubAccount
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SubaccountApi {
    @FormUrlEncoded
    @POST("addons/evtevan/user/addSub")
    fun addSubAccount(@FieldMap parameters: Map<String, String>): Call<ResponseData<String>>

    @FormUrlEncoded
    @POST("addons/evtevan/user/updateSub")
    fun updateSubAccount(@FieldMap parameters: Map<String, String>): Call<ResponseData<String>>

    @FormUrlEncoded
    @POST("addons/evtevan/user/deleteSub")
    fun deleteSubAccount(@Field("mobile") mobile: String): Call<ResponseData<String>>

    @POST("addons/evtevan/user/sublist")
    fun listSubAccounts(): Call<ResponseData<List<SubAccount>>>

    /**
     * The request object is written as the raw body by the configured converter, which is why form
     * encoding is not used.
     */
    @POST("addons/evtevan/user/ruleSub")
    fun setSubAccountRule(@Body ruleRequest: RuleRequest): Call<ResponseData<String>>

}
