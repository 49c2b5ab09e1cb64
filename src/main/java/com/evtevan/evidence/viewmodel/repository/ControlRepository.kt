/*
 * Passes each ControlSource call through fire and repackages the response's data, code and message
 * into a ResultInfo inside Result.success. Two calls also use FuncManager: the function list is
 * cached there when code is 1, and notifications it already marks as read are dropped.
 */
package com.evtevan.evidence.viewmodel.repository

import com.evtevan.evidence.bean.data.FeedbackData
import com.evtevan.evidence.bean.response.FunctionInfo
import com.evtevan.evidence.bean.response.NotifyData
import com.evtevan.evidence.manager.FuncManager
import com.evtevan.evidence.viewmodel.source.ControlSource
import top.dratevex.common.bean.ResultInfo

class ControlRepository : BaseRepository() {
    val source = ControlSource()

    fun changelog() = fire {
        val resp = source.fetchChangelog()
        Result.success(ResultInfo(resp.data, resp.code, resp.message))
    }

    fun checkVersion() = fire {
        val resp = source.checkVersion()
        Result.success(ResultInfo(resp.data, resp.code, resp.message))
    }

    fun feedback(data: FeedbackData) = fire {
        val resp = source.submitFeedback(data.type, data.content, data.device, data.connect)
        Result.success(ResultInfo(resp.data, resp.code, resp.message))
    }

    fun loginDevice() = fire(true) {
        val resp = source.fetchLoginDevices()
        Result.success(ResultInfo(resp.data, resp.code, resp.message))
    }

    //功能列表
    fun functions() = fire {
        val resp = source.fetchFunctions()
        if(resp.code == 1) {
            resp.data?.let {
                // Caches the list with a timestamp in whole seconds, e.g. 5999 ms gives 5; a null
                // data leaves the previous mainFunc unchanged.
                FuncManager.mainFunc = FunctionInfo(System.currentTimeMillis()/1000,it.toMutableList())
            }
        }
        Result.success(ResultInfo(resp.data, resp.code, resp.message))
    }

    //获取通知
    fun notifyList() = fire {
        val resp = source.fetchNotifyList()
        // When code is not 1 or data is null this stays empty, so callers get an empty list with
        // the original code and message, never null.
        val newList = arrayListOf<NotifyData>()
        if(resp.code == 1) {
            resp.data?.let { nList ->
                nList.forEach {
                    if(!FuncManager.isReadNotify(it.id)){
                        newList.add(it)
                    }
                }
            }
        }
        Result.success(ResultInfo(newList, resp.code, resp.message))
    }
}
