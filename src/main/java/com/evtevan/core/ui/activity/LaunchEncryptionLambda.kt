/*
 * Runs the encryption flow for one EncryptionData as a resumable state machine. It calls
 * activity.encryption. On failure it logs the exception and shows an error toast on the main
 * thread. Then, on the main thread, it saves the result and finishes the activity. Before each
 * step that may suspend, it sets label, and the step's result comes back through invokeSuspend.
 * position and error are locals, so they last only within one invokeSuspend call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtevan.core.ui.activity

import com.evtevan.core.bean.EncryptionData
import com.evtevan.core.entry.TaskOutput
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.dratevex.common.helper.logWithPrefix

internal class LaunchEncryptionLambda(
    private val activity: EvidenceActivity,
    private val data: EncryptionData,
    completion: Continuation<Any?>?
) : SuspendLambda(
    2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // 0 开始, 1 等待加密结果, 2 等待错误提示, 3 等待结果回传
    var label: kotlin.Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var position: TaskOutput? = null
        var error: Exception? = null

        // Example: encryption suspends in state 0, is resumed with its output in state 1, and goes
        // on to the result step.
        when (label) {
            0 -> {
                result.getOrThrow()
                try {
                    // label is set before the call, so a later resume lands in case 1.
                    label = 1
                    // Called in its compiled form, with this state machine as the continuation.
                    val value = (activity::encryption as Function2<EncryptionData, Continuation<TaskOutput?>, Any?>)
                        .invoke(data, this)
                    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    // A null return fails this non-null cast, so it is caught below and handled as
                    // an error.
                    position = value as TaskOutput
                } catch (e: Exception) {
                    // Only Exception is caught; an Error ends the coroutine.
                    error = e
                }
            }
            1 -> try {
                // A failure in the resumed result, or a null output, becomes the error path.
                position = result.getOrThrow() as TaskOutput
            } catch (e: Exception) {
                error = e
            }
            // Resumed after the error toast. position is still null here, so
            // SaveResultAndFinishLambda builds a default output.
            2 -> result.getOrThrow()
            3 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // error is set only in the same call as case 0 or case 1.
        if (error != null) {
            logWithPrefix(error, "evidence")
            label = 2
            // If the toast suspends, the flow continues in case 2 and then reaches the result
            // step.
            if (withMain(ShowErrorToastLambda(activity, null)) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }

        val value = position
        // Case 3 only returns, so the result step runs once.
        label = 3
        if (withMain(
                SaveResultAndFinishLambda(
                    activity, value, data, null
                )
            ) === COROUTINE_SUSPENDED
        ) return COROUTINE_SUSPENDED

        return Unit
    }

    // 以本续体在主线程执行 block，挂起时返回 COROUTINE_SUSPENDED
    @Suppress("UNCHECKED_CAST")
    private fun withMain(block: SuspendLambda): Any? {
        // A reference to withContext, cast to its raw three-argument form, lets this object be
        // passed as the continuation.
        val withContextRef: suspend (CoroutineContext, suspend CoroutineScope.() -> Unit) -> Unit = ::withContext
        return (withContextRef as Function3<CoroutineContext, Any, Continuation<Unit>, Any?>)
            .invoke(Dispatchers.Main, block, this)
    }

    /**
     * A fresh instance starts in state 0.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as LaunchEncryptionLambda).invokeSuspend(Result.success(Unit))

    override fun create(
        value: Any?, completion: Continuation<*>
    ): Continuation<Unit> = LaunchEncryptionLambda(
        activity, data, completion as Continuation<Any?>?
    )
}
