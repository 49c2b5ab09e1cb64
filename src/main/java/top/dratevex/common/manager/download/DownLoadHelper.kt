/*
 * Downloads a URL into a file and can resume from a byte offset. startDownload builds a Retrofit
 * service on first use and keeps it in info. Its OkHttp interceptor wraps each response body so
 * that every read reports byte counts to MyDownloadProgressListener. The request asks for a Range
 * starting at info.downloadedBytes, retries network failures with growing delays, and writeBody
 * then streams the body into savePath at that offset. The progress listener updates info, moves to
 * the main thread and pushes percentages into progressFlow, which the init coroutine samples and
 * forwards to DownloadListener.
 */
package top.dratevex.common.manager.download

import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.sample
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

class DownLoadHelper(
    private val config: DownloadConfig,
    lifecycleScope: CoroutineScope,
    internal val downloadListener: DownloadListener
) {

    /**
     * Null until the first startDownload; afterwards the same instance is reused from info.
     */
    private var service: DownLoadService? = null
    /**
     * Shared between the request chain and the progress listener: the listener writes totalLength
     * and downloadedBytes, and writeBody reads them as the file offset and size.
     */
    internal val info: DownloadInfo = DownloadInfo(config.key, config.url, config.getTempPath())

    /**
     * Handle of the current subscription, assigned once subscribe returns.
     */
    var disposable: Disposable? = null
    internal val job: Job

    /**
     * Starts at -1 so the first computed percent, even 0, passes the strictly-greater check.
     */
    private var lastProgress: Float = -1F
    /**
     * One extra buffer slot lets tryEmit succeed without suspending; when that slot is full,
     * tryEmit returns false and the percent is dropped.
     */
    private val progressFlow = MutableSharedFlow<Pair<String, Float>>(extraBufferCapacity = 1)

    private val scope = lifecycleScope

    init {
        // Runs for the life of the given scope; sample passes on at most the latest percent per
        // progressThrottle period.
        job = scope.launch {
            progressFlow.sample(config.progressThrottle)
                .collect { (key, progress) ->
                    scope.launch(Dispatchers.Main) {
                        downloadListener.onProgress(key, progress)
                    }
                }
        }
    }


    companion object {

        /**
         * Writes the streamed body into file starting at downloadedBytes; it is called inside the
         * Rx map, so progress callbacks fire from within its reads.
         */
        internal fun writeBody(body: ResponseBody, file: File, downloadInfo: DownloadInfo) {
            file.parentFile?.takeIf { !it.exists() }?.mkdirs()
            // Prefers the full length already recorded by the progress listener, because a resumed
            // response reports only the remaining bytes; on a first request totalLength is 0 and
            // the body's own length is used.
            val contentLength =
                if (downloadInfo.totalLength != 0L) downloadInfo.totalLength else body.contentLength()
            // 50MB ~ 1GB 之间的文件使用内存映射写入，其余顺序写入
            if (contentLength >= 52428800L && contentLength <= 1073741824L) {
                // Example: 100 MB total with 30 MB done maps a 70 MB region starting at offset 30
                // MB; a READ_WRITE mapping grows the file if it is shorter than that region.
                RandomAccessFile(file, "rwd").use { randomAccessFile ->
                    val mappedByteBuffer: MappedByteBuffer =
                        randomAccessFile.channel.map(
                            FileChannel.MapMode.READ_WRITE,
                            downloadInfo.downloadedBytes,
                            contentLength - downloadInfo.downloadedBytes
                        )
                    body.byteStream().use { body ->
                        val read = ByteArray(10240)
                        var len: Int
                        // put throws BufferOverflowException if the stream yields more bytes than
                        // the mapped remainder.
                        while ((body.read(read).also { len = it }) != -1) mappedByteBuffer.put(
                            read,
                            0,
                            len
                        )
                    }
                    // Pushes the mapped pages to storage before the file is closed.
                    mappedByteBuffer.force()
                }
            } else {
                // Sizes outside the mapped range, including an unknown length of -1, are written
                // through the channel positioned at downloadedBytes.
                val read = ByteArray(10240)
                body.byteStream().use { body ->
                    RandomAccessFile(file, "rwd").use { randomAccessFile ->
                        randomAccessFile.channel.use { writeChannel ->
                            writeChannel.position(downloadInfo.downloadedBytes)
                            var len: Int
                            while ((body.read(read).also { len = it }) != -1) writeChannel.write(ByteBuffer.wrap(read, 0, len))
                        }
                    }
                }
            }
        }
    }

    fun startDownload() {
        // An empty save path is reported on the caller's thread and no request is sent.
        if (TextUtils.isEmpty(info.savePath)) {
            downloadListener.onError(info.key, "save path is none!")
            return
        }
        if (service == null) {
            val interceptor = DownloadInterceptor(MyDownloadProgressListener())
            val okHttpClient = OkHttpClient.Builder().apply {
                connectTimeout(8, TimeUnit.SECONDS)
                addInterceptor(interceptor)
            }.build()
            service = Retrofit.Builder().client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(config.getBaseUrl())
                .build().create(DownLoadService::class.java)
            info.service = service
        } else {
            service = info.service
        }

        // Example: downloadedBytes 0 sends "bytes=0-", the whole file. The header string is built
        // once here, so resubscriptions by retryWhen resend the same range.
        service?.download("bytes=" + info.downloadedBytes + "-", info.url)
            ?.subscribeOn(Schedulers.io())
            ?.unsubscribeOn(Schedulers.io())
            // 网络重连监听，根据throwable中的业务逻辑来进行网络请求的重试，而不是直接只要网络失败就进行重试操作哦~
            ?.retryWhen(
                RetryWhenNetworkException(
                    config.maxRetries, config.retryDelay, config.increaseDelay
                )
            )
            ?.map { ResponseBody ->
                val file = File(info.savePath)
                writeBody(ResponseBody, file, info)
                info
            }
            // A failure left after the retries is reported to the listener.
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe({}, { e ->
                downloadListener.onError(info.key, e.message ?: e.toString())
            })?.apply {
                disposable = this
            }

    }

    /**
     * Inner class, so it can update info and lastProgress of this helper.
     */
    private inner class MyDownloadProgressListener : DownloadProgressListener {
        override fun progress(bytesRead: Long, contentLength: Long, done: Boolean) {
            // 当前下载总大小，比如断点下载的时候，理论上 contentLength 和 totalLength应该是相等的。
            // 已记录的总长度大于本次 contentLength 时（断点续传），补上之前已下载的部分
            var bytes = bytesRead
            // Example: recorded total 100 MB, resumed response length 70 MB, 10 MB read so far
            // gives 100 − 70 + 10 = 40 MB downloaded.
            if (info.totalLength > contentLength) {
                val totalLength = info.totalLength
                bytes = totalLength - contentLength + bytesRead
            } else {
                info.totalLength = contentLength
            }
            info.downloadedBytes = bytes

            // Moves the percent logic to the main thread. downloadedBytes is read there later, so
            // it may already hold a newer value than the bytes computed above.
            Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Int> {
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {}

                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(t: Int) {
                        if (!done) {
                            // With totalLength and downloadedBytes both 0 the result is NaN; NaN >
                            // lastProgress is false, so nothing is emitted.
                            val currentProgress: Float = (100f * info.downloadedBytes / info.totalLength)
                            if (currentProgress > lastProgress) {
                                lastProgress = currentProgress
                                progressFlow.tryEmit(Pair(info.key, lastProgress))
                            }
                        } else {
                            // Reset so a later download's first percent is emitted again;
                            // onComplete bypasses the sampling throttle.
                            lastProgress = -1F
                            downloadListener.onComplete(info.key, info.savePath)
                        }
                    }
                })
        }

    }

    interface DownLoadService {
        @GET
        @Streaming
        fun download(
            @Header("RANGE") start: String, @Url url: String
        ): Observable<ResponseBody>
    }

    /**
     * 拦截响应，用 DownloadResponseBody 包装以回调下载进度
     */
    private class DownloadInterceptor(private val listener: DownloadProgressListener) : Interceptor {
        /**
         * Every response from this client is wrapped, so progress is counted for any call made
         * with it.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.proceed(chain.request())
            return original.newBuilder()
                .body(DownloadResponseBody(original.body, listener))
                .build()
        }
    }

    interface DownloadProgressListener {
        fun progress(bytesRead: Long, contentLength: Long, done: Boolean)
    }


    private class DownloadResponseBody(
        private val responseBody: ResponseBody?, private val listener: DownloadProgressListener
    ) : ResponseBody() {
        private var bufferedSource: BufferedSource? = null
        override fun contentType(): MediaType? {
            return responseBody?.contentType()
        }

        override fun contentLength(): Long {
            // Reports 0 when there is no body, while an unknown length of -1 passes through
            // unchanged.
            return responseBody?.contentLength() ?: 0L
        }

        override fun source(): BufferedSource {
            // Built once, so repeated source() calls share one counting stream; with a null
            // responseBody the !! throws.
            if (bufferedSource == null) {
                bufferedSource = responseBody?.let { source(it.source()).buffer() }
            }
            return bufferedSource!!
        }

        private fun source(source: Source): Source {
            return object : ForwardingSource(source) {
                /**
                 * Counts the bytes of this response only, not any earlier resumed portion.
                 */
                var totalRead = 0L

                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // The -1 end marker adds nothing; the listener is still called on that final
                    // read with done set to true.
                    totalRead += bytesRead.takeIf { it != -1L } ?: 0L
                    listener.progress(
                        totalRead, responseBody?.contentLength() ?: 0L, bytesRead == -1L
                    )
                    return bytesRead
                }
            }
        }
    }

    class DownloadInfo(
        val key: String, val url: String, val savePath: String
    ) {
        var totalLength: Long = 0L
        var downloadedBytes: Long = 0L
        var service: DownLoadService? = null
    }

    /**
     * onProgress, onComplete and request errors arrive on the main thread; the empty-save-path
     * error arrives on the caller's thread.
     */
    interface DownloadListener {
        fun onProgress(key: String, percent: Float)

        fun onError(key: String, error: String)

        fun onComplete(key: String, savePath: String)
    }


    /**
     * 重试逻辑
     */
    internal class RetryWhenNetworkException(
        private val count: Int = 3,
        private val delay: Long = 3000L,
        private val increaseDelay: Long = 3000L
    ) :
        io.reactivex.functions.Function<io.reactivex.Observable<out Throwable>, io.reactivex.Observable<*>> {

        /**
         * Pairs a failure with its 1-based attempt number.
         */
        internal class Wrapper(val throwable: Throwable?, val index: Int)

        override fun apply(observable: io.reactivex.Observable<out Throwable>): io.reactivex.Observable<*> {
            /**
             * Example: count 3, delay 3000, increaseDelay 3000 retries after 3 s, 6 s and 9 s; the
             * fourth failure has index 4, which exceeds count, so it is passed on as an error.
             */
            return observable
                .zipWith(io.reactivex.Observable.range(1, count + 1),
                    io.reactivex.functions.BiFunction<Throwable, Int, Wrapper> { throwable, index -> Wrapper(throwable, index) }
                )
                .flatMap { wrapper ->
                    if ((wrapper.throwable is java.io.IOException || wrapper.throwable is java.util.concurrent.TimeoutException) && wrapper.index <= count) {
                        //when this Observable calls onNext, the current Observable will
                        //re subscribe the source Observable
                        io.reactivex.Observable.timer(
                            delay + (wrapper.index - 1) * increaseDelay,
                            java.util.concurrent.TimeUnit.MILLISECONDS
                        )
                    } else {
                        // Non-network errors and failures beyond count end the retries and reach
                        // the subscribe error handler.
                        io.reactivex.Observable.error<Any>(wrapper.throwable)
                    }
                }
        }
    }

}
