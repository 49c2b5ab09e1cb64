/*
 * A coroutine body that returns the MD5 of one file as a String. It tries EncryptUtils.md5 first
 * and asks CoreNative with the file's canonical path only when that gives null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtevan.core.ui.activity

import com.evtevan.core.CoreNative
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import top.dratevex.common.utils.PathUtils
import top.dratevex.common.utils.encryption.EncryptUtils

internal class Md5HashLambda(private val file: File, completion: Continuation<Any?>?) : SuspendLambda(
    2, completion
), Function2<CoroutineScope, Continuation<String>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val md5 = EncryptUtils.md5(file)
        // The fallback runs only on a null result. An exception from EncryptUtils.md5 is not
        // caught and ends the coroutine.
        return md5 ?: CoreNative.calculateMd5Hash(
            PathUtils.getCanonicalPathSafe(file)
        )
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<String>): Any? = (create(
        p1, p2
    ) as Md5HashLambda).invokeSuspend(Result.success(Unit))

    /**
     * Only the file is copied, so every run hashes the same file.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        Md5HashLambda(
            file, completion as Continuation<Any?>?
        )
}
