/*
 * Wraps each sub-account call on SubaccountSource in the inherited fire helper with isLogin set to
 * true, then repackages the source response's data, code and message into a ResultInfo returned as
 * Result.success.
 */
package com.evtevan.evidence.viewmodel.repository

import com.evtevan.evidence.viewmodel.source.SubaccountSource
import com.evtevan.user.bean.response.SubAccount
import top.dratevex.common.bean.ResultInfo

class SubaccountRepository(private val source: SubaccountSource) : BaseRepository() {
    fun add(
        info: SubAccount,
        password: String
    ) = fire(isLogin = true) {
        // The argument order is swapped here: the source takes the password first, then the
        // account.
        val response = source.add(password, info)
        Result.success(ResultInfo(response.data, response.code, response.message))
    }


    fun delete(
        mobile: String
    ) = fire(isLogin = true) {
        val response = source.delete(mobile)
        Result.success(ResultInfo(response.data, response.code, response.message))
    }

    fun list() = fire(isLogin = true) {
        val response = source.list()
        Result.success(ResultInfo(response.data, response.code, response.message))
    }

    fun update(
        info: SubAccount,
        password: String?
    ) = fire(isLogin = true) {
        // Unlike add, the password may be null here and is passed straight to the source.
        val response = source.update(password, info)
        Result.success(ResultInfo(response.data, response.code, response.message))
    }

    fun rule(
        info: SubAccount
    ) = fire(isLogin = true) {
        val response = source.rule(info)
        Result.success(ResultInfo(response.data, response.code, response.message))
    }
}
