/*
 * A coroutine body that calls CoreNative.loadLibrary when run. invoke builds a copy bound to the
 * caller's completion through create and runs it at once with a success result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtevan.core.ui.activity

import com.evtevan.core.CoreNative
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class LoadNativeLibraryLambda(completion: Continuation<Any?>?) : SuspendLambda(
    2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any {
        result.getOrThrow()
        // An exception from loading is not caught here, so it ends this coroutine with that
        // failure.
        CoreNative.loadLibrary()
        return Unit
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(
            p1, p2
        ) as LoadNativeLibraryLambda).invokeSuspend(Result.success(Unit))

    /**
     * No state is copied, because the body needs only CoreNative.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LoadNativeLibraryLambda(completion as Continuation<Any?>?)
}
