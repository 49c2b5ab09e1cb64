/*
 * Wraps a local file in an OkHttp RequestBody that reports upload progress.
 * createCustomRequestBody must run first, because it records totalSize, which getProgressPercent
 * divides by. While OkHttp writes the body, each chunk advances the shared progress counter. The
 * callback then receives the formatted percentage.
 */
package com.evtevan.user.bean

import androidx.annotation.Keep
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlin.io.use
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.helper.isFileMissing
import top.dratevex.common.helper.log

@Keep
class UploadFile(
    val path: String, val name: String, var callback: (progress: String) -> Unit
) {

    //目前上传的字节数
    val progress = AtomicLong(0L)
    //文件总字节数
    var totalSize = 0L

    /**
     * 获取上传百分比
     */
    fun getProgressPercent() = (progress.get() * 100.0f / totalSize).formatFloat(2)

    /**
     * 自定义RequestBody类，实现上传进度的获取
     */
    fun createCustomRequestBody(): RequestBody? {

        // Returns null for a missing file, before totalSize is recorded, so the caller gets no
        // body to upload.
        if (isFileMissing(path)) return null

        //读取文件
        val file = File(path)

        //获取文件总大小
        totalSize = file.length();

        // 创建自定义的RequestBody类，封装原始的RequestBody，并添加进度回调方法
        return object : RequestBody() {
            /**
             * contentLength用于返回文件的大小
             */
            override fun contentLength(): Long {
                return file.length()
            }

            /**
             * contentType用于返回文件的MIME类型，用于确定上传的文件类型
             */
            override fun contentType(): MediaType? {
                return "application/octet-stream".toMediaTypeOrNull() ?: MultipartBody.FORM
            }

            /**
             * writeTo用于将整个请求体数据发送给服务器，只是目前上传的字节更新
             */
            override fun writeTo(sink: BufferedSink) {
                // 创建一个输入流，用于读取文件数据
                progress.set(0L)
                // progress is reset first so a repeated writeTo counts from zero. use closes the
                // file source even when an exception is rethrown.
                file.source().use { source ->
                    val buffer = Buffer()
                    val bufferSize = 1024L // 每次写入的数据块大小
                    try {
                        var read: Long
                        // Each read returns up to bufferSize bytes, or -1 at end of file. For a
                        // 2500-byte file, the percentages are 1024, 2048 and 2500 over 2500 times
                        // 100, which gives 40.96, 81.92 and 100 before formatFloat. For an empty
                        // file the loop ends at once, so the callback never fires.
                        while (source.read(buffer, bufferSize).also { read = it } != -1L) {
                            //写入
                            sink.write(buffer, read)
                            // 更新上传的字节数
                            progress.addAndGet(read)
                            //发送进度,上传百分比
                            callback(getProgressPercent())
                        }
                    } catch (e: Exception) {
                        // A failed read or write is logged and rethrown to the caller.
                        // The callback runs on whichever thread writes the body.
                        log(e)
                        throw e
                    }
                }
            }
        }
    }
}
