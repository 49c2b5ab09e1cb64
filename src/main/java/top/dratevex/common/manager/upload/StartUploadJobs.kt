/*
 * Runs each waiting item of one upload as its own coroutine, with a semaphore capping how many run
 * at once. Each job checks the shared cancelled and paused flags and the network before uploading
 * with retries. After all jobs finish, a complete state clears the stored upload state and
 * notifies on the main thread. The upload leaves activeUploads however the run ends.
 */
package top.dratevex.common.manager.upload

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import top.dratevex.common.manager.upload.FileUploader.UploadController
import top.dratevex.common.utils.NetWorkUtils

internal suspend fun CoroutineScope.startUploadJobs(
    controller: UploadController,
    uploader: FileUploader,
) {
    try {
        // prepareUpload runs on IO, and its result is stored on the controller before any job
        // starts.
        controller.pendingMessage = withContext(Dispatchers.IO) {
            prepareUpload(controller)
        }

        val semaphore = Semaphore(controller.config.maxConcurrentChunks)
        // Only waiting items get a job; all other items are skipped.
        val jobs = controller.state.items
            .filter { it.state.get() == UploadItemState.STATE_WAIT }
            .map { itemState ->
                async {
                    // Each job waits here for a permit, and the finally returns it on every exit
                    // path, early returns included.
                    semaphore.acquire()
                    try {
                        if (controller.cancelled.get()) return@async

                        // Poll while paused; give up once cancelled
                        while (controller.paused.get()) {
                            delay(500)
                            if (controller.cancelled.get()) return@async
                        }

                        if (!NetWorkUtils.isNetworkAvailable(uploader.context)) {
                            controller.handleNetworkWait()
                            if (controller.cancelled.get()) return@async
                        }
                        controller.uploadChunkWithRetry(itemState)
                    } finally {
                        semaphore.release()
                    }
                }
            }

        // A chunk that fails past its retries is caught in its own flow; the check below then fails on it.
        jobs.awaitAll()

        // Only a complete state removes the stored state and calls onUploadComplete on Main.
        if (controller.state.isComplete()) {
            uploader.uploadStates.removeUploadState(controller.uploadId)
            withContext(Dispatchers.Main) {
                controller.onUploadComplete()
            }
        }

    } finally {
        uploader.activeUploads.remove(controller.uploadId)
    }
}
