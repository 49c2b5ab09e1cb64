/*
 * Keeps the resume state of activity.encryption: a label, a float, a long, four value slots and
 * the last result. invokeSuspend stores the result, flags the label and calls encryption again
 * with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtevan.core.ui.activity

import com.evtevan.core.bean.EncryptionData
import com.evtevan.core.entry.TaskOutput
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EncryptionContinuation(
    private val activity: EvidenceActivity, completion: Continuation<Any?>?
) : ContinuationImpl(
    completion
) {
    var label: kotlin.Int = 0
    var savedFloat: kotlin.Float = 0f
    var savedLong = 0L
    var savedValue0: Any? = null
    var savedValue1: Any? = null
    var savedValue2: Any? = null
    var savedValue3: Any? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // 最高位标记为恢复执行
        label = label or Int.MIN_VALUE
        // The data argument is passed as null on re-entry; this object is the continuation.
        return (activity::encryption as Function2<EncryptionData?, Continuation<TaskOutput?>, Any?>)
            .invoke(null, this)
    }
}
