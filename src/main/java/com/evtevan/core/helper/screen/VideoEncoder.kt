/*
 * Records H.264 video drawn on a Surface into a series of MP4 files, starting a new file at the
 * first key frame after 900 seconds of presentation time. prepare configures the codec, hands its
 * input surface to onInputSurface and builds a lazy drain coroutine. start starts the codec and
 * then that coroutine, signalEndOfStream lets the codec finish, and stop releases everything. The
 * drain loop polls the codec every 5 ms on the IO dispatcher, writes samples to the current
 * MediaMuxer and swaps muxers at split points. The running flag is shared between the caller's
 * thread and that loop, and callback gets (error, false) for failures and (null, true) when the
 * loop exits.
 */
package com.evtevan.core.helper.screen

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.view.Surface
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import top.dratevex.common.helper.log
import top.dratevex.common.utils.PathUtils

internal class VideoEncoder(
    private val callback: (Exception?, Boolean) -> Unit,
    private val onInputSurface: (Surface) -> Unit
) {

    companion object {
        //900s 切片
        private const val MAX_DURATION_US = 900L * 1000000L
        const val ZERO = 0

        /**
         * Polls one output buffer with a 1 ms timeout and routes it. A format change adds the
         * track and starts the muxer, other negative indices (no buffer yet) are ignored, and real
         * buffers are written and then handed back to the codec. A dequeue failure goes to
         * errorLog and the call returns without touching the muxer.
         */
        private fun drainOutput(encoder: VideoEncoder, info: MediaCodec.BufferInfo) {
            val index = try {
                encoder.codec?.dequeueOutputBuffer(info, 1_000) ?: -1
            } catch (e: Exception) {
                encoder.errorLog(e)
                return
            }
            when {
                index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    // Only the first format change starts a muxer. The format is cached so each
                    // later segment's muxer can add the same track without a new format event.
                    if (!encoder.muxerStarted) {
                        val mediaFormat = encoder.codec?.outputFormat
                            ?: throw IllegalStateException("Unexpected null format")
                        encoder.muxerTrackIndex = encoder.muxer?.addTrack(mediaFormat) ?: -1
                        encoder.muxer?.start()
                        encoder.muxerStarted = true
                        encoder.cacheMediaFormat = mediaFormat
                    }
                }

                index < 0 -> Unit
                else -> {
                    val encodeData: ByteBuffer? = encoder.codec?.getOutputBuffer(index)
                    if (encodeData != null) {

                        // The reset value of -1 makes the first buffer of a segment its starting
                        // time.
                        if (encoder.lastSplitTimeUs < 0) {
                            encoder.lastSplitTimeUs = info.presentationTimeUs
                        }

                        // Start a new file once the segment is long enough, but only on a key frame
                        if (info.presentationTimeUs - encoder.lastSplitTimeUs >= MAX_DURATION_US &&
                            (info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0
                        ) {
                            // Example: if the segment began at pts 2,000,000 µs, the split comes
                            // at the first key frame with pts at or after 902,000,000 µs, so each
                            // new file starts on a key frame. startNewSegment resets
                            // lastSplitTimeUs to -1, so it is set again right after.
                            encoder.startNewSegment()
                            encoder.lastSplitTimeUs = info.presentationTimeUs
                        }

                        // A fresh segment muxer has no track yet, so the track is added from the
                        // cached format and the muxer started before this buffer is written.
                        if (!encoder.muxerStarted) {
                            encoder.muxerTrackIndex =
                                encoder.muxer?.addTrack(encoder.cacheMediaFormat)?: -1
                            encoder.muxer?.start()
                            encoder.muxerStarted = true
                        }

                        if ((info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            if (info.size > 0) {
                                encoder.muxer?.writeSampleData(
                                    encoder.muxerTrackIndex,
                                    encodeData,
                                    info
                                )
                            }
                            // Clearing running ends the drain loop, which then reports completion
                            // through callback.
                            encoder.running.set(false)
                        } else if (info.size > 0) {
                            // Codec-config buffers are skipped because that data already travels
                            // in the format given to addTrack.
                            if ((info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                                encoder.muxer?.writeSampleData(
                                    encoder.muxerTrackIndex,
                                    encodeData,
                                    info
                                )
                            }
                        }
                    }
                    // The buffer goes back to the codec whether or not anything was written, so
                    // the codec does not run out of output buffers.
                    encoder.codec?.releaseOutputBuffer(index, false)
                }
            }
        }

    }

    private lateinit var cacheMediaFormat: MediaFormat
    private var codec: MediaCodec? = null
    var inputSurface: Surface? = null
    private var muxer: MediaMuxer? = null
    private var muxerTrackIndex: Int = -1
    private var muxerStarted: Boolean = false
    private val scopeJob = Job()
    private val scope = CoroutineScope(Dispatchers.IO + scopeJob)
    private var encodeJob: Job? = null
    /**
     * Set true by start and cleared on end of stream, on failure or by stop.
     */
    private val running = AtomicBoolean(false)
    /**
     * Presentation time in µs at which the current segment began, or -1 before its first buffer.
     */
    private var lastSplitTimeUs = -1L
    /**
     * Absolute paths of each segment file created since the last prepare, in creation order.
     */
    val outputFiles = ArrayList<String>()
    private lateinit var baseOutFile: String
    private var segmentIndex = 0


    fun signalEndOfStream() {
        // With surface input, the end of stream is signalled to the codec rather than queued as a
        // buffer. Without a running codec, the flag alone is cleared.
        if (codec != null && running.get()) {
            // The drain loop ends once the codec emits its end-of-stream buffer.
            try {
                codec?.signalEndOfInputStream()
            } catch (e: Exception) {
                running.set(false)
                errorLog(e)
            }
        } else {
            running.set(false)
        }
    }

    private fun errorLog(e: Exception) {
        log(e)
        // Errors are delivered on the main thread, while completion is reported from the drain
        // loop's own thread.
        scope.launch(Dispatchers.Main) { this@VideoEncoder.callback(e, false) }
    }

    @Throws(IOException::class)
    fun prepare(outFile: String, format: MediaFormat) {
        // encodeJob is cleared only by stop, so one instance records one session at a time.
        if (encodeJob != null) throw IllegalStateException("Please call stop(...) before new screen")

        this.baseOutFile = outFile
        outputFiles.clear()
        segmentIndex = 0
        lastSplitTimeUs = -1L

        val codec: MediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        inputSurface = codec.createInputSurface()
        // The surface reaches the caller before start, so a frame producer can be attached before
        // the codec takes input.
        onInputSurface(inputSurface!!)
        this.codec = codec

        // The lazy start keeps the loop from polling until start has started the codec.
        encodeJob = scope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
            val info = MediaCodec.BufferInfo()
            try {
                // Opens the first segment's muxer; its track is added when the codec reports its
                // output format.
                startNewSegment()
                while (running.get() && isActive) {
                    drainOutput(this@VideoEncoder, info)
                    delay(5)
                }
            } catch (e: Exception) {
                errorLog(e)
            } finally {
                // Runs however the loop ends, including after an error.
                callback(null, true)
            }
        }
    }

    fun start() {
        if (codec == null || inputSurface == null) throw IllegalStateException("Please call prepare(...) before start()")
        if (running.get()) return
        running.set(true)

        try {
            codec?.start()
            encodeJob?.start()
        } catch (e: Exception) {
            errorLog(e)
            running.set(false)
            throw IllegalStateException("MediaCodec failed to start", e)
        }
    }

    fun stop() {
        codec?.let { cc ->
            try {
                cc.stop()
            } catch (ignored: Exception) {
            }
            cc.release()
            codec = null
        }

        inputSurface?.let { surface ->
            try {
                surface.release()
            } catch (ignored: Exception) {
            }
            inputSurface = null
        }

        muxer?.let { m ->
            try {
                // A muxer that was never started is only released, not stopped.
                if (muxerStarted) m.stop()
            } catch (ignored: Exception) {
            }
            m.release()
            muxer = null
        }
        muxerStarted = false
        muxerTrackIndex = -1

        running.set(false)
        // Cancels the drain coroutine but keeps scopeJob alive, so the scope can be reused after
        // another prepare, which checks that encodeJob is null.
        scopeJob.cancelChildren()
        encodeJob = null
    }

    /**
     * Closes the current muxer, if any, and opens the next numbered file beside baseOutFile.
     * Failures while closing are only logged so the new segment still opens.
     */
    private fun startNewSegment() {
        try {
            try {
                if (muxerStarted) {
                    muxer?.stop()
                }
                muxer?.release()
            } catch (e: Exception) {
                log(e)
            }
        } finally {
            muxer = null
            muxerStarted = false
            muxerTrackIndex = -1
        }
        val file = File(baseOutFile)
        // For a base of rec.mp4 and segmentIndex 0 this gives rec_0_, then the current time in
        // milliseconds, then .mp4. The time keeps names apart across sessions, since numbering
        // restarts at 0.
        val name = file.nameWithoutExtension + "_" + segmentIndex + "_"+System.currentTimeMillis() + "." + file.extension
        val absoluteFile = PathUtils.resolvePath(file.parent,name)
        outputFiles.add(absoluteFile)
        segmentIndex++
        muxer = MediaMuxer(absoluteFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        muxerStarted = false
        muxerTrackIndex = -1
        lastSplitTimeUs = -1L
    }
}
