/*
 * Wraps SubaccountApi calls for listing, adding, updating, deleting and setting rules on
 * sub-accounts, each through RetrofitHelper.awaitCall. It builds request maps or a RuleRequest
 * from a SubAccount.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.SubaccountApi
import com.evtevan.evidence.bean.request.RuleRequest
import com.evtevan.user.bean.response.SubAccount
import top.dratevex.common.network.RetrofitHelper

class SubaccountSource : BaseSource<SubaccountApi>(SubaccountApi::class.java) {

    suspend fun list() = RetrofitHelper.awaitCall(api) { api -> api.listSubAccounts() }

    suspend fun rule(info: SubAccount) = RetrofitHelper.awaitCall(api) { api ->
        api.setSubAccountRule(RuleRequest(info.mobile, info.rulelist ?: ArrayList()))
    }

    suspend fun add(password: String, info: SubAccount) = RetrofitHelper.awaitCall(api) { api ->
        api.addSubAccount(
            mutableMapOf<String, String>().apply {
                put("mobile", info.mobile)
                put("name", info.nickname)
                put("email", info.email ?: "")
                put("password", password)
                info.remark?.let { put("remark", it) }
            }
        )
    }

    suspend fun update(password: String?, info: SubAccount) = RetrofitHelper.awaitCall(api) { api ->
        api.updateSubAccount(
            mutableMapOf<String, String>().apply {
                put("mobile", info.mobile)
                put("name", info.nickname)
                put("email", info.email ?: "")
                password?.let { put("password", it) }
                info.remark?.let { put("remark", it) }
            }
        )
    }

    suspend fun delete(mobile: String) = RetrofitHelper.awaitCall(api) { api ->
        api.deleteSubAccount(mobile)
    }

}
