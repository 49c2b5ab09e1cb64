/*
 * Splits the single coroutine resumeWith callback into separate resume and resumeWithException
 * methods that subclasses implement.
 */
package top.dratevex.common.bean

import androidx.annotation.Keep

@Keep
abstract class Continuation<T:Any> : kotlin.coroutines.Continuation<T> {
    override fun resumeWith(result: Result<T>) {
        val resultThrowable = result.exceptionOrNull()
        if (resultThrowable != null) {
            resumeWithException(resultThrowable)
        } else {
            // Because T is non-null, a successful Result carries a value, so this cast only
            // narrows getOrNull's nullable type.
            @Suppress("UNCHECKED_CAST")
            resume(result.getOrNull() as T)
        }
    }

    abstract fun resume(value: T)
    abstract fun resumeWithException(exception: Throwable)
}
