/*
 * Decides whether a failed chunk upload may be retried, suspending for a backoff before it answers
 * true.
 */
package top.dratevex.common.manager.upload

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import top.dratevex.common.manager.upload.FileUploader.UploadController
import kotlin.math.pow

internal suspend fun FlowCollector<UploadResponse>.shouldRetryChunk(
    controller: UploadController,
    e: Throwable,
    attempt: Long,
): Boolean {
    // Once attempt reaches maxRetries it returns false without waiting.
    return if (attempt < controller.config.maxRetries) {
        // Exponential backoff: retryDelay * 2^attempt
        val delayTime = controller.config.retryDelay * 2.0.pow(attempt.toDouble()).toLong()
        delay(delayTime)
        true
    } else {
        false
    }
}
