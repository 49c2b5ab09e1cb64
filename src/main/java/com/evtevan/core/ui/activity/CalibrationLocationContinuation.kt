/*
 * Holds the resume state of activity.calibrationLocation. invokeSuspend stores the resumed result,
 * flags the label and calls the function again with this object, so the label and two slots return
 * with it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtevan.core.ui.activity

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CalibrationLocationContinuation(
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
        // The cast gives calibrationLocation's raw form, whose only argument is its continuation.
        return (activity::calibrationLocation as Function1<Continuation<Unit>, Any?>).invoke(this)
    }
}
