/*
 * Collects an upload error for one chunk: it marks the chunk state failed on the current
 * dispatcher, then switches to the main dispatcher to notify the controller's listener.
 */
package top.dratevex.common.manager.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import top.dratevex.common.bean.CustomException

/**
 * 上传分块错误处理器
 * 当上传过程中发生错误时，处理失败状态并通过主线程回调错误信息
 *
 * @property item 分块状态项，用于标记失败
 * @property controller 上传控制器，用于获取上传ID和监听器
 */
internal class UploadChunkErrorHandler(
    private val item: UploadItemState,
    private val controller: FileUploader.UploadController
) : FlowCollector<Throwable> {
    /**
     * 处理上传错误
     *
     * @param value 发生的错误
     */
    override suspend fun emit(value: Throwable) {
        // 标记分块为失败状态
        item.fail()
        // 在主线程中回调错误信息
        withContext(Dispatchers.Main) {
            // The listener always receives a CustomException wrapping the original throwable,
            // tagged with the upload id.
            controller.listener.onError(controller.uploadId, value.let { CustomException(it) })
        }
    }
}
