/*
 * Serves as the coroutine exception handler of each controller's scope. Any uncaught failure there
 * is wrapped in CustomException and sent to that controller's listener through onError, launched
 * on the main thread from the uploader's lifecycle scope.
 */
package top.dratevex.common.manager.upload

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.CustomException

internal class UploadExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val uploader: FileUploader,
    private val controller: FileUploader.UploadController,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        uploader.lifecycleScope.launch(Dispatchers.Main) {
            controller.listener.onError(controller.uploadId, CustomException(exception))
        }
    }
}
