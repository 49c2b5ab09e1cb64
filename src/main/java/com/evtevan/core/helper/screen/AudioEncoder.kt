/*
 * Captures 16-bit PCM at 44100 Hz from up to two AudioRecord sources, mixes them into one
 * interleaved stream, encodes it to AAC-LC with MediaCodec and writes it to an MPEG-4 file through
 * MediaMuxer. The calls go in order: prepare() builds the records, codec, muxer and a lazy
 * coroutine, start() starts the records, then the codec, then the coroutine, and finishEncoding()
 * stops capture, joins the loop, queues end-of-stream and drains the rest. The loop runs on
 * Dispatchers.IO, reads both records, boosts one of them, mixes with mixAudio and passes the bytes
 * to feedInput, which fills codec input buffers and calls drainEncoder to move encoded output into
 * the muxer. codec, muxer, muxerStarted, audioTrackIndex and samplesWritten are plain fields
 * shared between that loop and the thread that calls finishEncoding() or release(). Errors go to
 * callback through reportError on the main thread.
 */
package com.evtevan.core.helper.screen

import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.os.Build

import android.media.AudioAttributes

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Suppress("SpellCheckingInspection")
class AudioEncoder(mp: MediaProjection, private val callback: (Exception) -> Unit) {
    /**
     * Parent job of scope. release() cancels both, which also cancels a recordingJob that was
     * never started.
     */
    private val job = Job()
    private val scope = CoroutineScope(job)

    /**
     * These masks may be narrowed to one channel by prepare() and keep that value for later
     * calls.
     */
    class Config {
        var micChannelMask: Int = AudioFormat.CHANNEL_IN_STEREO
        var internalChannelMask: Int = AudioFormat.CHANNEL_IN_STEREO
    }

    private val config = Config()

    private var micRecord: AudioRecord? = null
    private var internalRecord: AudioRecord? = null

    private var codec: MediaCodec? = null
    /**
     * Set true by start() and false by finishEncoding(), or by start() when the codec fails to
     * start. The recording loop and drainEncoder check it on each pass and stop once it is false.
     */
    private val running = AtomicBoolean(false)
    /**
     * Created lazily by prepare() and started by start(). finishEncoding() joins it and then
     * clears it.
     */
    private var recordingJob: Job? = null

    private var muxer: MediaMuxer? = null
    /**
     * Stays -1 until the muxer adds the codec's output track. Output buffers are not written while
     * it is negative.
     */
    private var audioTrackIndex = -1
    /**
     * Ensures addTrack and start run once per muxer. It also decides whether stop() is called at
     * teardown, because MediaMuxer.stop() throws on a muxer that was never started.
     */
    private var muxerStarted = false

    private var captureConfig: AudioPlaybackCaptureConfiguration? = null

    /**
     * Playback capture needs API 29 (Q). Below that captureConfig stays null, and prepare() builds
     * no playback-capture record.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The three usages other apps' playback may be captured under.
            captureConfig = AudioPlaybackCaptureConfiguration.Builder(mp).addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_GAME).addMatchingUsage(AudioAttributes.USAGE_UNKNOWN).build()
        }
    }

    companion object {
        /**
         * Mixes frame by frame. When both sources have frames, the output length is the shorter of
         * the two. A mono source is copied to both output channels, and a stereo source going to
         * mono output is averaged. Each output sample is the clamped sum of the two sources, and
         * the result is returned as little-endian bytes. Returns null when neither source has
         * frames.
         */
        private fun mixAudio(
            encoder: AudioEncoder,
            micSamples: ShortArray,
            micFrames: Int,
            micChannels: Int,
            internalSamples: ShortArray,
            internalFrames: Int,
            internalChannels: Int,
            outChannels: Int
        ): ByteArray? {
            val hasMic = micFrames > 0
            val hasInternal = internalFrames > 0
            if (!hasMic && !hasInternal) return null

            val outFrames = if (hasMic && hasInternal) {
                minOf(micFrames, internalFrames)
            } else if (hasMic) {
                micFrames
            } else {
                internalFrames
            }

            if (outFrames <= 0) return null

            // Holds outFrames * outChannels interleaved shorts. For example, 1024 stereo frames
            // take 2048 shorts, which become 4096 bytes.
            val mixed = ShortArray(outFrames * outChannels)
            for (i in 0 until outFrames) {
                var mL = 0
                var mR = 0
                var iL = 0
                var iR = 0

                if (hasMic) {
                    // Index of frame i's first sample in the interleaved source array. For stereo,
                    // frame 3 starts at index 6.
                    var mi = i * micChannels
                    mL = micSamples[mi].toInt()
                    mR = 0
                    if (micChannels == 2) {
                        mi++
                        mR = micSamples[mi].toInt()
                    } else if (micChannels == 1 && outChannels == 2) {
                        mR = mL
                    }
                    if (micChannels == 2 && outChannels == 1) {
                        // Integer division truncates toward zero. For example, (100 + -301) / 2
                        // gives -100.
                        mL = (mL + mR) / 2
                    }
                }

                if (hasInternal) {
                    var ii = i * internalChannels
                    iL = internalSamples[ii].toInt()
                    iR = 0
                    if (internalChannels == 2) {
                        iR = internalSamples[ii + 1].toInt()
                    } else if (internalChannels == 1 && outChannels == 2) {
                        iR = iL
                    }
                    if (internalChannels == 2 && outChannels == 1) {
                        iL = (iL + iR) / 2
                    }
                }

                // Sums can leave the 16-bit range, so they are clamped. For example, 20000 + 15000
                // = 35000 becomes 32767.
                val sumL = (mL + iL).coerceIn(-32768, 32767)
                val sumR = (mR + iR).coerceIn(-32768, 32767)

                // prepare() only ever computes 1 or 2 output channels. Any other value would leave
                // the array as zeros.
                when (outChannels) {
                    1 -> mixed[i] = sumL.toShort()
                    2 -> {
                        mixed[i * 2] = sumL.toShort()
                        mixed[i * 2 + 1] = sumR.toShort()
                    }
                }
            }

            // ByteBuffer is big-endian by default, so the order is set before the short view is
            // taken. The view writes into the same backing array, so array() returns the converted
            // bytes.
            val byteBuf = ByteBuffer.allocate(mixed.size * 2)
            byteBuf.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(mixed)
            return byteBuf.array()
        }

        /**
         * Splits data across as many codec input buffers as needed. Each chunk's timestamp is
         * timeUs plus the duration of the frames before it. For example, with stereo at byte
         * offset 8192 there are 2048 earlier frames, and 2048 * 1000000 / 44100 truncates to 46439
         * µs.
         */
        private fun feedInput(encoder: AudioEncoder, data: ByteArray, timeUs: Long, channels: Int, info: MediaCodec.BufferInfo) {
            var offset = 0
            var remaining = data.size
            while (remaining > 0) {
                val codec = encoder.codec ?: return
                val inputIndex = try {
                    // Waits up to 1000 µs for a free input buffer. A negative index means none was
                    // free in that time.
                    codec.dequeueInputBuffer(1000)
                } catch (e: Exception) {
                    encoder.reportError(e)
                    return
                }
                if (inputIndex >= 0) {
                    // If the codec returns no buffer for a valid index, the remaining bytes of
                    // data are dropped.
                    val inputBuffer = codec.getInputBuffer(inputIndex) ?: return
                    inputBuffer.clear()
                    val capacity = inputBuffer.capacity()
                    val toCopy = kotlin.math.min(remaining, capacity)
                    inputBuffer.put(data, offset, toCopy)
                    // The frame count is an Int, but multiplying by 1_000_000L promotes the
                    // product to Long, so it does not overflow.
                    val pts = timeUs + (offset / (channels * 2)) * 1_000_000L / 44100
                    codec.queueInputBuffer(inputIndex, 0, toCopy, pts, 0)
                    offset += toCopy
                    remaining -= toCopy
                } else {
                    // Draining output gives the codec room to release input buffers. If running
                    // turned false meanwhile, the unqueued rest of data is dropped.
                    encoder.drainEncoder(info)
                    if (!encoder.running.get()) return
                }
            }
            // Pulls out whatever the codec encoded from this call's input, so output does not pile
            // up between loop passes.
            encoder.drainEncoder(info)
        }
    }

    /**
     * When both sources are disabled, nothing is built, and start() then throws because codec is
     * null.
     */
    @Throws(IOException::class)
    fun prepare(outputPath: String, enableMic: Boolean, enableInternal: Boolean) {
        if (!enableMic && !enableInternal) return

        // getMinBufferSize returns a negative error code when the rate, mask and encoding
        // combination is not supported. The checks below test for values of zero or less.
        var internalBufferSize = AudioRecord.getMinBufferSize(
            44100, config.internalChannelMask, AudioFormat.ENCODING_PCM_16BIT
        )

        var micBufferSize = AudioRecord.getMinBufferSize(
            44100, config.micChannelMask, AudioFormat.ENCODING_PCM_16BIT
        )

        // fall back to a single channel when the stereo configuration is not supported
        if (internalBufferSize <= 0) {
            config.internalChannelMask = AudioFormat.CHANNEL_IN_LEFT
            internalBufferSize = AudioRecord.getMinBufferSize(
                44100, AudioFormat.CHANNEL_IN_LEFT, AudioFormat.ENCODING_PCM_16BIT
            )
        }
        if (micBufferSize <= 0) {
            config.micChannelMask = AudioFormat.CHANNEL_IN_MONO
            micBufferSize = AudioRecord.getMinBufferSize(
                44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
            )
        }

        // && binds tighter than ||, so this returns when any enabled source still has no valid
        // buffer size. Nothing is created, and start() will then throw.
        if (enableInternal && internalBufferSize <= 0 || enableMic && micBufferSize <= 0) return

        // create internal AudioRecord (use the captureConfig)
        if (enableInternal && captureConfig != null) {
            // The record format must match what the recording loop and mixAudio assume: 16-bit PCM
            // at 44100 Hz.
            val format = AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(44100).setChannelMask(config.internalChannelMask).build()

            val builder = AudioRecord.Builder().setAudioFormat(format)
                .setBufferSizeInBytes(internalBufferSize)
            // captureConfig is only non-null on Q and above, so this is true whenever it is
            // reached. It keeps the API-29 setter behind an explicit version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                builder.setAudioPlaybackCaptureConfig(captureConfig!!)
            }
            micRecord = builder.build()
        }

        // create mic AudioRecord
        if (enableMic) {
            internalRecord = AudioRecord(
                MediaRecorder.AudioSource.VOICE_RECOGNITION,
                44100,
                config.micChannelMask,
                AudioFormat.ENCODING_PCM_16BIT,
                micBufferSize
            )
        }

        // determine output channels for encoder
        val micChannels = if (config.micChannelMask == AudioFormat.CHANNEL_IN_STEREO) 2 else 1
        // Only an exact stereo mask counts as two channels. The fallback masks count as one.
        val internalChannels = if (config.internalChannelMask == AudioFormat.CHANNEL_IN_STEREO) 2 else 1
        // Follows the internal source whenever that source is enabled. For example, stereo
        // internal with mono mic gives 2 output channels.
        val outChannels = if (enableInternal && enableMic) internalChannels
        else if (enableInternal) internalChannels else micChannels

        // create encoder
        val mime = "audio/mp4a-latm"
        val newCodec = MediaCodec.createEncoderByType(mime)
        val format = MediaFormat.createAudioFormat(mime, 44100, outChannels).apply {
            setInteger(
                MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC
            )
            // Target AAC bit rate, in bits per second.
            setInteger(MediaFormat.KEY_BIT_RATE, 196000)
            setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT)
        }
        // An encoder with no surface and no crypto, so input comes only through the ByteBuffers
        // queued in feedInput.
        newCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        codec = newCodec

        muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        muxerStarted = false
        // Reset so the next INFO_OUTPUT_FORMAT_CHANGED adds a fresh track to this new muxer.
        audioTrackIndex = -1

        // Timestamps restart from zero for each prepared file.
        samplesWritten = 0L

        // Built lazily so the loop starts only from start(), after the records and the codec have
        // been started.
        recordingJob = scope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            val micSamples = ShortArray(internalBufferSize / 2)
            val internalSamples = ShortArray(micBufferSize / 2)
            val bufferInfo2 = MediaCodec.BufferInfo()

            try {
                // AudioRecord.read blocks, so cancellation and the running flag are only seen
                // between reads.
                while (isActive && running.get()) {
                    // Counts of shorts read in this pass. Negative error codes from read are
                    // treated as zero.
                    var micReadEff = 0
                    var internalReadEff = 0

                    val record = micRecord
                    if (record != null && record.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                        val read = record.read(micSamples, 0, internalBufferSize / 2)
                        micReadEff = if (read > 0) read else 0
                    }

                    val record2 = internalRecord
                    if (record2 != null && record2.recordingState == AudioRecord.RECORDSTATE_RECORDING
                    ) {
                        val read2 = record2.read(internalSamples, 0, micBufferSize / 2)
                        internalReadEff = if (read2 > 0) read2 else 0
                    }

                    // When neither record returned data, the pass is retried right away.
                    if (micReadEff == 0 && internalReadEff == 0) {
                        continue
                    } else {
                        val micFrames = if (micReadEff > 0) micReadEff / internalChannels else 0
                        val internalFrames =
                            if (internalReadEff > 0) internalReadEff / micChannels else 0

                        if (internalReadEff > 0) {
                            // Boost with clamping. For example, 25000 * 1.4 = 35000 becomes 32767.
                            // Short times Float yields a Float, and toInt truncates it.
                            val gain = 1.4f
                            for (i in 0 until internalReadEff) {
                                val v = (internalSamples[i] * gain).toInt()
                                    .coerceIn(-32768, 32767)
                                internalSamples[i] = v.toShort()
                            }
                        }

                        val mixedBytes = mixAudio(
                            this@AudioEncoder,
                            micSamples,
                            micFrames,
                            internalChannels,
                            internalSamples,
                            internalFrames,
                            micChannels,
                            outChannels
                        )

                        if (mixedBytes != null && mixedBytes.isNotEmpty()) {
                            // Frames per channel in this buffer. For example, 4096 bytes of stereo
                            // is 4096 / 4 = 1024 frames.
                            val samplesThisBuffer = mixedBytes.size / (outChannels * 2)
                            // The timestamp comes from the running frame total, so 44100 written
                            // frames map to 1000000 µs.
                            val pts2 = samplesWritten * 1_000_000L / 44100
                            try {
                                feedInput(this@AudioEncoder, mixedBytes, pts2, outChannels, bufferInfo2)
                                // Advances only when feedInput returned without throwing. Its
                                // early returns still count the whole buffer.
                                samplesWritten += samplesThisBuffer
                            } catch (e: Exception) {
                                reportError(e)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                reportError(e)
            }
        }
    }

    /**
     * Counts frames per channel, not shorts or bytes. prepare() resets it.
     */
    private var samplesWritten = 0L

    /**
     * Each resource is torn down in its own try, so a failure in one does not skip the others, and
     * each field is nulled in finally. Fields that finishEncoding() already cleared are skipped by
     * the null-safe lets.
     */
    fun release() {
        try {
            micRecord?.let {
                if (it.recordingState == AudioRecord.RECORDSTATE_RECORDING) it.stop()
                it.release()
            }
        } catch (e: Exception) {
            reportError(e)
        } finally {
            micRecord = null
        }

        try {
            internalRecord?.let {
                if (it.recordingState == AudioRecord.RECORDSTATE_RECORDING) it.stop()
                it.release()
            }
        } catch (e: Exception) {
            reportError(e)
        } finally {
            internalRecord = null
        }

        try {
            codec?.let {
                try {
                    // MediaCodec.stop() throws on a codec that was configured but never started,
                    // such as after prepare() with no start(). The exception is swallowed so that
                    // release() still runs.
                    it.stop()
                } catch (_: Exception) {
                }
                it.release()
            }
        } catch (e: Exception) {
            reportError(e)
        } finally {
            codec = null
        }

        try {
            muxer?.let {
                if (muxerStarted) {
                    try {
                        it.stop()
                    } catch (_: Exception) {
                    }
                }
                it.release()
            }
        } catch (e: Exception) {
            reportError(e)
        } finally {
            muxer = null
            muxerStarted = false
        }

        // Cancels the recording coroutine and any error deliveries launched in scope that have not
        // run yet.
        scope.cancel()
        job.cancel()
    }

    /**
     * Returns early unless start() succeeded and no earlier finish ran. After this call codec and
     * muxer are null, so a new recording needs prepare() before start().
     */
    fun finishEncoding() {
        if (!running.get()) return
        running.set(false)

        try {
            micRecord?.stop()
            micRecord?.release()
        } catch (e: Exception) {
            reportError(e)
        } finally {
            micRecord = null
        }
        try {
            internalRecord?.stop()
            internalRecord?.release()
        } catch (e: Exception) {
            reportError(e)
        } finally {
            internalRecord = null
        }

        // Blocks the calling thread until the loop ends, so no mixed input is queued after the
        // end-of-stream buffer.
        runBlocking {
            recordingJob?.cancelAndJoin()
        }

        val info = MediaCodec.BufferInfo()
        var eosQueued = false

        // drain encoder until EOS
        while (true) {
            val cd = codec ?: break
            if (!eosQueued) {
                // End-of-stream is an empty input buffer flagged END_OF_STREAM, stamped just after
                // the last queued frame. Each pass tries for 1 ms until an input buffer is free.
                try {
                    val inIndex = cd.dequeueInputBuffer(1000)
                    if (inIndex >= 0) {
                        val ptsUs = samplesWritten * 1_000_000L / 44100
                        cd.queueInputBuffer(inIndex, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        eosQueued = true
                    }
                } catch (e: Exception) {
                    reportError(e)
                    break
                }
            }
            // INFO_TRY_AGAIN_LATER is not handled here, so the loop keeps polling until an
            // END_OF_STREAM output or an exception ends it.
            val outIndex = try {
                cd.dequeueOutputBuffer(info, 1000)
            } catch (e: Exception) {
                reportError(e)
                break
            }
            when {
                // The format change can first arrive here if the codec produced no output during
                // recording.
                outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    if (!muxerStarted) {
                        val outFormat = cd.outputFormat
                        audioTrackIndex = muxer?.addTrack(outFormat) ?: -1
                        muxer?.start()
                        muxerStarted = true
                    }
                }

                outIndex >= 0 -> {
                    if (!muxerStarted || audioTrackIndex < 0) {
                        continue
                    }
                    val buffer = cd.getOutputBuffer(outIndex)
                    if (buffer != null && info.size > 0) {
                        // Codec-config buffers are not written as samples. The muxer gets that
                        // data from the track format passed to addTrack.
                        if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                            muxer?.writeSampleData(audioTrackIndex, buffer, info)
                        }
                    }
                    cd.releaseOutputBuffer(outIndex, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        break
                    }
                }
            }
        }

        try {
            codec?.stop()
            codec?.release()
        } catch (e: Exception) {
            reportError(e)
        } finally {
            codec = null
        }

        try {
            // MediaMuxer.stop() finishes the file and is only valid after start(), so it is
            // skipped when no track was ever added.
            if (muxerStarted) muxer?.stop()
            muxer?.release()
        } catch (e: Exception) {
            reportError(e)
        } finally {
            muxer = null
            muxerStarted = false
        }

        recordingJob = null
    }

    /**
     * Requires a successful prepare(). A second call while running does nothing.
     */
    fun start() {
        // Both must come from prepare(). This check also fails after finishEncoding() or
        // release(), since both clear these fields.
        if (codec == null || muxer == null) {
            throw IllegalStateException("请先调用 prepare(outFilePath) 再调用 start()")
        }
        if (micRecord == null && internalRecord == null) {
            throw IllegalStateException("没有可用的 AudioRecord")
        }
        if (running.get()) return
        running.set(true)
        // Only records that initialized are started. The loop skips any other record because its
        // recordingState never becomes RECORDING.
        if (micRecord?.state == AudioRecord.STATE_INITIALIZED) {
            micRecord?.startRecording()
        }
        if (internalRecord?.state == AudioRecord.STATE_INITIALIZED) {
            internalRecord?.startRecording()
        }

        // The codec is started before the loop so that the loop's first dequeueInputBuffer call
        // finds a running codec.
        try {
            codec?.start()
            recordingJob?.start()
        } catch (e: Exception) {
            reportError(e)
            running.set(false)
            throw IllegalStateException("MediaCodec failed to start", e)
        }
    }

    /**
     * Moves every output buffer that is ready into the muxer. It stops on INFO_TRY_AGAIN_LATER, an
     * END_OF_STREAM buffer, a cleared running flag, a null codec or a codec exception. It runs on
     * the recording coroutine through feedInput.
     */
    private fun drainEncoder(info: MediaCodec.BufferInfo) {
        while (true) {
            if (!running.get()) break
            val cd = codec ?: break
            val outIndex = try {
                cd.dequeueOutputBuffer(info, 1000)
            } catch (e: Exception) {
                reportError(e)
                break
            }
            when {
                // addTrack must be called before MediaMuxer.start(), and the track format is only
                // known from the codec's output format after this signal.
                outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    if (!muxerStarted) {
                        val outFormat = cd.outputFormat
                        audioTrackIndex = muxer?.addTrack(outFormat) ?: -1
                        muxer?.start()
                        muxerStarted = true
                    }
                }

                outIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> break
                outIndex >= 0 -> {
                    if (!muxerStarted || audioTrackIndex < 0) {
                        continue
                    }
                    val buffer: ByteBuffer? = cd.getOutputBuffer(outIndex)
                    if (buffer != null && info.size > 0 && (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        muxer?.writeSampleData(audioTrackIndex, buffer, info)
                    }
                    cd.releaseOutputBuffer(outIndex, false)
                    if ((info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break
                }
            }
        }
    }

    /**
     * Launched in scope, so it does not run once release() has cancelled the scope.
     */
    private fun reportError(e: Exception) {
        // deliver the error to the callback on the main thread
        scope.launch(Dispatchers.Main) {
            callback(e)
        }
    }
}
