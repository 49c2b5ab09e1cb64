/*
 * A coroutine body that finishes the activity. invokeSuspend rethrows any failure it was resumed
 * with and otherwise calls finish. invoke builds a copy bound to the caller's completion and runs
 * it at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtevan.core.ui.activity

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class FinishActivityLambda(
    private val activity: EvidenceActivity, completion: Continuation<Any?>?
) : SuspendLambda(
    2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        activity.finish()
        // Returning Unit tells the caller the body finished without suspending.
        return Unit
    }

    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>
    ): Any? {
        // Running a fresh instance from create leaves this object reusable for another launch.
        return (create(p1, p2) as FinishActivityLambda).invokeSuspend(
            Result.success(
                Unit
            )
        )
    }

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        return FinishActivityLambda(activity, completion as Continuation<Any?>?)
    }
}
