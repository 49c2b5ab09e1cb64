/*
 * Hides the loading indicator, hands a TaskOutput back to the calling activity under the "config"
 * extra with RESULT_OK, then finishes. A null output is replaced by one built from the task
 * input's type and the data's path. LaunchEncryptionLambda runs it on the main thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtevan.core.ui.activity

import android.app.Activity
import android.content.Intent
import com.evtevan.core.bean.EncryptionData
import com.evtevan.core.entry.TaskOutput
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class SaveResultAndFinishLambda(
    private val activity: EvidenceActivity,
    private val output: TaskOutput?,
    private val data: EncryptionData,
    completion: Continuation<Any?>?
) : SuspendLambda(
    2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        activity.dismissLoading()

        var value = output
        // This happens, for example, after a failed encryption. The !! throws if getTaskInput()
        // returns null, and then no result is set.
        if (value == null) value = TaskOutput(activity.getTaskInput()!!.taskType, data.path)

        val intent2 = Intent()
        // The receiver has to read the extra under the same "config" key.
        intent2.putExtra("config", value)
        // RESULT_OK is set even when the output had to be built as a default.
        activity.setResult(Activity.RESULT_OK, intent2)
        activity.finish()

        return Unit
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as SaveResultAndFinishLambda).invokeSuspend(Result.success(Unit))

    override fun create(
        value: Any?, completion: Continuation<*>
    ): Continuation<Unit> = SaveResultAndFinishLambda(
        activity, output, data, completion as Continuation<Any?>?
    )
}
