package top.dratevex.common.manager.upload

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LifecycleCoroutineScope
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.dratevex.common.utils.NetWorkUtils
import top.dratevex.common.utils.encryption.EncryptUtils

class FileUploader(
    private val context: Context,
    internal val lifecycleScope: LifecycleCoroutineScope,
) {

    internal inner class UploadController(
        val listener: UploadListener,
        val file: File,
        val uploadId: String,
        val progressFlow: MutableSharedFlow<Pair<AtomicLong, Long>>,
        val state: UploadItemState,
    ) {
        lateinit var fileMd5: String

        /**
         * SupervisorJob keeps one failed child from cancelling the rest; uncaught failures go to
         * UploadExceptionHandler, which reports onFailure for this upload.
         */
        private val controllerScope = CoroutineScope(
            SupervisorJob() + Dispatchers.IO +
                UploadExceptionHandler(CoroutineExceptionHandler.Key, this@FileUploader, this)
        )

        // Updates the item's progress and reports the controller's overall progress against the file size
        fun progressCallback(item: UploadItemState): (Long) -> Unit {
            return { uploaded ->
                item.progress.set(uploaded)
                // Emits the controller-wide state.progress, not the item's own value, paired with
                // the total file size; tryEmit drops the update rather than suspending when the
                // flow has no room.
                progressFlow.tryEmit(state.progress to file.length())
            }
        }

        // 网络状态检测
        private suspend fun handleNetworkWait() {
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
                // Sends the current status at once, so a network already up ends the wait
                // immediately.
                trySend(NetWorkUtils.isNetworkAvailable(context))
                awaitClose { connectivityManager.unregisterNetworkCallback(networkCallback) }
            }
            withContext(Dispatchers.Main) {
                listener.onCancel(uploadId)
            }
            // Suspends until the first true; first() then cancels the flow, which runs awaitClose
            // and unregisters the callback.
            networkFlow
                .filter { it }
                .first()
        }

        fun start() {
            controllerScope.launch {
                fileMd5 = withContext(Dispatchers.IO) {
                    // A null digest is stored as "0", so onSuccess always receives a string;
                    // fileMd5 is unset until here.
                    EncryptUtils.md5(file) ?: "0"
                }
                withContext(Dispatchers.Main) {
                    listener.onSuccess(uploadId, fileMd5, state.tags)
                }
            }
        }
    }
}
