package top.dratevex.common.manager.upload

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import top.dratevex.common.bean.CustomException
import top.dratevex.common.helper.log
import top.dratevex.common.utils.MMKVUtils

@Keep
class FileUploader(private val context: Context, private val lifecycleScope: CoroutineScope) {

    private val okhttp: OkHttpClient by lazy { createOkHttpClient() }
    private val uploadStates = UploadStateManager()
    private val activeUploads = ConcurrentHashMap<String, UploadController>()

    // 绑定到生命周期管理资源
    fun bindToLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    try {
                        activeUploads.values.forEach { it.cancel() }
                        activeUploads.clear()
                        // Accessing the lazy client here creates it if no upload ever used it.
                        okhttp.dispatcher.executorService.shutdown()
                        okhttp.connectionPool.evictAll()
                    } catch (e: Exception) {
                        log(e)
                    }
                }

                else -> Unit
            }
        })
    }

    fun cancelUpload(uploadId: String) {
        activeUploads[uploadId]?.cancel()
        activeUploads.remove(uploadId)
    }

    fun pauseUpload(uploadId: String) {
        activeUploads[uploadId]?.let {
            it.paused.set(true)
            it.listener.onStart(it.uploadId)
        }
    }

    fun resumeUpload(uploadId: String) {
        activeUploads[uploadId]?.paused?.set(false)
    }

    @Throws(CustomException::class)
    fun uploadFile(config: UploadConfig, listener: UploadListener, continuation: Boolean = true): String {
        if (config.isInvalid()) {
            throw CustomException("Config Invalid")
        }
        val uploadId = config.uploadId
        // An upload already running with this id is only unpaused. No second controller is
        // created.
        activeUploads[uploadId]?.let {
            it.paused.set(false)
            return uploadId
        }
        // Dropping the stored state makes the upload start over from the beginning.
        if (!continuation) {
            uploadStates.removeUploadState(uploadId)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val controller = UploadController(config, listener)
            activeUploads[uploadId] = controller
            try {
                controller.scope.launch {
                    start(controller, this@FileUploader)
                }
            } finally {
                activeUploads.remove(uploadId)
            }
        }
        return uploadId
    }

    inner class UploadController(
        val config: UploadConfig,
        val listener: UploadListener
    ) {
        /**
         * The job is a child of the lifecycle job, so lifecycle cancellation stops the upload.
         * Being a supervisor, one failed child does not cancel its siblings.
         */
        val job = SupervisorJob(lifecycleScope.coroutineContext[Job])
        val scope = CoroutineScope(Dispatchers.IO + job + CoroutineExceptionHandler { _, e ->
            lifecycleScope.launch(Dispatchers.Main) {
                listener.onError(uploadId, CustomException(e))
            }
        })
        val uploadId = config.uploadId
        val file = File(config.filePath)
        /**
         * One buffered slot lets emits continue while the collector is busy. sample then passes at
         * most one value per progressThrottle period.
         */
        val progressFlow = MutableSharedFlow<Pair<Long, Long>>(extraBufferCapacity = 1)
        val paused = AtomicBoolean(false)
        val cancelled = AtomicBoolean(false)
        val waitingForNetwork = AtomicBoolean(false)
        var pendingMessage: String? = null
        val state: UploadState

        init {
            scope.launch {
                progressFlow
                    .sample(config.progressThrottle)
                    .collect { (uploaded, total) ->
                        withContext(Dispatchers.Main) {
                            listener.onProgress(uploaded, total, uploadId)
                        }
                    }
            }
            // A saved state for this uploadId is reused. If reading it fails, the stored entry is
            // removed and a fresh plan is built.
            state = try {
                MMKVUtils.mmkv.readParcelable(UploadState::class.java, uploadId)
            } catch (e: Exception) {
                uploadStates.removeUploadState(uploadId)
                log(e)
                null
            } ?: run {
                val uploadItemStateList = ArrayList<UploadItemState>()
                if (!config.continuation) {
                    if (config.uploadUrlList.size > 1) {
                        // Without continuation the file is split evenly across the URLs, rounding
                        // up. For example, 10 bytes over 3 URLs gives a chunk size of 4, so the
                        // ranges are [0,4), [4,8) and [8,10).
                        config.chunkSize = ceil(file.length().toFloat() / config.uploadUrlList.size).toLong()
                    } else {
                        config.chunkSize = file.length()
                    }
                }
                for (i in config.uploadUrlList.indices) {
                    // Starts are capped at the file length. With fewer bytes than URLs, a range
                    // becomes empty and the loop stops at the first one. For example, 2 bytes over
                    // 3 URLs gives [0,1) and [1,2), then stops.
                    val itemStart = file.length().coerceAtMost(config.chunkSize * i)
                    // The last URL always runs to the end of the file, so rounding never leaves a
                    // tail unsent.
                    val itemEnd = if (i == config.uploadUrlList.size - 1) {
                        file.length()
                    } else {
                        file.length().coerceAtMost(config.chunkSize * (i + 1))
                    }
                    if (itemStart >= itemEnd) {
                        break
                    }
                    uploadItemStateList.add(
                        UploadItemState(
                            config.uploadUrlList[i],
                            itemStart,
                            itemEnd,
                            if (config.continuation) config.chunkSize else itemEnd - itemStart
                        )
                    )
                }
                UploadState(uploadId, uploadItemStateList)
            }

            state.init(config.continuation)
        }

        private suspend fun handleNetworkWait() {
            // Only the first waiter runs networkWaitOnMain. Every caller still suspends until
            // networkFlow reports true.
            if (waitingForNetwork.compareAndSet(false, true)) {
                withContext(Dispatchers.Main) {
                    networkWaitOnMain(this@UploadController)
                }
            }
            callbackFlow { networkFlow(this@FileUploader) }.cancellable()
                .filter { it }
                .first()
                .let { waitingForNetwork.set(false) }
        }

        private suspend fun uploadChunkWithRetry(chunk: UploadItemState) {
            chunk.start()
            flow { uploadChunkAttempt(this@UploadController, chunk) }
                .retryWhen(retryCondition(this@UploadController))
                .catch(chunkErrorHandler(chunk, this@UploadController))
                .collect(chunkCollector(chunk, this@FileUploader, this@UploadController))
        }

        fun cancel() {
            cancelled.set(true)
            // Both queued and running calls tagged with this uploadId are cancelled before the
            // coroutine job.
            okhttp.dispatcher.queuedCalls().forEach {
                if (it.request().tag() == uploadId) {
                    it.cancel()
                }
            }
            okhttp.dispatcher.runningCalls().forEach {
                if (it.request().tag() == uploadId) {
                    it.cancel()
                }
            }
            job.cancel("User requested cancellation")
        }
    }
}
