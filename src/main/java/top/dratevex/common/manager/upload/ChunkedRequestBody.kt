/*
 * Streams one byte range of a file as an OkHttp request body, so a large file can be sent as
 * separate chunk requests. contentLength trims the range from ChunkedConfig to the file's end.
 * contentType depends on the upload method. writeTo copies the bytes either through a
 * memory-mapped channel or through buffered RandomAccessFile reads, and reports progress through
 * the callback.
 */
package top.dratevex.common.manager.upload

import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import java.nio.channels.FileChannel

import kotlin.math.min

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

/**
 * 分片上传: 自定义 RequestBody
 */
class ChunkedRequestBody(
    file: File,
    config: ChunkedConfig,
    callback: (Long) -> Unit
) : RequestBody() {

    @JvmField
    val chunkFile: File = file

    @JvmField
    val chunkConfig: ChunkedConfig = config

    @JvmField
    val progressCallback: (Long) -> Unit = callback

    /**
     * The length is the configured range cut at end of file: with a 1000-byte file, start 800 and
     * end 1200, it is min(400, 200) = 200; a start at or past the end gives 0.
     */
    override fun contentLength(): Long {
        val fileSize = chunkFile.length()
        return if (chunkConfig.startChunk >= fileSize) {
            0
        } else {
            min(chunkConfig.chunkSize, fileSize - chunkConfig.startChunk)
        }
    }

    /**
     * PUT gets a raw octet-stream type; any other method is labelled multipart/form-data.
     */
    override fun contentType(): MediaType? {
        return if (chunkConfig.uploadMethod == UploadMethod.PUT) {
            // 适用于 PUT/POST 的二进制流
            "application/octet-stream".toMediaTypeOrNull()
        } else {
            // 适用于 POST multipart/form-data
            "multipart/form-data".toMediaTypeOrNull()
        }
    }

    override fun writeTo(sink: BufferedSink) {
        when (chunkConfig.readMode) {
            1 -> { // 内存映射方式
                FileInputStream(chunkFile).use { inputStream ->
                    val channel = inputStream.channel
                    val start = chunkConfig.startChunk
                    val endFile = min(chunkConfig.endChunk, chunkFile.length())
                    val buffer = channel.map(FileChannel.MapMode.READ_ONLY, start, chunkConfig.chunkSize)
                    sink.write(buffer)
                    // Mapped mode reports progress once, as the trimmed range length, after the
                    // whole mapping has been written.
                    progressCallback(endFile - start)
                }
            }
            else -> { // 随机读取方式
                val buffer = ByteArray(chunkConfig.bufferSize)
                // Reading stops at this trimmed length, so the loop never copies past the end of
                // the file or the range.
                val contentLength = contentLength()
                RandomAccessFile(chunkFile, "r").use { randomAccessFile ->
                    randomAccessFile.seek(chunkConfig.startChunk)
                    var totalBytesRead = 0L
                    while (totalBytesRead < contentLength) {
                        // Each read asks for the smaller of the buffer size and the bytes still
                        // owed for this chunk.
                        val bytesRead = randomAccessFile.read(buffer, 0, min(contentLength - totalBytesRead, buffer.size.toLong()).toInt())
                        // An early end of file stops the loop instead of letting it spin.
                        if (bytesRead == -1) break
                        sink.write(buffer, 0, bytesRead)
                        totalBytesRead += bytesRead
                        // Here progress is the running byte total within this chunk, reported
                        // after each buffer.
                        progressCallback(totalBytesRead)
                    }
                }
            }
        }
    }
}
