/*
 * Keeps the resume state of activity.getRequiredPermissions: a label, two saved slots and the last
 * result. invokeSuspend stores the result, flags the label and calls the function again with this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtevan.core.ui.activity

import kotlin.coroutines.Continuation
import top.dratevex.common.bean.Permission
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InitPermissionsContinuation(
    private val activity: EvidenceActivity, completion: Continuation<Any?>?
) : ContinuationImpl(
    completion
) {
    var label: kotlin.Int = 0
    var savedValue0: Any? = null
    var savedValue1: Any? = null

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // 最高位标记为恢复执行
        label = label or Int.MIN_VALUE
        // The raw form takes only a continuation and returns either the permission list or the
        // suspension marker.
        return (activity::getRequiredPermissions as Function1<Continuation<List<Permission>>, Any?>)
            .invoke(this)
    }
}
