/*
 * A coroutine body that shows the core_error text as a toast. LaunchEncryptionLambda runs it on
 * Dispatchers.Main after an encryption failure, before the result is saved.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtevan.core.ui.activity

import com.evtevan.evidence.core.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class ShowErrorToastLambda(
    private val activity: EvidenceActivity, completion: Continuation<Any?>?
) : SuspendLambda(
    2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in is rethrown before any toast is shown.
        result.getOrThrow()
        activity.showToast(activity.getString(R.string.core_error))
        return Unit
    }

    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>
    ): Any? {
        // A fresh instance from create runs once with a success result.
        return (create(p1, p2) as ShowErrorToastLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        // Only the activity is copied into the new instance.
        return ShowErrorToastLambda(activity, completion as Continuation<Any?>?)
    }
}
