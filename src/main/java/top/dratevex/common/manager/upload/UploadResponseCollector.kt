/*
 * Collects the response for one chunk upload: on success it records the chunk's eTag and saves the
 * controller's whole state under the upload id; on any other result it throws, so the collecting
 * flow fails.
 */
package top.dratevex.common.manager.upload

import kotlinx.coroutines.flow.FlowCollector
import top.dratevex.common.bean.CustomException
import top.dratevex.common.helper.log
import top.dratevex.common.utils.MMKVUtils

/**
 * 上传响应收集器
 * 处理上传响应结果，成功时更新状态并持久化进度，失败时抛出异常
 *
 * @property item 分块状态项
 * @property uploader 文件上传器实例
 * @property controller 上传控制器
 */
internal class UploadResponseCollector(
    private val item: UploadItemState,
    private val uploader: FileUploader,
    private val controller: FileUploader.UploadController
) : FlowCollector<UploadResponse> {
    /**
     * 处理上传响应
     *
     * @param value 上传响应结果
     */
    override suspend fun emit(value: UploadResponse) {
        when (value) {
            // 上传成功，标记完成并持久化进度
            is UploadResponse.Success -> {
                item.complete(value.eTag)
                try {
                    // Stores the full controller state, keyed by upload id, after every completed
                    // chunk.
                    MMKVUtils.putParcelable(controller.uploadId, controller.state)
                } catch (e: Exception) {
                    // If saving fails, the stored state for this id is dropped and the error is
                    // only logged, so the chunk still counts as complete.
                    UploadStateManager.removeUploadState(controller.uploadId)
                    log(e)
                }
            }
            // 上传出错，抛出异常
            is UploadResponse.Error -> {
                throw value.exception
            }

            else -> {
                // Any response other than Success or Error also ends collection with an exception.
                throw CustomException("error")
            }
        }
    }
}
