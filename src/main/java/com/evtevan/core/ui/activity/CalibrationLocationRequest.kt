/*
 * A coroutine body that registers the activity's location listener for GPS updates. invoke builds
 * a fresh instance through create, bound to the caller's completion, and runs it once with a
 * success result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtevan.core.ui.activity

import android.location.LocationManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class CalibrationLocationRequest(
    private val activity: EvidenceActivity, completion: Continuation<Any?>?
) : SuspendLambda(
    2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in is rethrown, and nothing is registered.
        result.getOrThrow()
        // Updates come no more often than every 5000 ms and only after a move of at least 3.0 m;
        // both limits apply together.
        activity.mLocationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            5000L,
            3.0f,
            activity.mLocationListener
        )
        return Unit
    }

    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>
    ): Any? {
        // A new instance from create leaves this one unchanged.
        return (create(p1, p2) as CalibrationLocationRequest).invokeSuspend(
            Result.success(
                Unit
            )
        )
    }

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        // Only the activity is copied; the scope value is ignored.
        return CalibrationLocationRequest(activity, completion as Continuation<Any?>?)
    }
}
