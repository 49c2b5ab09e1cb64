/*
 * Builds one HTTP request for a single upload item's range, runs it and emits the outcome into the
 * flow as one response. The range, method, headers and buffer come from the controller's config.
 * The body streams the controller's file and reports progress through the controller's callback
 * for this item.
 */
package top.dratevex.common.manager.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody
import okhttp3.Request
import top.dratevex.common.bean.CustomException
import top.dratevex.common.manager.upload.FileUploader.UploadController

internal suspend fun FlowCollector<UploadResponse>.emitChunkResult(
    controller: UploadController,
    item: UploadItemState,
) {
    val config = controller.config
    val chunkConfig = if (config.continuation) {
        // Resumes past the item's recorded progress and caps the range at chunkSize: startChunk 0,
        // progress 4096 and chunkSize 1024 give 4096 to min(endChunk, 5120).
        val currentStart = item.startChunk + item.progress.get()
        ChunkedConfig(
            startChunk = currentStart,
            endChunk = minOf(item.endChunk, currentStart + item.chunkSize),
            uploadMethod = config.uploadMethod,
            readMode = config.readMode,
            bufferSize = config.bufferSize,
        )
    } else {
        ChunkedConfig(
            startChunk = item.startChunk,
            endChunk = item.endChunk,
            uploadMethod = config.uploadMethod,
            readMode = config.readMode,
            bufferSize = config.bufferSize,
        )
    }
    val requestBody = ChunkedRequestBody(
        file = controller.file,
        config = chunkConfig,
        callback = controller.progressCallback(item),
    )
    val request = Request.Builder()
        .url(item.url)
        .tag(controller.uploadId)
        .apply {
            // PUT sends the body raw, and POST wraps it as a multipart form part named config.name
            // that carries the file's name.
            when (config.uploadMethod) {
                UploadMethod.PUT -> put(requestBody)
                UploadMethod.POST -> post(
                    MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart(config.name, controller.file.name, requestBody)
                        .build(),
                )

                else -> {
                }
            }
            config.headers.forEach {
                addHeader(it.key, it.value)
            }
        }
        .build()

    // The blocking execute runs on the IO dispatcher, and use closes the response once the result
    // is built.
    val response = withContext(Dispatchers.IO) {
        try {
            controller.uploader.okhttp.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                // Surrounding quotes are stripped, and a missing header gives a null eTag.
                val eTag = response.header("ETag")?.replace("\"", "")
                UploadResponse.Success(
                    eTag = eTag,
                )
            } else {
                UploadResponse.Error(CustomException("HTTP ${response.code}"))
            }
            }
        } catch (e: Exception) {
            // Thrown failures become an Error value, so the caller gets them as an emitted
            // response.
            UploadResponse.Error(CustomException(e))
        }
    }
    emit(response)
}
