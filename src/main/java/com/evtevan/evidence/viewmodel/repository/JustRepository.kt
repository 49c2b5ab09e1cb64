/*
 * Wraps each JustSource request in fire and repackages the response's data, code and message as a
 * successful ResultInfo. Selecting a mechanism does more when the server answers with code 1: it
 * copies the chosen mechanism onto the stored login user, saves that user and then refreshes the
 * login.
 */
package com.evtevan.evidence.viewmodel.repository

import com.evtevan.evidence.bean.data.JustInfo
import com.evtevan.evidence.bean.response.Mechanism
import com.evtevan.user.entry.UserSdk
import com.evtevan.evidence.viewmodel.source.JustSource
import com.evtevan.user.bean.response.JustMechanism
import com.evtevan.user.manager.LoginManager
import top.dratevex.common.bean.ResultInfo

class JustRepository : BaseRepository() {

    val source = JustSource()

    fun just(info: JustInfo) = fire {
        val justResponse = source.submitJust(info)
        Result.success(ResultInfo(justResponse.data, justResponse.code, justResponse.message))
    }

    fun userList(mechanismId: String) = fire {
        val userListResponse = source.fetchUserList(mechanismId)
        Result.success(ResultInfo(userListResponse.data, userListResponse.code, userListResponse.message))
    }

    fun applyUserList() = fire {
        val applyUserListResponse = source.fetchApplyUserList()
        Result.success(ResultInfo(applyUserListResponse.data, applyUserListResponse.code, applyUserListResponse.message))
    }

    // Fixed page size of 10 entries
    fun justHistory(page: Int) = fire {
        val historyResponse = source.fetchJustHistory(10, page)
        Result.success(ResultInfo(historyResponse.data, historyResponse.code, historyResponse.message))
    }

    fun mechanism() = fire {
        val mechanismResponse = source.fetchMechanisms()
        Result.success(ResultInfo(mechanismResponse.data, mechanismResponse.code, mechanismResponse.message))
    }

    fun selectMechanism(mechanism: Mechanism) = fire {
        val selectMechanismResponse = source.selectMechanism(mechanism.id)
        // Only code 1 changes local state. Any other code still yields Result.success carrying
        // that code, so callers must check ResultInfo.code.
        if (selectMechanismResponse.code == 1) {
            // If no user is logged in, the local copy is skipped but refreshLogin still runs.
            LoginManager.getLoginUser()?.let {
                it.just = JustMechanism(
                    id = mechanism.id,
                    name = mechanism.name,
                    introduce = mechanism.introduce,
                    website = mechanism.website,
                    createtime = mechanism.createtime,
                    updatetime = mechanism.updatetime
                )
                // Writes the user back through LoginManager after its just field has been
                // replaced.
                LoginManager.saveLoginUser(it)
            }
            UserSdk.refreshLogin()
        }
        Result.success(ResultInfo(selectMechanismResponse.data, selectMechanismResponse.code, selectMechanismResponse.message))
    }
}
