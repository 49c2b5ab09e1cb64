/*
 * Runs file uploads that are split into byte ranges, one per upload URL, and tracks each by an
 * upload id so callers can pause, resume or cancel it. uploadFile checks the config and reuses an
 * active controller for the same id. Otherwise it starts a new UploadController on the IO
 * dispatcher, keeps it in activeUploads while its startUploadJobs job runs, and removes it
 * afterwards. Each controller owns a supervisor scope under the lifecycle job, an UploadState that
 * is either restored from MMKV or built fresh, and a throttled progress flow that reaches the
 * listener on the main thread. bindToLifecycle cancels every controller and shuts down the shared
 * OkHttp client on ON_DESTROY.
 */
package top.dratevex.common.manager.upload

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import top.dratevex.common.bean.CustomException
import top.dratevex.common.helper.log
import top.dratevex.common.utils.MMKVUtils
import top.dratevex.common.utils.NetWorkUtils
import top.dratevex.common.utils.encryption.EncryptUtils

@Keep
class FileUploader(
    internal val context: Context,
    internal val lifecycleScope: CoroutineScope,
) {

    /**
     * Built on first access and shared by all controllers; cancel() finds a controller's calls in
     * this client's dispatcher by a request tag equal to its uploadId.
     */
    internal val okhttp: OkHttpClient by lazy { OkHttpClientProvider() }
    internal val uploadStates = UploadStateManager
    /**
     * Keyed by uploadId; an entry is added inside the coroutine uploadFile launches and removed
     * when that upload ends or by cancelUpload.
     */
    internal val activeUploads = ConcurrentHashMap<String, UploadController>()

    // 绑定到生命周期管理资源
    fun bindToLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                // Controllers are cancelled before the executor shuts down, so their tagged calls
                // are cancelled first; any exception is logged, not rethrown.
                Lifecycle.Event.ON_DESTROY -> {
                    try {
                        activeUploads.values.forEach { it.cancel() }
                        activeUploads.clear()
                        // After shutdown the executor accepts no new tasks, so this client cannot
                        // run further calls.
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

    /**
     * An unknown id does nothing; the launched coroutine's finally also removes the entry, and a
     * second remove is harmless.
     */
    fun cancelUpload(uploadId: String) {
        activeUploads[uploadId]?.cancel()
        activeUploads.remove(uploadId)
    }

    /**
     * Only sets the controller's flag and notifies the listener; an unknown id does nothing.
     */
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
        // The id comes from the config, so the same config maps to the same controller and the
        // same stored state.
        val uploadId = config.getUploadId()
        // An upload with this id is already running: it is unpaused and its id returned, and no
        // second controller is created.
        activeUploads[uploadId]?.let {
            it.paused.set(false)
            return uploadId
        }
        // Dropping the stored state means the new controller finds nothing under this id and
        // builds fresh ranges.
        if (!continuation) {
            uploadStates.removeUploadState(uploadId)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val controller = UploadController(config, listener)
            activeUploads[uploadId] = controller
            try {
                // Joined, so the controller stays in activeUploads (for pause, resume and cancel)
                // until its upload ends.
                controller.scope.launch {
                    startUploadJobs(controller, this@FileUploader)
                }.join()
            } finally {
                // In finally so that cancellation or failure also unregisters the controller.
                activeUploads.remove(uploadId)
            }
        }
        return uploadId
    }

    internal inner class UploadController(
        val config: UploadConfig,
        val listener: UploadListener
    ) {
        /**
         * The job is a child of the lifecycle job, so lifecycle cancellation stops the upload.
         * Being a supervisor, one failed child does not cancel its siblings; uncaught failures go
         * to UploadExceptionHandler, which reports onError for this upload.
         */
        val job = SupervisorJob(lifecycleScope.coroutineContext[Job])
        val scope = CoroutineScope(
            Dispatchers.IO + job +
                UploadExceptionHandler(CoroutineExceptionHandler.Key, this@FileUploader, this)
        )
        /**
         * Lets helpers that get only the controller reach the owning uploader.
         */
        val uploader: FileUploader get() = this@FileUploader
        val uploadId = config.getUploadId()
        val file = File(config.filePath)
        val progressFlow = MutableSharedFlow<Pair<Long, Long>>(extraBufferCapacity = 1)
        val paused = AtomicBoolean(false)
        val cancelled = AtomicBoolean(false)
        val waitingForNetwork = AtomicBoolean(false)
        // The file's MD5 from prepareUpload, reported by onUploadComplete.
        var pendingMessage: String? = null
        /**
         * Assigned once in init, from storage or freshly built; progressCallback and
         * onUploadComplete read it.
         */
        val state: UploadState

        init {
            // sample passes on at most the latest pair per progressThrottle period; the collector
            // lives until the controller's job is cancelled.
            scope.launch {
                progressFlow
                    .sample(config.progressThrottle)
                    .collect { (uploaded, total) ->
                        withContext(Dispatchers.Main) {
                            listener.onProgress(uploaded, total, uploadId)
                        }
                    }
            }
            // A failed read deletes the stored entry and is treated like a missing one, so a fresh
            // state is built.
            state = try {
                MMKVUtils.getParcelable(UploadState::class.java, uploadId)
            } catch (e: Exception) {
                uploadStates.removeUploadState(uploadId)
                log(e)
                null
            } ?: run {
                val uploadItemStateList = ArrayList<UploadItemState>()
                // Without continuation the chunk size is recomputed to split the file evenly: 10
                // bytes over 3 URLs gives ceil(10/3)=4, so the ranges are [0,4), [4,8) and [8,10).
                if (!config.continuation) {
                    if (config.uploadUrlList.size > 1) {
                        config.chunkSize = ceil(file.length().toFloat() / config.uploadUrlList.size).toLong()
                    } else {
                        config.chunkSize = file.length()
                    }
                }
                for (i in config.uploadUrlList.indices) {
                    // Starts are capped at the file length and the last URL always ends at the
                    // file length. With chunkSize 4, a 10-byte file and 5 URLs, i=3 gives start 10
                    // and end 10, so the loop stops after 3 items. With chunkSize 2 and 3 URLs,
                    // the last item is [4,10).
                    val itemStart = file.length().coerceAtMost(config.chunkSize * i)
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

        // Updates the item's progress and reports the controller's overall progress against the file size
        fun progressCallback(item: UploadItemState): (Long) -> Unit {
            // The base is read once, when the callback is made. With continuation, an item already
            // at 300 that reports 50 becomes 350; without it, it becomes 50.
            val base = if (config.continuation) item.progress.get() else 0L
            return { uploaded ->
                item.progress.set(base + uploaded)
                // Emits the controller-wide state progress, not the item's own value, paired with
                // the total file size; tryEmit drops the update rather than suspending when the
                // flow has no room.
                progressFlow.tryEmit(state.getProgress() to file.length())
            }
        }

        // 网络状态检测
        internal suspend fun handleNetworkWait() {
            // Emits true or false as the default network comes and goes, plus the current
            // availability at once; closing the flow unregisters the callback.
            val networkFlow = callbackFlow {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCallback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        trySend(true)
                    }

                    override fun onLost(network: Network) {
                        trySend(false)
                    }
                }
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
                trySend(NetWorkUtils.isNetworkAvailable(context))
                awaitClose { connectivityManager.unregisterNetworkCallback(networkCallback) }
            }
            // Only the first waiter reports the wait. Every caller still suspends until the
            // network is back.
            if (waitingForNetwork.compareAndSet(false, true)) {
                withContext(Dispatchers.Main) {
                    listener.onCancel(uploadId)
                }
            }
            // The first true ends collection, which closes the flow; clearing the flag lets the
            // next loss be reported again.
            networkFlow.cancellable()
                .filter { it }
                .first()
                .let { waitingForNetwork.set(false) }
        }

        internal suspend fun uploadChunkWithRetry(chunk: UploadItemState) {
            chunk.start()
            flow { emitChunkResult(this@UploadController, chunk) }
                // Thrown here, upstream of retryWhen and catch: a throw in the collector would bypass both.
                .onEach { if (it is UploadResponse.Error) throw it.exception }
                .retryWhen { cause, attempt -> shouldRetryChunk(this@UploadController, cause, attempt) }
                .catch { UploadChunkErrorHandler(chunk, this@UploadController).emit(it) }
                .collect(UploadResponseCollector(chunk, this@FileUploader, this@UploadController))
        }

        fun onUploadComplete() {
            listener.onSuccess(uploadId, pendingMessage ?: "0", state.getTags())
        }

        /**
         * Sets the flag, cancels this upload's queued and running OkHttp calls by tag, and then
         * cancels the job with every coroutine in the scope, including the progress collector.
         */
        fun cancel() {
            cancelled.set(true)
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

/**
 * Runs on the IO dispatcher before the chunks go out. A null digest is stored as "0", so onSuccess
 * always receives a string.
 */
internal fun prepareUpload(controller: FileUploader.UploadController): String =
    EncryptUtils.md5(controller.file) ?: "0"
